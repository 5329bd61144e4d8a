/*
 * Holds the local file header fields common to both header kinds, with defaults of version 20 and
 * an empty name and extra field. The bit flags and the compressed size are read and written
 * through the parent FileEntry rather than stored here.
 */
package com.mitenex.core.file.zip;

/**
 *<div class="zh">
 *		文件头的公共字段（本地文件头）；压缩后大小保存在所属的FileEntry中
 *</div>
 */
public abstract class FileHeaderBase extends HeaderBase {

	protected FileEntry parent;
	/**
	 * 20 stands for ZIP version 2.0, which deflate and traditional encryption require.
	 */
	private short versionNeededToExtract = 20;
	private Method method = new Method();
	private DOSDateTime lastModDataTime;
	private int crc32;
	private int unCompressedSize;
	private String fileName = "";
	private String extraField = "";

	public FileHeaderBase(FileEntry parent) {
		this.parent = parent;
	}

	public short getVersionNeededToExtract() {
		return versionNeededToExtract;
	}

	public GeneralPurposeBitFlag getGeneralPurposeBitFlag() {
		return parent.gpBitFlag;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public DOSDateTime getLastModDataTime() {
		return lastModDataTime;
	}

	public void setLastModDataTime(DOSDateTime lastModDataTime) {
		this.lastModDataTime = lastModDataTime;
	}

	public int getCRC32() {
		return crc32;
	}

	public void setCRC32(int crc32) {
		this.crc32 = crc32;
	}

	public int getCompressedSize() {
		return parent.compressedSize;
	}

	/**
	 * The size is written to the parent entry, so every header of that entry sees the new value.
	 */
	public void setCompressedSize(int compressedSize) {
		parent.compressedSize = compressedSize;
	}

	public int getUnCompressedSize() {
		return unCompressedSize;
	}

	public void setUnCompressedSize(int unCompressedSize) {
		this.unCompressedSize = unCompressedSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public short FileNameLength() {
		// Counts bytes in the platform default charset rather than characters, so a non-ASCII name
		// is longer than its String length.
		return (short) fileName.getBytes().length;
	}

	public String getExtraField() {
		return extraField;
	}

	public void setExtraField(String extraField) {
		this.extraField = extraField;
	}

	public short getExtraFieldLength() {
		return (short) extraField.getBytes().length;
	}

}
