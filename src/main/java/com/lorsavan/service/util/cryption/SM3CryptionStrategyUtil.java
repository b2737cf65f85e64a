/*
 * Singleton wrapper that passes text to SM3Coder.encodeSM3Hex with the UTF-8 charset from
 * SgccConstant. A null or blank input is returned unchanged rather than hashed, so callers can get
 * back null or whitespace.
 */
package com.lorsavan.service.util.cryption;

import com.lorsavan.service.util.SgccConstant;
import com.sgcc.mall.base.security.crypto.digest.SM3Coder;

import org.apache.commons.lang.StringUtils;

public class SM3CryptionStrategyUtil {
	private static SM3CryptionStrategyUtil uniqueInstance = new SM3CryptionStrategyUtil();

	private SM3CryptionStrategyUtil() {
	}

	public static SM3CryptionStrategyUtil getInstance() {
		return uniqueInstance;
	}
	/**
	 * @category SM3标准进行轻量级加密
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public String encodeSM3Hex(String data) throws Exception{
		if(StringUtils.isNotBlank(data))
			data = SM3Coder.encodeSM3Hex(data,SgccConstant.CODE);
		
		return data;
	}
}
