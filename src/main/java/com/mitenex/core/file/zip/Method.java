package com.mitenex.core.file.zip;

/**
 *<div class="zh">
 *		压缩方法（0 = stored 不压缩，8 = deflate）
 *</div>
 */
public class Method {

	private short methodValue;

	public short getMethodValue() {
		return methodValue;
	}

	public void setMethodValue(short methodValue) {
		this.methodValue = methodValue;
	}

}
