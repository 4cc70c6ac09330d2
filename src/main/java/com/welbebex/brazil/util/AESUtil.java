/*
 * Encrypts and decrypts strings with AES, turning UTF-8 text into Base64 ciphertext through
 * Base64Util and back. Both public methods build their key from the key string in the same way, so
 * text encrypted with one key string decrypts only with that same string. Any failure is logged
 * and returned as null rather than thrown, so callers must check for null.
 */
package com.welbebex.brazil.util;

import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * 默认密钥算法
     */
    private static final String KEY_ALGORITHM = "AES";
    /**
     * 默认的加解密算法
     */
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";


    /**
     * AES解密
     *
     * @param cryptoText 待解密的字符串
     * @param key        解密密钥
     * @return 解密后的字符串
     */
    public static String decrypt(String cryptoText, String key) {
        try {

            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            // getKey pads or cuts the key string to exactly 16 bytes, which gives a 128-bit AES
            // key.
            cipher.init(Cipher.DECRYPT_MODE, getKey(key));
            // cryptoText must be Base64 of the cipher bytes. A wrong key usually fails the padding
            // check here, lands in the catch and makes the method return null.
            byte[] result = cipher.doFinal(Base64Util.decode(cryptoText));
            return new String(result, "UTF-8");
        } catch (Exception e) {
            Log.e("decrypt: {}", e.toString());
        }
        return null;
    }

    /**
     * AES加密
     *
     * @param text 待加密的字符串
     * @param key  加密密钥
     * @return 加密后的字符串
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            // Text is encoded as UTF-8 to match the UTF-8 decoding in decrypt, so non-ASCII
            // characters survive the round trip.
            byte[] buf = text.getBytes("UTF-8");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
            byte[] result = cipher.doFinal(buf);
            return Base64Util.encode(result);
        } catch (Exception e) {
            Log.e("encrypt: {}", e.toString());
        }
        return null;
    }

    //根据传入的字符串来构造SecretKeySpec对象
    private static SecretKeySpec getKey(String strKey) {
        // getBytes() here uses the platform default charset, unlike the UTF-8 used for the text
        // itself.
        byte[] arrBTmp = strKey.getBytes();
        // Key bytes are copied into a fixed 16-byte array. A 5-byte key leaves bytes 5 to 15 at
        // zero, and a 20-byte key keeps only its first 16 bytes, so two keys that share their
        // first 16 bytes act as the same key.
        byte[] arrB = new byte[16]; // 创建一个空的16字节数组（默认值为0）
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            arrB[i] = arrBTmp[i];
        }
        return new SecretKeySpec(arrB, KEY_ALGORITHM);
    }

    /**
     * Derives a 128-bit key by seeding a SHA1PRNG SecureRandom with the key bytes and letting
     * KeyGenerator draw from it. It logs the error and returns null if either algorithm is
     * unavailable.
     */
    private static SecretKeySpec getSecretKey(String key) {
        try {
            KeyGenerator kg = KeyGenerator.getInstance(KEY_ALGORITHM);
            //这里的key在加解密时必须一样
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.setSeed(key.getBytes());
            //构造AES算法密钥
            kg.init(128, sr);
            SecretKey secretKey = kg.generateKey();
            // 转换为AES专用密钥
            return new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            Log.e("getSecretKey: {}", e.toString());
        }
        return null;
    }
}
