/*
 * Builds a ZIP local file header for one file on disk, taking its name, modification time and
 * length from the File. It serializes the header little-endian with the name and extra field
 * appended.
 */
package com.mitenex.core.file.zip;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

public class LocalFileHeader extends FileHeaderBase {

	private final int LOCAL_FILE_HEADER = 0x04034b50;

	public LocalFileHeader(File file, FileEntry parent) {
		super(parent);
		setExtraField("");
		setFileName(file.getName());
		Date d = new Date(file.lastModified());
		DOSDateTime dd = new DOSDateTime(d);
		setLastModDataTime(dd);
		// A length beyond int range does not fit this cast.
		setUnCompressedSize((int) file.length());
	}

	@Override
	public int getSignature() {
		return LOCAL_FILE_HEADER;
	}

	@Override
	protected byte[] GetOutput() {
		// The int and short puts below total 24 bytes, so the flag and date-time outputs must add
		// 6 to fill 30. The name and extra lengths must equal their getBytes() counts, or the
		// buffer overflows.
		ByteBuffer buff = ByteBuffer.allocate(30
				+ FileNameLength() + getExtraFieldLength());
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putInt(getSignature());
		buff.putShort(getVersionNeededToExtract());
		buff = buff.put(getGeneralPurposeBitFlag().GetOutput());
		buff.putShort(getMethod().getMethodValue());
		buff = buff.put(getLastModDataTime().GetOutput());
		buff.putInt(getCRC32());
		buff.putInt(getCompressedSize());
		buff.putInt(getUnCompressedSize());
		buff.putShort(FileNameLength());
		buff.putShort(getExtraFieldLength());
		if (FileNameLength() > 0) {
			buff.put(getFileName().getBytes());
		}
		if (getExtraFieldLength() > 0) {
			buff.put(getExtraField().getBytes());
		}

		return buff.array();
	}

}
