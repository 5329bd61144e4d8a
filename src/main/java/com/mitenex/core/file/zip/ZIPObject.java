package com.mitenex.core.file.zip;

import java.io.FileOutputStream;

/**
 * <p>
 * Title: ZipObject
 * </p>
 * 
 * <p>
 * Description: This is the abstract class for the other comment and decode
 * classes.
 * </p>
 *
 */
public abstract class ZIPObject {

	/**
	 * This method calls the GetOutput() method and inserts the bytes into
	 * the passed OutputStream.
	 * 
	 * @param fOut
	 *            FileOutputStream
	 * @return boolean
	 */
	protected boolean InsertOutput(FileOutputStream fOut, int from, int to) {
		byte[] buffer;
		try {
			buffer = this.GetOutput(from, to);
			fOut.write(buffer, 0, buffer.length);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	protected boolean InsertOutput(FileOutputStream fOut) {
		byte[] buffer;
		try {
			buffer = this.GetOutput();
			fOut.write(buffer, 0, buffer.length);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * This method gets the data bytes for the zipObject.
	 * 
	 * @return byte[]
	 */
	protected abstract byte[] GetOutput();

	protected byte[] GetOutput(int from, int to) {
		byte[] bytes = this.GetOutput();
		byte[] range = new byte[((to > bytes.length) ? bytes.length : to) - from];
		System.arraycopy(bytes, from, range, 0, range.length);
		return range;
	}

}
