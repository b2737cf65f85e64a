/*
 * Checks that SimpleAESUtil encrypts to hex that the SM4 helper can also decrypt, returns blank or
 * already encrypted input unchanged, and gives empty text for hex it cannot decrypt. It also
 * checks that SimpleAES only decrypts text made with the same seed.
 */
package com.lorsavan.service.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lorsavan.service.util.cryption.SM4CryptionStrategyUtil;

import org.junit.Test;

public class SimpleAESTest {

	@Test
	public void sm4RoundTripsAndPassesThroughBlankAndEncryptedValues() throws Exception {
		String text = "订单 order 20261216 已支付";
		String hex = SimpleAESUtil.encrypt(text);
		assertNotEquals(text, hex);
		assertEquals(text, SimpleAESUtil.decrypt(hex));
		// The SM4 helper decrypting this hex shows that SimpleAESUtil and the helper share one
		// cipher and key.
		assertEquals(text, SM4CryptionStrategyUtil.getInstance().decrypt4Hex(hex));

		String shortHex = SM4CryptionStrategyUtil.getInstance().encryptToHex("13000000000");
		// An 11-byte phone number pads to one 16-byte block, which is 32 hex characters.
		assertEquals(32, shortHex.length());
		// Input that already looks like cipher hex is returned as it is, not encrypted twice.
		assertEquals(shortHex, SimpleAESUtil.encrypt(shortHex));
		assertEquals("", SimpleAESUtil.encrypt(""));
	}

	@Test
	public void decryptingNoCipherHexGivesEmpty() {
		assertEquals("", SimpleAESUtil.decrypt("not a cipher"));
		// Valid hex that does not decrypt gives empty text, just as non-hex input does.
		assertEquals("", SimpleAESUtil.decrypt("00112233445566778899aabbccddeeff"));
	}

	@Test
	public void aesWithTheSameKeyOnlyDecryptsEachOther() {
		String hex = new SimpleAES("seed-1").encrypt("你好 hello");
		assertEquals("你好 hello", new SimpleAES("seed-1").decrypt(hex));
		// A wrong seed may either throw or decrypt to different text; the test accepts both.
		try {
			assertNotEquals("你好 hello", new SimpleAES("seed-2").decrypt(hex));
		} catch (RuntimeException expected) {
		}
	}
}
