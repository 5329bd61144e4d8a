/*
 * Builds the 16-byte data descriptor record for a FileEntry: the signature constant, the CRC-32
 * and the compressed and uncompressed sizes, each written as a little-endian 4-byte int, with the
 * values read from DataHeaderBase.
 */
package com.mitenex.core.file.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *<div class="zh">
 *		文件数据描述器
 *</div>
 */
public class DataDescriptor extends DataHeaderBase {

	public DataDescriptor(FileEntry parent) {
		super(parent);
	}

	private final int DATA_DESCRIPTOR = 0x8074b50;

	public int getSignature() {
		return DATA_DESCRIPTOR;
	}

	protected byte[] GetOutput() {
		// The buffer holds four 4-byte fields, 12 + 4 = 16 bytes, and array() returns all of it
		// since every slot is filled.
		ByteBuffer buff = ByteBuffer.allocate(12 + 4);
		// 先设置字节存储的数据格式
		buff.order(ByteOrder.LITTLE_ENDIAN);
		// 模式(4个bytes)
		buff.putInt(this.getSignature());
		// 校验码(4个bytes)
		buff.putInt(this.getCRC32());
		// 压缩后的文件大小(4个bytes)
		buff.putInt(this.getCompressedSize());
		// 未压缩的文件大小(4个bytes)
		buff.putInt(this.getUnCompressedSize());
		return buff.array();
	}

}
