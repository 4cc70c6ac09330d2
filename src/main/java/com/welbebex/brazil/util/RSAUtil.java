package com.welbebex.brazil.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as Base64 X.509 text.
 */
public class RSAUtil {

    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * Text longer than one RSA block (key bytes minus 11) is encrypted block by block and the
     * blocks are joined.
     *
     * @param plain     UTF-8 text to encrypt
     * @param publicKey Base64 of the X.509 encoded public key
     * @return the cipher text in Base64
     */
    public static String encrypt(String plain, String publicKey) throws Exception {
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        int blockSize = key.getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return Base64Util.encode(out.toByteArray());
    }
}
