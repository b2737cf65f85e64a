/*
 * Checks that the SM3 helper gives this fixed lowercase hex digest for the text "abc".
 */
package com.lorsavan.service.util.cryption;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SM3CryptionStrategyUtilTest {

	@Test
	public void digestOfAbcIsTheStandardVector() throws Exception {
		assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
				SM3CryptionStrategyUtil.getInstance().encodeSM3Hex("abc"));
	}
}
