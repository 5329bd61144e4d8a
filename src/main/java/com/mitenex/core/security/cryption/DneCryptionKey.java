/*
 * Generates, stores and loads the symmetric key shared by DneBaseEncryption and DneBaseDecryption.
 * createKey makes random key bytes for the configured algorithm and size. writePrivateKey saves
 * them under the classpath root with the configured file name. getPrivateKey reads that same
 * classpath resource once and caches it in a static field for every later call.
 */
package com.mitenex.core.security.cryption;

import com.mitenex.core.exception.SysException;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.GetterUtil;

import java.io.File;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 加密密钥工具类
 * <p>
 * 
 */
public class DneCryptionKey {

	/**
	 * 获取密钥
	 * <p>
	 * 
	 * @return 路径由配置参数mobile.text.encryption.private.key配置
	 */
	public static byte[] getPrivateKey() throws Exception {

		// Lazy load: after the first successful read the cached bytes are returned, so a key
		// written later by writePrivateKey is not seen by this class until it is reloaded.
		if (privateKey == null) {

			String name = PropsUtil.get("mobile.text.encryption.private.key");
			_log.debug("privateKey name is:" + name);
			privateKey = FileUtil.getBytes(DneCryptionKey.class
					.getClassLoader().getResource(name).openStream());
			_log.debug("privateKey content is:" + privateKey);
		}
		return privateKey;
	}

	/**
	 * 创建密钥
	 * <p>
	 * 
	 * @return 返回密钥
	 */
	public static byte[] createKey() {

		try {
			String algorithm = PropsUtil.get("mobile.text.encryption.type",
					"AES");
			// Key length in bits comes from mobile.text.encryption.key.size, with 128 as the
			// fallback, and must be one the chosen algorithm accepts.
			int keySize = GetterUtil.getInteger(
					PropsUtil.get("mobile.text.encryption.key.size"), 128);
			SecureRandom sr = new SecureRandom();
			KeyGenerator kg = KeyGenerator.getInstance(algorithm);
			kg.init(keySize, sr);
			SecretKey key = kg.generateKey();
			return key.getEncoded();
		} catch (Exception e) {
			_log.error("createKey error:", e);
			throw new SysException(e);
		}
	}

	/**
	 * 写入密钥
	 * <p>
	 */
	public static void writePrivateKey() {

		try {
			byte[] rawKeyData = createKey();
			String name = PropsUtil.get("mobile.text.encryption.private.key");
			// The file goes into the directory the class loader reports for the empty resource
			// name, so it is the same classpath location getPrivateKey later loads by name.
			FileUtil.write(new File(DneCryptionKey.class.getClassLoader()
					.getResource("").getFile(), name), rawKeyData);
		} catch (Exception e) {
			// Failures are only logged here and not rethrown, so a caller cannot tell whether the
			// key was written.
			_log.error("createKey error:", e);
		}
	}

	private static byte[] privateKey = null;

	private static Log _log = LogFactoryUtil.getLog(DneCryptionKey.class);
}
