/*
 * 替身（stand-in）：代替商城基础库的加解密策略工厂，该库不在 Maven Central；只有 SM4 一种策略。
 */
package com.sgcc.mall.base.security.crypto;

public class CryptionStrategyFactory {
	private static final CryptionStrategy SM4_STRATEGY = new SM4CryptionStrategy();

	public static CryptionStrategy getInstance(CryptionStrategyType type) {
		return SM4_STRATEGY;
	}
}
