/*
 * 替身（stand-in）：代替商城基础库的 SM4 策略，该库不在 Maven Central。
 * SM4/ECB/PKCS7 由 BouncyCastle 的 SM4Engine 完成，密钥是替身自己的固定 16 字节（真库自带其密钥）。
 */
package com.sgcc.mall.base.security.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

class SM4CryptionStrategy implements CryptionStrategy {
	private static final byte[] KEY = "Stand-in SM4 key".getBytes(StandardCharsets.US_ASCII);

	public String encryptToHex(String data, String charset) throws Exception {
		return Hex.toHexString(process(true, data.getBytes(charset)));
	}

	public String decrypt4Hex(String hex, String charset) throws Exception {
		return new String(process(false, Hex.decode(hex)), charset);
	}

	private byte[] process(boolean encrypt, byte[] in) throws InvalidCipherTextException {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
		cipher.init(encrypt, new KeyParameter(KEY));
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int length = cipher.processBytes(in, 0, in.length, out, 0);
		length += cipher.doFinal(out, length);
		return Arrays.copyOf(out, length);
	}
}
