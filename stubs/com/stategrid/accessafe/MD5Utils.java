/*
 * 替身（stand-in）：代替国网 accessafe 库的 MD5Utils，该库不在 Maven Central。
 */
package com.stategrid.accessafe;

import java.security.MessageDigest;

import org.bouncycastle.util.encoders.Hex;

public class MD5Utils {
	private static MD5Utils uniqueInstance = new MD5Utils();

	private MD5Utils() {
	}

	public static MD5Utils getInstance() {
		return uniqueInstance;
	}

	/**
	 * @category UTF-8字节的MD5（小写16进制）
	 */
	public String getEncryptStr(String data) throws Exception {
		return Hex.toHexString(MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8")));
	}
}
