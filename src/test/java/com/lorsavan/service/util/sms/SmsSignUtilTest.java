package com.lorsavan.service.util.sms;

import static org.junit.Assert.assertTrue;

import com.stategrid.accessafe.SmsGatewayServer;
import com.sun.net.httpserver.HttpServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class SmsSignUtilTest {

	@Test
	public void signedSmsIsAcceptedByTheGateway() throws Exception {
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("mobile", "13000000000");
		param.put("sendMessage", "您的验证码为1234");
		HttpServer gateway = SmsGatewayServer.start(0);
		try {
			String answer = SmsSignUtil.getInstance().sendSms(
					"http://127.0.0.1:" + gateway.getAddress().getPort() + "/app/getData/sendMobile", param);
			assertTrue(answer, answer.contains("\"success\":true"));
		} finally {
			gateway.stop(0);
		}
		assertTrue(SmsSignUtil.getInstance().signRsa(param).matches("mobile=13000000000&sendMessage=您的验证码为1234&sign=[^&]+"));
	}
}
