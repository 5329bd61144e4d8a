/*
 * Sends content as a download: a Content-Disposition attachment header with a URL-encoded name, an
 * optional content type, then the body from bytes or a stream.
 */
package com.mitenex.core.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 *<div class="zh">
 *		向响应写出文件内容
 *</div>
 */
public class ServletResponseUtil {

	public static void sendFile(HttpServletResponse response, String fileName, byte[] bytes,
			String contentType) throws IOException {
		// Headers go first, because writing the body can commit the response.
		setHeaders(response, fileName, contentType);
		write(response, bytes);
	}

	public static void sendFile(HttpServletResponse response, String fileName, InputStream is,
			long contentLength, String contentType) throws IOException {
		setHeaders(response, fileName, contentType);
		write(response, is, contentLength);
	}

	public static void write(HttpServletResponse response, byte[] bytes) throws IOException {
		response.setContentLength(bytes.length);
		OutputStream os = response.getOutputStream();
		os.write(bytes);
		os.flush();
	}

	/**
	 * 写出流的内容并关闭流
	 */
	public static void write(HttpServletResponse response, InputStream is, long contentLength)
			throws IOException {
		if (contentLength > 0) {
			// The length is set only when positive, so passing 0 or -1 leaves the header unset.
			response.setContentLength((int) contentLength);
		}
		OutputStream os = response.getOutputStream();
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) != -1) {
				os.write(buf, 0, n);
			}
			os.flush();
		} finally {
			// Closes the input stream, whether or not copying succeeds; the response stream stays
			// open.
			is.close();
		}
	}

	private static void setHeaders(HttpServletResponse response, String fileName,
			String contentType) throws IOException {
		if (contentType != null) {
			response.setContentType(contentType);
		}
		// URLEncoder turns spaces into '+' and non-ASCII characters into UTF-8 escapes; for
		// example, "a b.pdf" becomes "a+b.pdf".
		response.setHeader("Content-Disposition",
			"attachment; filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"");
	}

}
