/*
 * Writes a ZIP archive to the path given at construction. CreateZIP writes each entry queued by
 * AddFile in order: its local header, its data and, when flagged, a data descriptor. It then
 * writes one central directory record per entry and the end record. The byte counts from the first
 * pass give each entry's offset and the directory's start, so CreateZIP must run after every
 * AddFile call.
 */
package com.mitenex.core.file.zip;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 *<div class="zh">
 *		写ZIP文件：各文件的本地文件头、数据（加密的带数据描述器），再写中央目录
 *</div>
 */
public class ZIPFile {

	private static final int CENTRAL_FILE_HEADER = 0x02014b50;
	private static final int END_OF_CENTRAL_DIR = 0x06054b50;

	private String path;
	private List<FileEntry> entries = new ArrayList<FileEntry>();

	public ZIPFile(String path) {
		this.path = path;
	}

	public void AddFile(FileEntry file) {
		entries.add(file);
	}

	public void CreateZIP() throws IOException {
		FileOutputStream fOut = new FileOutputStream(path);
		try {
			List<Integer> offsets = new ArrayList<Integer>();
			// Running byte count. For example, entries of 100 and 60 bytes get offsets 0 and 100,
			// and the central directory then starts at 160.
			int offset = 0;
			for (FileEntry entry : entries) {
				offsets.add(Integer.valueOf(offset));
				offset += write(fOut, entry.getLfh());
				offset += write(fOut, entry.getFileBytes());
				// Flag value 8 is bit 3, which in the ZIP format means the CRC and sizes follow
				// the data in a data descriptor.
				if (entry.gpBitFlag.hasFlag((short) 8)) {
					offset += write(fOut, new DataDescriptor(entry));
				}
			}
			int cdSize = 0;
			for (int i = 0; i < entries.size(); i++) {
				byte[] cd = centralHeader(entries.get(i).getLfh(), offsets.get(i).intValue());
				fOut.write(cd);
				cdSize += cd.length;
			}
			// 22 bytes: signature, two zero disk numbers, the entry count twice, directory size,
			// directory offset and a zero comment length.
			ByteBuffer end = ByteBuffer.allocate(22);
			end.order(ByteOrder.LITTLE_ENDIAN);
			end.putInt(END_OF_CENTRAL_DIR);
			end.putShort((short) 0);
			end.putShort((short) 0);
			end.putShort((short) entries.size());
			end.putShort((short) entries.size());
			end.putInt(cdSize);
			end.putInt(offset);
			end.putShort((short) 0);
			fOut.write(end.array());
		} finally {
			fOut.close();
		}
	}

	/**
	 * The returned GetOutput length feeds the offset bookkeeping, and a false InsertOutput becomes
	 * an IOException.
	 */
	private int write(FileOutputStream fOut, ZIPObject obj) throws IOException {
		byte[] bytes = obj.GetOutput();
		if (!obj.InsertOutput(fOut)) {
			throw new IOException("Write zip failed: " + path);
		}
		return bytes.length;
	}

	private byte[] centralHeader(LocalFileHeader lfh, int offset) {
		byte[] name = lfh.getFileName().getBytes();
		// 46 fixed bytes plus the file name as encoded by the platform default charset.
		ByteBuffer buff = ByteBuffer.allocate(46 + name.length);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(CENTRAL_FILE_HEADER);
		// The version needed to extract also fills the version-made-by field.
		buff.putShort(lfh.getVersionNeededToExtract());
		buff.putShort(lfh.getVersionNeededToExtract());
		buff.put(lfh.getGeneralPurposeBitFlag().GetOutput());
		buff.putShort(lfh.getMethod().getMethodValue());
		buff.put(lfh.getLastModDataTime().GetOutput());
		buff.putInt(lfh.getCRC32());
		buff.putInt(lfh.getCompressedSize());
		buff.putInt(lfh.getUnCompressedSize());
		buff.putShort((short) name.length);
		// Extra length, comment length, disk number, internal attributes and external attributes
		// are all zero.
		buff.putShort((short) 0);
		buff.putShort((short) 0);
		buff.putShort((short) 0);
		buff.putShort((short) 0);
		buff.putInt(0);
		buff.putInt(offset);
		buff.put(name);
		return buff.array();
	}

}
