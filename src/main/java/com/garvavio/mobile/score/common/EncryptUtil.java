package com.garvavio.mobile.score.common;

import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类.
 */
public final class EncryptUtil {

    /** 默认构造方法. */
    private EncryptUtil() {
    }

    /**
     * 从给定的输入流加载公钥.
     * @param pubKeyInput 输入流
     * @return PublicKey对象
     * @throws IOException 发生IO异常
     * @throws CertificateException 证书异常
     */
    public static PublicKey loadPublicKey(InputStream pubKeyInput)
        throws IOException, CertificateException {
        // The stream must hold an X.509 certificate rather than a bare key; only the certificate's
        // public key is returned.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate cert = cf.generateCertificate(pubKeyInput);
        return cert.getPublicKey();
    }
    
    /**
     * 产生密钥.
     * @param algorithm 加密算法名称
     * @param keySize 密钥大小
     * @param randomSeed 随机种子
     * @return 以指定算法加密的SecretKeySpec对象
     * @throws NoSuchAlgorithmException 找不到指定算法
     */
    public static SecretKeySpec genSecretKey(String algorithm, int keySize,
        byte[] randomSeed) throws NoSuchAlgorithmException {
        // keySize must be one the algorithm accepts, for example 128 for AES, or init throws
        // InvalidParameterException.
        KeyGenerator kgenerator = KeyGenerator.getInstance(algorithm);
        SecureRandom random = new SecureRandom(randomSeed);
        kgenerator.init(keySize, random);
        SecretKey key = kgenerator.generateKey();
        // The encoded bytes are wrapped in a SecretKeySpec under the same algorithm name, so the
        // result can be passed straight to encrypt and decrypt.
        return new SecretKeySpec(key.getEncoded(), algorithm);
    }
    
    /**
     * 使用密钥加密指定数据.
     * @param data 数据
     * @param cipherStr Cipher对象方法getInstance使用的参数
     * @param key 密钥
     * @return 加密后的数据
     * @throws Exception 发生异常
     */
    public static byte[] encrypt(byte[] data, String cipherStr, Key key)
        throws Exception {
        // Each call creates a new Cipher, so concurrent callers share no cipher state. The key's
        // algorithm must match the transformation named in cipherStr.
        Cipher cipher = Cipher.getInstance(cipherStr);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * 使用密钥解密指定数据.
     * @param encData 加密的数据
     * @param cipherStr Cipher对象方法getInstance使用的参数
     * @param key 密钥
     * @return 解密后的数据
     * @throws Exception 发生异常
     */
    public static byte[] decrypt(byte[] encData, String cipherStr, Key key)
        throws Exception {
        // Must use the same transformation as encrypt with the matching key. A wrong key or
        // padding usually makes doFinal throw BadPaddingException.
        Cipher cipher = Cipher.getInstance(cipherStr);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(encData);
    }
}
