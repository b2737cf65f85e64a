/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte, high
 * nibble first.
 */
package com.lorsavan.service.util;

/**
 * 字节数组与16进制字符串互转
 */
public class HexConver {
	private static final String HEX = "0123456789ABCDEF";

	/**
	 * @category 字节数组转16进制字符串
	 * @param bytes
	 * @return
	 */
	public static String byte2HexStr(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The shift sign-extends a negative byte, so the mask is needed: byte -1 gives index
			// 15 twice and writes FF.
			sb.append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
		}
		return sb.toString();
	}

	/**
	 * @category 16进制字符串转字节数组
	 * @param hexStr
	 * @return
	 */
	public static byte[] hexStr2Bytes(String hexStr) {
		byte[] bytes = new byte[hexStr.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// Each pair is parsed in base 16, lower or upper case, so "ff" gives 255 and is cast
			// to -1; an odd last character is ignored.
			bytes[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
