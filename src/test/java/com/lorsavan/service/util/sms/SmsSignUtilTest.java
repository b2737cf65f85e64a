/*
 * Sends signed SMS requests to a local gateway, which checks the signature, and checks the exact
 * query string that signRsa builds.
 */
package com.lorsavan.service.util.sms;

import static org.junit.Assert.assertTrue;

import com.stategrid.accessafe.SmsGatewayServer;
import com.sun.net.httpserver.HttpServer;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

public class SmsSignUtilTest {

	@Test
	public void signedSmsIsAcceptedByTheGateway() throws Exception {
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("mobile", "13000000000");
		// Port 0 starts the gateway on a free port, which the request address then reads back.
		HttpServer gateway = SmsGatewayServer.start(0);
		try {
			// The second message contains a space, an ampersand and an equals sign, so it only
			// passes if the value is encoded in the query while the signature covers the same
			// text.
			for (String message : new String[] { "您的验证码为1234", "验证码 1234 & 有效期=5分钟" }) {
				param.put("sendMessage", message);
				String answer = SmsSignUtil.getInstance().sendSms(
						"http://127.0.0.1:" + gateway.getAddress().getPort() + "/app/getData/sendMobile", param);
				// The gateway's answer is passed as the failure message, so a failed check shows
				// the gateway's reason.
				assertTrue(answer, answer.contains("\"success\":true"));
			}
		} finally {
			gateway.stop(0);
		}
		// The parameters come first in insertion order, URL-encoded, and sign comes last with a
		// non-empty value that contains no ampersand.
		assertTrue(SmsSignUtil.getInstance().signRsa(param).matches(Pattern.quote(
				"mobile=13000000000&sendMessage=" + URLEncoder.encode("验证码 1234 & 有效期=5分钟", "UTF-8") + "&sign=") + "[^&]+"));
	}
}
