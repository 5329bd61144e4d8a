/*
 * A ServletOutputStream that forwards each write to the UnsyncByteArrayOutputStream it was given,
 * so servlet output piles up in memory, where the caller can read it.
 */
package com.mitenex.core.servlet;

import com.mitenex.core.io.unsync.UnsyncByteArrayOutputStream;

import javax.servlet.ServletOutputStream;

/**
 * 重新包装ServletOutputStream，将byte内容写入UnsyncByteArrayOutputStream。
 * <p>
 * 
 *
 */
public class StringServletOutputStream extends ServletOutputStream {
	
	/**
	 * The buffer is stored as given rather than copied, so the caller's reference sees every byte
	 * written.
	 */
	public StringServletOutputStream(UnsyncByteArrayOutputStream ubaos) {
        _ubaos = ubaos;
    }

    @Override
    public void write(byte[] b) {
    	_ubaos.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
    	_ubaos.write(b, off, len);
    }

    @Override
    public void write(int b) {
    	_ubaos.write(b);
    }

    private UnsyncByteArrayOutputStream _ubaos = null;
}
