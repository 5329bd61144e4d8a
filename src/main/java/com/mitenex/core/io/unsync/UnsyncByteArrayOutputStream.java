/*
 * Collects written bytes in a growable array without locking. toByteArray and toString return only
 * the first _index bytes.
 */
package com.mitenex.core.io.unsync;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 不加锁的字节数组输出流。
 */
public class UnsyncByteArrayOutputStream extends OutputStream {

	public byte[] toByteArray() {
		byte[] bytes = new byte[_index];

		System.arraycopy(_buffer, 0, bytes, 0, _index);

		return bytes;
	}

	public String toString() {
		// Decodes with the platform default charset.
		return new String(_buffer, 0, _index);
	}

	public String toString(String charsetName) throws UnsupportedEncodingException {
		return new String(_buffer, 0, _index, charsetName);
	}

	public void write(byte[] bytes) {
		write(bytes, 0, bytes.length);
	}

	public void write(byte[] bytes, int offset, int length) {
		_ensure(_index + length);

		System.arraycopy(bytes, offset, _buffer, _index, length);

		_index += length;
	}

	public void write(int b) {
		_ensure(_index + 1);

		_buffer[_index++] = (byte)b;
	}

	private void _ensure(int size) {
		if (size > _buffer.length) {
			// At least doubles the buffer. For example, writing 40 bytes into an empty 32-byte
			// buffer grows it to max(64, 40) = 64.
			byte[] newBuffer = new byte[Math.max(_buffer.length << 1, size)];

			System.arraycopy(_buffer, 0, newBuffer, 0, _index);

			_buffer = newBuffer;
		}
	}

	private byte[] _buffer = new byte[32];
	private int _index;

}
