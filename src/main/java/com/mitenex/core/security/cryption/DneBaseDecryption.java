/*
 * Decrypts a byte array with a symmetric cipher. The algorithm name comes from the
 * mobile.text.encryption.type property, or AES when it is unset, and the raw key bytes come from
 * DneCryptionKey.getPrivateKey. It therefore reverses DneBaseEncryption.encryption, which reads
 * the same property and key. Each call builds a fresh Cipher, and any failure is logged and
 * rethrown as SysException.
 */
package com.mitenex.core.security.cryption;

import com.mitenex.core.exception.SysException;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密工具类
 * <p>
 * 
 */
public abstract class DneBaseDecryption {

	/**
	 * 使用PropsUtil.get("mobile.text.encryption.type", "AES")加密算法加解密
	 * 密钥的获取详见@link{DneCryptionKey.getPrivateKey},实现报文的加解密
	 * <p>
	 * 
	 * @param encryptedData 加密后的字节
	 */
	public static byte[] decryption(byte[] encryptedData) {

		// This starting value is overwritten on success; on any failure the catch block throws, so
		// the input is never handed back as if it had been decrypted.
		byte[] decryptedData = encryptedData;

		try {
			String algorithm = PropsUtil.get("mobile.text.encryption.type",
					"AES");
			// 生成一个可信任的随机数源
			SecureRandom sr = new SecureRandom();

			// 加载密钥，建议密钥文件为非工程目录
			byte[] rawKeyData = DneCryptionKey.getPrivateKey();

			// 从原始密钥数据创建SecretKeySpec对象
			SecretKeySpec key = new SecretKeySpec(rawKeyData, algorithm);

			// Cipher对象实际完成解密操作
			Cipher cipher = Cipher.getInstance(algorithm);

			// 用密钥初始化Cipher对象
			cipher.init(Cipher.DECRYPT_MODE, key, sr);

			decryptedData = cipher.doFinal(encryptedData);
		} catch (Exception e) {
			_log.error("decryption error", e);
			throw new SysException(e);
		}

		return decryptedData;
	}

	private static Log _log = LogFactoryUtil.getLog(DneBaseEncryption.class);
}
