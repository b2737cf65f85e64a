/*
 * Derives a 128-bit AES key from a text seed and keeps one encrypting Cipher and one decrypting
 * Cipher built from that key, exchanging ciphertext as hex via HexConver. A null or blank key
 * gives a random key, so text encrypted by that instance cannot be decrypted by another instance.
 * Setup errors are rethrown from the constructor as RuntimeException.
 */
package com.lorsavan.service.util.security;

import com.lorsavan.service.util.HexConver;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SimpleAES {
    private Cipher encryptor;
    private Cipher decrypter;
    public SimpleAES(String key){
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            if (key == null || key.trim().equals("")) {
                kgen.init(128);
            } else {
                // SHA1PRNG keeps the derived key the same for the same seed on every platform
                SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
                random.setSeed(key.getBytes());
                kgen.init(128, random);
            }
            SecretKey skey = kgen.generateKey();
            byte[] raw = skey.getEncoded();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // The bare "AES" name takes the provider's default mode and padding, and both ciphers
            // get the same defaults, so decrypt reverses encrypt.
            encryptor = Cipher.getInstance("AES");
            encryptor.init(Cipher.ENCRYPT_MODE, skeySpec);
            decrypter = Cipher.getInstance("AES");
            decrypter.init(Cipher.DECRYPT_MODE, skeySpec);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
    }
    
    public String encrypt(String message) {
        try {
            // The text is encoded as UTF-8 before encryption, and decrypt decodes with the same
            // charset, so non-ASCII text round-trips.
            byte[] encrypted = encryptor.doFinal(message.getBytes("UTF8"));
            return HexConver.byte2HexStr(encrypted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public String decrypt(String  encryptedHex) {
        byte[] encrypted = HexConver.hexStr2Bytes(encryptedHex);
        try {
            byte[] original = decrypter.doFinal(encrypted);
            return new String(original, "UTF8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
