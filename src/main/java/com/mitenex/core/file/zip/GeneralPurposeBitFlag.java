/*
 * Stores the ZIP general-purpose bit flags as one short, set bit by bit and written as two
 * little-endian bytes.
 */
package com.mitenex.core.file.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *<div class="zh">
 *		通用位标记（1 = 加密，8 = 带数据描述器）
 *</div>
 */
public class GeneralPurposeBitFlag extends ZIPObject {

	private short flag;

	public GeneralPurposeBitFlag() {
	}

	public GeneralPurposeBitFlag(short flag) {
		this.flag = flag;
	}

	public boolean hasFlag(short f) {
		// True only when every bit of f is set; for example, flag 9 has bits 1 and 8 but not 2.
		return (flag & f) == f;
	}

	public void setFlag(short f) {
		flag = (short) (flag | f);
	}

	protected byte[] GetOutput() {
		ByteBuffer buff = ByteBuffer.allocate(2);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.putShort(flag);
		return buff.array();
	}

}
