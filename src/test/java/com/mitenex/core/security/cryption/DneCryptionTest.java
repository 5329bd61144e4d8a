package com.mitenex.core.security.cryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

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
}
