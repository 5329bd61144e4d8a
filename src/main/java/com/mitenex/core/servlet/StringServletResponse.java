/*
 * Captures the body written through the wrapper instead of sending it. Output goes to an in-memory
 * byte stream or to a StringWriter, depending on which accessor is called first, and getString
 * decodes whichever one was used.
 */
package com.mitenex.core.servlet;

import com.mitenex.core.io.unsync.UnsyncByteArrayOutputStream;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 包装HttpServletResponse，把被包含页面（include）写出的内容缓存起来，由getString()取得。
 * 页面可通过getWriter或getOutputStream写出，二者只能用其一。
 */
public class StringServletResponse extends HttpServletResponseWrapper {

	public StringServletResponse(HttpServletResponse response) {
		super(response);
	}

	@Override
	public ServletOutputStream getOutputStream() {
		// The first accessor called sets its flag, and the other accessor then throws.
		if (_callGetWriter) {
			throw new IllegalStateException("getWriter() has already been called");
		}

		_callGetOutputStream = true;

		return _servletOutputStream;
	}

	@Override
	public PrintWriter getWriter() {
		if (_callGetOutputStream) {
			throw new IllegalStateException("getOutputStream() has already been called");
		}

		_callGetWriter = true;

		return _printWriter;
	}

	@Override
	public void flushBuffer() {
		// Flushes only the captured writer and never the wrapped response.
		_printWriter.flush();
	}

	/**
	 * 取得缓存的内容，字节按响应的字符编码解码。
	 */
	public String getString() throws IOException {
		if (_callGetOutputStream) {
			String encoding = getCharacterEncoding();

			// Falls back to ISO-8859-1 when the response has no encoding set.
			return new String(_ubaos.toByteArray(), encoding == null ? "ISO-8859-1" : encoding);
		}

		// Flushes so that all writer output reaches the StringWriter.
		_printWriter.flush();

		return _stringWriter.toString();
	}

	/**
	 * Records which accessor was called; getString checks this flag to choose the source.
	 */
	private boolean _callGetOutputStream;
	private boolean _callGetWriter;
	private UnsyncByteArrayOutputStream _ubaos = new UnsyncByteArrayOutputStream();
	/**
	 * Built over _ubaos, the buffer whose bytes getString decodes.
	 */
	private ServletOutputStream _servletOutputStream = new StringServletOutputStream(_ubaos);
	private StringWriter _stringWriter = new StringWriter();
	private PrintWriter _printWriter = new PrintWriter(_stringWriter);
}
