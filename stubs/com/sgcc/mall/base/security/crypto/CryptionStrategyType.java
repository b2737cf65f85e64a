/*
 * 替身（stand-in）：代替商城基础库的加解密策略类型，该库不在 Maven Central。
 */
package com.sgcc.mall.base.security.crypto;

public enum CryptionStrategyType {
	SM4;
}
