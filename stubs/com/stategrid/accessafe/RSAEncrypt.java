/*
 * 替身（stand-in）：代替国网 accessafe 库的 RSAEncrypt，该库不在 Maven Central。
 * 持有为替身生成的一对 1024 位 RSA 密钥的公钥；私钥在短信网关替身 SmsGatewayServer 中。
 */
package com.stategrid.accessafe;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSAEncrypt {
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdZtR7obdbLEEh7Bd//Tlk4K5cVU3AZsv7KyzrgAnS+xcPOzOieVy+albAbBjBzb+f0mBmcuTWVwVxPmm9MJfb8qy9mXASy3/av7+iDWPN9GnW3uidGmC+PDP3odcMMr6eCpW5B4ZCw5X4o8zofU4EH2VDRUpEoyJYJXhIK6ak3wIDAQAB";

	private final RSAPublicKey publicKey;

	public RSAEncrypt() throws Exception {
		publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
	}

	/**
	 * @category 分段RSA加密（每段至多密钥长度减11字节），密文拼接后Base64
	 */
	public String encryptSubpackage(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		int size = publicKey.getModulus().bitLength() / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += size) {
			out.write(cipher.doFinal(data, i, Math.min(size, data.length - i)));
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
