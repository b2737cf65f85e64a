/*
 * Hands out one shared instance that returns a random UUID as 32 hexadecimal characters with the
 * hyphens removed.
 */
package com.lorsavan.service.util;

import java.util.UUID;

public class UUIDGenerator {
	private static UUIDGenerator uniqueInstance = new UUIDGenerator();

	private UUIDGenerator() {
	}

	public static UUIDGenerator getInstance() {
		return uniqueInstance;
	}

	/**
	 * @category 去掉'-'的随机UUID
	 * @return
	 */
	public String getReplaceUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
