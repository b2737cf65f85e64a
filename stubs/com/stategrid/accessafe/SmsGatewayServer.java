/*
 * 替身（stand-in）：代替 SmsSignUtil.sendSms 调用的短信网关（GET url?mobile=..&sendMessage=..&sign=..），只监听 127.0.0.1。
 * 验签：sign 之前的参数按原顺序拼成 k=v&k=v，取 MD5，与用私钥解密的 sign 比较；通过时打印本应发送的短信。
 * 启动：main(端口)。
 */
package com.stategrid.accessafe;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

public class SmsGatewayServer {
	private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAJ1m1Huht1ssQSHsF3/9OWTgrlxVTcBmy/srLOuACdL7Fw87M6J5XL5qVsBsGMHNv5/SYGZy5NZXBXE+ab0wl9vyrL2ZcBLLf9q/v6INY830adbe6J0aYL48M/eh1wwyvp4KlbkHhkLDlfijzOh9TgQfZUNFSkSjIlgleEgrpqTfAgMBAAECgYApO5bODD8MEzu8tywwyxUN6A3FAlOr40HsOhM6XgA01LHlu4x7M2+oMhMntSmHG27nXyUBsXdg7sruL3tjpCcjfeIiNChZwUR3GiX65noQdzSHfd1Wt2vu7vYFTjO2RDLuQIktGM7K9Fhgx9DprDwCF4wQP31Oy9w5BIr26bTugQJBANADRKMRPm8OKwsFyF3k5flwQms1NPMtzG116l7FUOVvKEBULYGJdXOkg3teBIek7LOFehyHQogz498kshzUjkMCQQDBtpfiaR6n3OyQvk7iAFp7QiDxH6fIrjKKMfCRqtXnxnoIamDJkWIkO5Sl5x1DHYuO+TKt7YBq7mGnXt4KWXs1AkAZQvxX7WUuqYLSsN4XgQ/ozhhS2sBWdA5qkLJo1f+wDWLPBSoNnDr2U1lgZxeXvZC9cI1W35pV3i9jTxqOY8XvAkBz0ooT3Mhwk756eN9Pb+ipxAtQQJ4gdk9Po7Z0UlHdaCW0/G3sd1nX0iv52ir74yF7lfJAXj4nMWsAGM/oHkJ1AkA59P3rN0WROrNUfLQDklb0Qp0cCiS50LYK41W6vZDYWX+Tj1iIOAEa11DlV0ddSWixu3Y4IomzvbLmOVLfTEIi";

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("SMS gateway stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/app/getData/sendMobile");
	}

	public static HttpServer start(int port) throws Exception {
		final RSAPrivateKey privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
		final ObjectMapper mapper = new ObjectMapper();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/app/getData/sendMobile", exchange -> {
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			try {
				answer = check(exchange.getRequestURI().getRawQuery(), privateKey);
			} catch (Exception e) {
				answer.put("success", false);
				answer.put("message", "sign error: " + e);
			}
			byte[] body = mapper.writeValueAsBytes(answer);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static Map<String, Object> check(String rawQuery, RSAPrivateKey privateKey) throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		StringBuilder plain = new StringBuilder();
		String sign = null;
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if ("sign".equals(name)) {
				sign = value;
				break;
			}
			params.put(name, value);
			plain.append(plain.length() == 0 ? "" : "&").append(name).append('=').append(value);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		if (sign == null) {
			answer.put("success", false);
			answer.put("message", "sign is missing");
			return answer;
		}
		byte[] cipherText = Base64.getDecoder().decode(sign);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		int block = privateKey.getModulus().bitLength() / 8;
		ByteArrayOutputStream digest = new ByteArrayOutputStream();
		for (int i = 0; i < cipherText.length; i += block) {
			digest.write(cipher.doFinal(cipherText, i, Math.min(block, cipherText.length - i)));
		}
		boolean match = MD5Utils.getInstance().getEncryptStr(plain.toString()).equals(new String(digest.toByteArray(), "UTF-8"));
		answer.put("success", match);
		if (match) {
			answer.put("message", "sent to " + params.get("mobile"));
			System.out.println("SMS to " + params.get("mobile") + ": " + params.get("sendMessage"));
		} else {
			answer.put("message", "sign does not match");
		}
		return answer;
	}
}
