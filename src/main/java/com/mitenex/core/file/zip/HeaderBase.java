package com.mitenex.core.file.zip;

public abstract class HeaderBase extends ZIPObject{
	// Every Header starts with a signature
	public abstract int getSignature();
}
