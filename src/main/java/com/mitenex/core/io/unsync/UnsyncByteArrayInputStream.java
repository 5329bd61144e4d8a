/*
 * Reads from a byte array with a plain index and no locking. _index only grows and never passes
 * the array length.
 */
package com.mitenex.core.io.unsync;

import java.io.InputStream;

/**
 * 不加锁的字节数组输入流。
 */
public class UnsyncByteArrayInputStream extends InputStream {

	public UnsyncByteArrayInputStream(byte[] buffer) {
		_buffer = buffer;
	}

	public int available() {
		return _buffer.length - _index;
	}

	public int read() {
		if (_index >= _buffer.length) {
			return -1;
		}

		return _buffer[_index++] & 0xff;
	}

	public int read(byte[] bytes, int offset, int length) {
		// A zero-length read returns 0 even at the end of the data.
		if (length == 0) {
			return 0;
		}

		if (_index >= _buffer.length) {
			return -1;
		}

		int read = Math.min(length, _buffer.length - _index);

		System.arraycopy(_buffer, _index, bytes, offset, read);

		_index += read;

		return read;
	}

	public long skip(long skip) {
		// Negative requests skip 0 bytes, and requests past the end stop at the end.
		long skipped = Math.max(0, Math.min(skip, _buffer.length - _index));

		_index += skipped;

		return skipped;
	}

	private byte[] _buffer;
	private int _index;

}
