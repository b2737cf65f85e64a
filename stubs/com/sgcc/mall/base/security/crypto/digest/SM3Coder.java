/*
 * 替身（stand-in）：代替商城基础库的 SM3Coder，该库不在 Maven Central；由 BouncyCastle 的 SM3Digest 计算。
 */
package com.sgcc.mall.base.security.crypto.digest;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

public class SM3Coder {

	/**
	 * @category data按charset取字节后的SM3摘要（小写16进制）
	 */
	public static String encodeSM3Hex(String data, String charset) throws Exception {
		byte[] bytes = data.getBytes(charset);
		SM3Digest digest = new SM3Digest();
		digest.update(bytes, 0, bytes.length);
		byte[] hash = new byte[digest.getDigestSize()];
		digest.doFinal(hash, 0);
		return Hex.toHexString(hash);
	}
}
