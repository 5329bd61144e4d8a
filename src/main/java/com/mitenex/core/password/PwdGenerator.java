/*
 * Builds random strings by drawing each character independently from a key string with one shared
 * SecureRandom.
 */
package com.mitenex.core.password;

import java.security.SecureRandom;

/**
 * 生成随机密码与验证码。
 */
public class PwdGenerator {

	public static final String KEY1 = "0123456789";

	public static final String KEY2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * 由 key 中的字符随机组成长度为 length 的字符串。
	 */
	public static String getPassword(String key, int length) {
		StringBuilder sb = new StringBuilder(length);

		for (int i = 0; i < length; i++) {
			// Characters may repeat. An empty key makes nextInt(0) throw IllegalArgumentException.
			sb.append(key.charAt(_random.nextInt(key.length())));
		}

		return sb.toString();
	}

	/**
	 * 4 位数字。
	 */
	public static String getPinNumber() {
		// Draws from the ten digits, giving 10,000 possible PINs.
		return getPassword(KEY1, 4);
	}

	private static SecureRandom _random = new SecureRandom();

}
