/*
 * 替身（stand-in）：代替商城基础库的加解密策略接口，该库不在 Maven Central。
 */
package com.sgcc.mall.base.security.crypto;

public interface CryptionStrategy {

	String encryptToHex(String data, String charset) throws Exception;

	String decrypt4Hex(String hex, String charset) throws Exception;
}
