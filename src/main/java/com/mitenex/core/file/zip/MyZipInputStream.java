/*
 * Walks a ZIP archive in order through its local file headers. getNextEntry parses one header and
 * sets remaining to that member's compressed size, and the read methods then return at most that
 * many bytes before reporting end of stream. Members whose flags mark encryption receive this
 * stream's password.
 */
package com.mitenex.core.file.zip;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *<div class="zh">
 *		读ZIP文件：逐个读出本地文件头，读取数据时停在当前文件的末尾
 *</div>
 */
public class MyZipInputStream extends FilterInputStream {

	private static final int LOCAL_FILE_HEADER = 0x04034b50;

	private String password;
	private long remaining = 0;

	public MyZipInputStream(InputStream in) {
		super(in);
	}

	public MyZipInputStream(InputStream in, String password) {
		super(in);
		this.password = password;
	}

	/**
	 * 读下一个文件的本地文件头；没有更多文件（到达中央目录或文件末尾）返回null
	 */
	public FileEntry getNextEntry() throws IOException {
		// Skips whatever the caller left unread of the previous member, so the next read starts on
		// a header.
		while (remaining > 0) {
			long n = in.skip(remaining);
			if (n <= 0) {
				break;
			}
			remaining -= n;
		}
		remaining = 0;
		byte[] head = new byte[30];
		if (!readFully(head)) {
			return null;
		}
		ByteBuffer buff = ByteBuffer.wrap(head);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		// Any other signature, such as the central directory's, ends the walk.
		if (buff.getInt() != LOCAL_FILE_HEADER) {
			return null;
		}
		// The version field is read only to move past it.
		buff.getShort();
		GeneralPurposeBitFlag flag = new GeneralPurposeBitFlag(buff.getShort());
		Method method = new Method();
		method.setMethodValue(buff.getShort());
		int time = buff.getShort();
		DOSDateTime dateTime = new DOSDateTime(time, buff.getShort());
		int crc32 = buff.getInt();
		int compressedSize = buff.getInt();
		int unCompressedSize = buff.getInt();
		byte[] name = new byte[buff.getShort() & 0xffff];
		byte[] extra = new byte[buff.getShort() & 0xffff];
		if (!readFully(name) || !readFully(extra)) {
			throw new IOException("Unexpected end of zip file");
		}
		FileEntry entry = new FileEntry(new String(name), flag.hasFlag((short) 1) ? password : null,
				flag, method, dateTime, crc32, compressedSize, unCompressedSize);
		// The size is treated as unsigned: stored bytes FFFFFFFF read as -1 in an int but become
		// 4294967295 here.
		remaining = compressedSize & 0xffffffffL;
		return entry;
	}

	private boolean readFully(byte[] b) throws IOException {
		int off = 0;
		while (off < b.length) {
			int n = in.read(b, off, b.length - off);
			if (n == -1) {
				return false;
			}
			off += n;
		}
		return true;
	}

	@Override
	public int read() throws IOException {
		if (remaining <= 0) {
			return -1;
		}
		int b = in.read();
		if (b != -1) {
			remaining--;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (remaining <= 0) {
			return -1;
		}
		// Each read is capped at what is left of this member, so bytes of the next header are
		// never handed to the caller.
		int n = in.read(b, off, (int) Math.min(len, remaining));
		if (n > 0) {
			remaining -= n;
		}
		return n;
	}

	/**
	 * 跳过当前文件之后的字节（如数据描述器）
	 */
	@Override
	public long skip(long n) throws IOException {
		long skipped = 0;
		// Reads byte by byte from the underlying stream without changing remaining, so it can also
		// pass over bytes outside the current member.
		while (skipped < n && in.read() != -1) {
			skipped++;
		}
		return skipped;
	}

}
