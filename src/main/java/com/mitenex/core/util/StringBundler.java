/*
 * Joins appended values into one string kept in a StringBuilder; append returns the bundler for
 * chaining and writes a null argument as the text null.
 */
package com.mitenex.core.util;

/**
 * 拼接字符串。
 */
public class StringBundler {

	public StringBundler() {
		_sb = new StringBuilder();
	}

	public StringBundler(int arrayCapacity) {
		_sb = new StringBuilder(arrayCapacity * 16);
	}

	public StringBundler append(Object obj) {
		_sb.append(String.valueOf(obj));

		return this;
	}

	public String toString() {
		return _sb.toString();
	}

	private StringBuilder _sb;

}
