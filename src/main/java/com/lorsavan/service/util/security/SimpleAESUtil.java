/*
 * Static SM4 entry points over SM4CryptionStrategyUtil, with encrypt and decrypt simply forwarding
 * to the hex methods. Exceptions are logged and turn into an empty string, while null or blank
 * input comes back unchanged.
 */
package com.lorsavan.service.util.security;

import com.lorsavan.service.util.cryption.SM4CryptionStrategyUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/** 
  * @description  SM4加解密（hex）
 */
public class SimpleAESUtil {
    private final static Logger log = Logger.getLogger(SimpleAESUtil.class.getCanonicalName());
    public static String encrypt(String message) {
        return encryptToHexAES(message);
    }

    public static String decrypt(String  encryptedHex) {
    	return decrypt4HexAES(encryptedHex);
    }
    
    /**
	 * @category 采用SM4算法（hex）
	 * @param data
	 *            要加密的数据，长度为32时原样返回
	 * @return 加密过的数据
	 */
	public static String encryptToHexAES(String data) {
		// A plain 32-character value therefore stays unencrypted, and a later decrypt4HexAES would
		// try to read it as SM4 hex.
		if (StringUtils.isBlank(data) || data.length() == 32)
			return data;

		String result = "";
		try {
			result = SM4CryptionStrategyUtil.getInstance().encryptToHex(data);
		} catch (Exception e) {
			log.error("", e);
		}

		return result;
	}

	public static String decrypt4HexAES(String data) {
		if (StringUtils.isBlank(data))
			return data;

		String result = "";
		try {
            result = SM4CryptionStrategyUtil.getInstance().decrypt4Hex(data);
		} catch (Exception e) {
            log.error("", e);
		}

		return result;
	}
}
