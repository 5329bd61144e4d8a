/*
 * Reads the CRC-32 and both sizes from the parent entry's local file header on every call, so the
 * values always match that header and no copy is kept here.
 */
package com.mitenex.core.file.zip;

/**
 *<div class="zh">
 *		数据头的公共字段，取自所属FileEntry的本地文件头
 *</div>
 */
public abstract class DataHeaderBase extends HeaderBase {

	protected FileEntry parent;

	public DataHeaderBase(FileEntry parent) {
		this.parent = parent;
	}

	public int getCRC32() {
		return parent.getLfh().getCRC32();
	}

	public int getCompressedSize() {
		return parent.getLfh().getCompressedSize();
	}

	public int getUnCompressedSize() {
		return parent.getLfh().getUnCompressedSize();
	}

}
