package com.mitenex.core.security.cryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.mitenex.core.exception.SysException;

import java.util.Arrays;

import org.junit.Test;

public class DneCryptionTest {

	/**
	 * A key made and written by DneCryptionKey encrypts and decrypts a message back to itself.
	 */
	@Test
	public void roundTripWithWrittenKey() throws Exception {
		DneCryptionKey.writePrivateKey();
		byte[] text = "报文 message 123".getBytes("UTF-8");

		byte[] encrypted = DneBaseEncryption.encryption(text);

		assertFalse(Arrays.equals(text, encrypted));
		assertArrayEquals(text, DneBaseDecryption.decryption(encrypted));
	}

	/**
	 * A failed encryption or decryption throws instead of handing back its input.
	 */
	@Test
	public void failuresThrow() throws Exception {
		DneCryptionKey.writePrivateKey();
		byte[] encrypted = DneBaseEncryption.encryption("报文".getBytes("UTF-8"));
		try {
			DneBaseDecryption.decryption(Arrays.copyOf(encrypted, 5));
			fail("cut-off data decrypted");
		} catch (SysException e) {
		}
		System.setProperty("mobile.text.encryption.type", "NoSuchCipher");
		try {
			DneBaseEncryption.encryption("报文".getBytes("UTF-8"));
			fail("plain text passed off as encrypted");
		} catch (SysException e) {
		} finally {
			System.clearProperty("mobile.text.encryption.type");
		}
	}
}
