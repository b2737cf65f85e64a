/*
 * Singleton front for the SM4 CryptionStrategy from CryptionStrategyFactory, encrypting text to a
 * hex string and decrypting hex back, both using UTF-8. The strategy sits in a static field that
 * only getInstance fills, so encryptToHex and decrypt4Hex must be reached through getInstance. A
 * blank input is returned as it is.
 */
package com.lorsavan.service.util.cryption;

import com.lorsavan.service.util.SgccConstant;
import com.sgcc.mall.base.security.crypto.CryptionStrategy;
import com.sgcc.mall.base.security.crypto.CryptionStrategyFactory;
import com.sgcc.mall.base.security.crypto.CryptionStrategyType;

import org.apache.commons.lang.StringUtils;

public class SM4CryptionStrategyUtil {
	private static SM4CryptionStrategyUtil uniqueInstance = new SM4CryptionStrategyUtil();
	private static CryptionStrategy cryptionStrategy = null;

	private SM4CryptionStrategyUtil() {

	}

	public static SM4CryptionStrategyUtil getInstance() {
		// Every getInstance call fetches the strategy from the factory again and overwrites the
		// shared static field.
		cryptionStrategy = CryptionStrategyFactory.getInstance(CryptionStrategyType.SM4);
		
		return uniqueInstance;
	}

	/**
	 * @category  16进制字符串数据加密
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public String encryptToHex(String data) throws Exception {
		if(StringUtils.isNotBlank(data))
			data = cryptionStrategy.encryptToHex(data, SgccConstant.CODE);
		
		return data;
	}
	/**
	 * @category 解密，解密返回结果为未加密前的原结果
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public String decrypt4Hex(String data) throws Exception{
		if(StringUtils.isNotBlank(data))
			data = cryptionStrategy.decrypt4Hex(data, SgccConstant.CODE);
		
		return data;
	}
}
