/*
 * Builds a signed query string from a parameter map and sends it to an SMS endpoint as an HTTP
 * GET. signRsa joins the raw pairs as key=value&key=value, hashes that text with MD5Utils and
 * encrypts the hash with RSAEncrypt, then appends the result as a URL-encoded sign parameter to a
 * separately URL-encoded copy of the same pairs. sendSms calls signRsa, fails if it returned null,
 * sends the request with 10-second timeouts and returns the response body as a string.
 */
package com.lorsavan.service.util.sms;

import com.lorsavan.service.util.json.JsonUtil;
import com.stategrid.accessafe.MD5Utils;
import com.stategrid.accessafe.RSAEncrypt;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.fluent.Response;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * 短信签名与发送工具
 */

public class SmsSignUtil {

	private static final Logger log = Logger.getLogger(SmsSignUtil.class.getCanonicalName());

	public final String SMS_MOBILE = "mobile";

	public final String SMS_SEND_MESSAGE = "sendMessage";

	public final String SMS_URL = "site.sms.url";

	private static SmsSignUtil uniqueInstance = new SmsSignUtil();

	private SmsSignUtil() {

	}

	public static SmsSignUtil getInstance() {
		return uniqueInstance;
	}

	/**
	 * 将参数拼接为 key=value& 串，MD5后RSA加密，并追加 sign 参数
	 * 
	 * @param param
	 * @return 带签名的参数串（参数值经URL编码），出错时返回 null
	 * @throws Exception
	 */
	public String signRsa(Map<String, String> param) throws Exception {
		try {
			StringBuffer sb = new StringBuffer();
			StringBuffer query = new StringBuffer();
			String key = "";
			// A null map is treated as empty, and an empty map then fails at the substring step,
			// so signRsa returns null.
			if (param == null) {
				param = new LinkedHashMap<String, String>();
			}
			// The loop's update clause runs after each body pass, so every pair becomes
			// key=value&; for {mobile=1, sendMessage=hi} sb ends as "mobile=1&sendMessage=hi&".
			for (Iterator<String> it = param.keySet().iterator(); it.hasNext(); sb.append(param.get(key)).append("&")) {
				key = it.next();
				sb.append(key).append("=");
				// String.valueOf turns a null value into the text "null", matching what sb.append
				// writes for the signed text.
				query.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(param.get(key)), "UTF-8")).append("&");
			}

			// Drops the trailing "&"; with no pairs lastIndexOf gives -1, substring throws, and
			// the catch below makes the method return null.
			String plainTextData = sb.substring(0, sb.lastIndexOf("&"));
			plainTextData = MD5Utils.getInstance().getEncryptStr(plainTextData);

			RSAEncrypt rsaEncrypt = new RSAEncrypt();

			String sign = rsaEncrypt.encryptSubpackage(plainTextData.getBytes());

			query.append("sign=").append(URLEncoder.encode(sign, "UTF-8"));
			return query.toString();
		} catch (Exception e) {
			log.error("", e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 短信发送
	 * 
	 * @param url
	 * @param param
	 * @return 接口返回内容
	 * @throws Exception
	 */
	public String sendSms(String url, Map<String, String> param) throws Exception {

		String sign = signRsa(param);
		if (sign == null) {
			throw new Exception("sign is null");
		}
		System.out.println(sign);

		String[] paramString = StringUtils.split(sign, "&");

		// The whole signed string, sign included, becomes the query; connect and socket timeouts
		// are 10000 ms each.
		Response response = Request.Get(url + "?" + sign).connectTimeout(10000).socketTimeout(10000).execute();
		HttpResponse httpResponse = response.returnResponse();
		HttpEntity entity = httpResponse.getEntity();
		String message = EntityUtils.toString(entity);
		log.info(JsonUtil.getInstance().javaObjectToString(param));

		return message;
	}

	public static void main(String args[]) {
		try {
			String mobile = "13000000000";
			String sendMessage = "您的店铺E=MC3";
			Map<String, String> param = new LinkedHashMap<String, String>();
			param.put(uniqueInstance.SMS_MOBILE, mobile);
			param.put(uniqueInstance.SMS_SEND_MESSAGE, sendMessage);
			// The endpoint comes from the site.sms.url system property, with a fixed fallback URL.
			String message = new SmsSignUtil().sendSms(System.getProperty(uniqueInstance.SMS_URL, "http://sms.example/app/getData/sendMobile"),
					param);
			System.out.println(message);

		} catch (Exception e) {
			log.error("", e);
			e.printStackTrace();
		}
	}
}
