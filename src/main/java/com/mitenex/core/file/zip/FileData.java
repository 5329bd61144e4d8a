/*
 * Holds one ZIP entry's data bytes in a temp file. The file is either built from the source file
 * on disk when the entry is created, or filled while extracting from an archive stream. On
 * creation, storedCompression copies the source and records its CRC-32. If a password is set, the
 * copy is then encrypted with a three-key byte cipher, and the final size goes into the local
 * header. On extraction, DecryptFileData reverses the cipher with the same initKeys, updateKeys
 * and DecryptByte steps and checks the password by comparing CRCs. The keys array, crc32 and state
 * are shared per-instance state, so interleaving an encrypt and a decrypt on one instance would
 * mix their key streams.
 */
package com.mitenex.core.file.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

public class FileData extends ZIPObject {

	/**
	 * Number of cipher header bytes written before the encrypted data; fillTempFile counts them in
	 * the compressed size.
	 */
	private static final int ENCRYPTION_HEADER_SIZE = 0x0c;
	private static final String INIT = "\u03b4\ufffd\ufffd\u02bc";
	private static final String EXTRACT = "\ufffd\ufffd\u0479\ufffd\ufffd";
	private static final String EXTRACTCOMPLETE = "\ufffd\ufffd\u0479\ufffd\ufffd\ufffd";
	private static final String VALIDATE =  "\ufffd\ufffd\u05a4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";

	/**
	 * Always holds the current bytes; EncryptFileData swaps in a new temp file holding the
	 * encrypted copy.
	 */
	private File tempFile;
	private FileEntry parent;
	private CRC32 crc32;
	/**
	 * Cipher state, reset by initKeys and advanced by updateKeys once per plaintext byte on both
	 * the encrypt and decrypt side.
	 */
	private int[] keys = new int[3];

	/**
	 * Bytes consumed during extraction, including the cipher header; it is both the loop bound and
	 * the progress counter for getProcess.
	 */
	private int complete = 0;
	/**
	 * Moves from INIT to EXTRACT to EXTRACTCOMPLETE, and to VALIDATE only for password entries.
	 */
	private String state = INIT;

	public String getState() {
		return state;
	}

	/**
	 * Indexed by a value masked to 0..255 in crc32Method, so it must keep 256 entries.
	 */
	private int[] crcTable = { 0x0, 0x77073096, 0xee0e612c, 0x990951ba,
			0x76dc419, 0x706af48f, 0xe963a535, 0x9e6495a3, 0xedb8832,
			0x79dcb8a4, 0xe0d5e91e, 0x97d2d988, 0x9b64c2b, 0x7eb17cbd,
			0xe7b82d07, 0x90bf1d91, 0x1db71064, 0x6ab020f2, 0xf3b97148,
			0x84be41de, 0x1adad47d, 0x6ddde4eb, 0xf4d4b551, 0x83d385c7,
			0x136c9856, 0x646ba8c0, 0xfd62f97a, 0x8a65c9ec, 0x14015c4f,
			0x63066cd9, 0xfa0f3d63, 0x8d080df5, 0x3b6e20c8, 0x4c69105e,
			0xd56041e4, 0xa2677172, 0x3c03e4d1, 0x4b04d447, 0xd20d85fd,
			0xa50ab56b, 0x35b5a8fa, 0x42b2986c, 0xdbbbc9d6, 0xacbcf940,
			0x32d86ce3, 0x45df5c75, 0xdcd60dcf, 0xabd13d59, 0x26d930ac,
			0x51de003a, 0xc8d75180, 0xbfd06116, 0x21b4f4b5, 0x56b3c423,
			0xcfba9599, 0xb8bda50f, 0x2802b89e, 0x5f058808, 0xc60cd9b2,
			0xb10be924, 0x2f6f7c87, 0x58684c11, 0xc1611dab, 0xb6662d3d,
			0x76dc4190, 0x1db7106, 0x98d220bc, 0xefd5102a, 0x71b18589,
			0x6b6b51f, 0x9fbfe4a5, 0xe8b8d433, 0x7807c9a2, 0xf00f934,
			0x9609a88e, 0xe10e9818, 0x7f6a0dbb, 0x86d3d2d, 0x91646c97,
			0xe6635c01, 0x6b6b51f4, 0x1c6c6162, 0x856530d8, 0xf262004e,
			0x6c0695ed, 0x1b01a57b, 0x8208f4c1, 0xf50fc457, 0x65b0d9c6,
			0x12b7e950, 0x8bbeb8ea, 0xfcb9887c, 0x62dd1ddf, 0x15da2d49,
			0x8cd37cf3, 0xfbd44c65, 0x4db26158, 0x3ab551ce, 0xa3bc0074,
			0xd4bb30e2, 0x4adfa541, 0x3dd895d7, 0xa4d1c46d, 0xd3d6f4fb,
			0x4369e96a, 0x346ed9fc, 0xad678846, 0xda60b8d0, 0x44042d73,
			0x33031de5, 0xaa0a4c5f, 0xdd0d7cc9, 0x5005713c, 0x270241aa,
			0xbe0b1010, 0xc90c2086, 0x5768b525, 0x206f85b3, 0xb966d409,
			0xce61e49f, 0x5edef90e, 0x29d9c998, 0xb0d09822, 0xc7d7a8b4,
			0x59b33d17, 0x2eb40d81, 0xb7bd5c3b, 0xc0ba6cad, 0xedb88320,
			0x9abfb3b6, 0x3b6e20c, 0x74b1d29a, 0xead54739, 0x9dd277af,
			0x4db2615, 0x73dc1683, 0xe3630b12, 0x94643b84, 0xd6d6a3e, 0x7a6a5aa8,
			0xe40ecf0b, 0x9309ff9d, 0xa00ae27, 0x7d079eb1, 0xf00f9344,
			0x8708a3d2, 0x1e01f268, 0x6906c2fe, 0xf762575d, 0x806567cb,
			0x196c3671, 0x6e6b06e7, 0xfed41b76, 0x89d32be0, 0x10da7a5a,
			0x67dd4acc, 0xf9b9df6f, 0x8ebeeff9, 0x17b7be43, 0x60b08ed5,
			0xd6d6a3e8, 0xa1d1937e, 0x38d8c2c4, 0x4fdff252, 0xd1bb67f1,
			0xa6bc5767, 0x3fb506dd, 0x48b2364b, 0xd80d2bda, 0xaf0a1b4c,
			0x36034af6, 0x41047a60, 0xdf60efc3, 0xa867df55, 0x316e8eef,
			0x4669be79, 0xcb61b38c, 0xbc66831a, 0x256fd2a0, 0x5268e236,
			0xcc0c7795, 0xbb0b4703, 0x220216b9, 0x5505262f, 0xc5ba3bbe,
			0xb2bd0b28, 0x2bb45a92, 0x5cb36a04, 0xc2d7ffa7, 0xb5d0cf31,
			0x2cd99e8b, 0x5bdeae1d, 0x9b64c2b0, 0xec63f226, 0x756aa39c,
			0x26d930a, 0x9c0906a9, 0xeb0e363f, 0x72076785, 0x5005713,
			0x95bf4a82, 0xe2b87a14, 0x7bb12bae, 0xcb61b38, 0x92d28e9b,
			0xe5d5be0d, 0x7cdcefb7, 0xbdbdf21, 0x86d3d2d4, 0xf1d4e242,
			0x68ddb3f8, 0x1fda836e, 0x81be16cd, 0xf6b9265b, 0x6fb077e1,
			0x18b74777, 0x88085ae6, 0xff0f6a70, 0x66063bca, 0x11010b5c,
			0x8f659eff, 0xf862ae69, 0x616bffd3, 0x166ccf45, 0xa00ae278,
			0xd70dd2ee, 0x4e048354, 0x3903b3c2, 0xa7672661, 0xd06016f7,
			0x4969474d, 0x3e6e77db, 0xaed16a4a, 0xd9d65adc, 0x40df0b66,
			0x37d83bf0, 0xa9bcae53, 0xdebb9ec5, 0x47b2cf7f, 0x30b5ffe9,
			0xbdbdf21c, 0xcabac28a, 0x53b39330, 0x24b4a3a6, 0xbad03605,
			0xcdd70693, 0x54de5729, 0x23d967bf, 0xb3667a2e, 0xc4614ab8,
			0x5d681b02, 0x2a6f2b94, 0xb40bbe37, 0xc30c8ea1, 0x5a05df1b,
			0x2d02ef8d };

	public FileData(FileEntry parent) throws IOException {
		this.parent = parent;
		tempFile = File.createTempFile("zip", null);
		// fillTempFile runs inside the constructor, so creating an entry reads, and may encrypt,
		// the whole source file.
		tempFile.deleteOnExit();
		fillTempFile();
	}

	public String getProcess() {

		// Example: complete 512 with compressedSize 2048 gives "512/2048 25%"; a zero size reports
		// 100 instead of dividing by zero, and 100L keeps the product in long.
		if (state.equals(EXTRACT))
			return complete + "/" + parent.compressedSize + " "
					+ (parent.compressedSize == 0 ? 100 : (complete * 100L) / parent.compressedSize) + "%";
		else
			return "";
	}

	// Returns an array of all the data in the temp file
	@Override
	protected byte[] GetOutput() {
		// Buffers the whole temp file in memory, with its length cast to int.
		byte[] outBytes = new byte[(int) tempFile.length()];

		FileInputStream input = null;
		try {
			input = new FileInputStream(tempFile);

			input.read(outBytes, 0, outBytes.length);

		} catch (FileNotFoundException ex) {
			Logger.getLogger(FileData.class.getName()).log(Level.SEVERE, null,
					ex);
		} catch (IOException ioE) {
			Logger.getLogger(FileData.class.getName()).log(Level.SEVERE, null,
					ioE);
		} finally {
			try {
				input.close();
			} catch (IOException ex) {
				Logger.getLogger(FileData.class.getName()).log(Level.SEVERE,
						null, ex);
			}
		}

		return outBytes;
	}

	// Prepares the for writing out to disk
	private void fillTempFile() throws FileNotFoundException, IOException {
		// If the source path is missing, nothing is written and the compressed size is left
		// unchanged.
		if (parent.getFilePath().exists()) {
			switch (parent.getLfh().getMethod().getMethodValue()) {
				case 0: // stored
					storedCompression();
					break;
				case 8: // deflate
					deflateCompression();
					break;
				default:
					throw new UnsupportedOperationException("Not supported yet.");
			}

			// Order matters: the CRC was taken from plaintext above, and the size below is taken
			// after encryption, so it includes the 12 header bytes.
			if (parent.getPassword() != null) {
				EncryptFileData();
			}

			parent.getLfh().setCompressedSize((int) tempFile.length());
		}
	}

	// Decrypts the file data and stores it in the tempFile
	public boolean DecryptFileData(MyZipInputStream in)
			throws UnsupportedEncodingException, IOException {
		FileOutputStream output = null;

		state = EXTRACT;
		// complete must restart at zero because both loops below compare it to compressedSize.
		complete = 0;

		if (parent.getPassword() == null) {
			output = new FileOutputStream(tempFile);
			try {
				byte[] inBytes = new byte[1024];
				int numberRead = 0;

				// Copies in 1024-byte chunks until compressedSize is reached or the stream ends,
				// and returns true without any CRC check.
				int len = parent.compressedSize;
				while (complete < len
						&& (numberRead = in.read(inBytes, 0, inBytes.length)) != -1) {

					output.write(inBytes, 0, numberRead);
					complete += numberRead;
				}
			} finally {
				output.close();
			}
			state = EXTRACTCOMPLETE;
			return true;
		} else {
			// Run write the extracted file to temp
			try {
				output = new FileOutputStream(tempFile);
				// Extract and ignore encryption header
				byte[] encBuf = new byte[ENCRYPTION_HEADER_SIZE];
				// The header bytes are not written but still advance the keys, and complete counts
				// them: with compressedSize 112, the loop below writes 100 data bytes.
				in.read(encBuf, 0, encBuf.length);
				initKeys(parent.getPassword());
				for (int i = 0; i < ENCRYPTION_HEADER_SIZE; i++) {
					updateKeys((byte) (encBuf[i] ^ DecryptByte()));
					complete++;
				}

				// Reading one byte at a time lets the loop stop exactly at compressedSize.
				byte[] inBytes = new byte[1];
				int numberRead = 0;

				// read in compressedSize bytes or -1 if all the bytes have been
				// read
				int len = parent.compressedSize;

				while (complete < len
						&& (numberRead = in.read(inBytes, 0, 1)) != -1) {

					inBytes[0] = (byte) ((inBytes[0] ^ DecryptByte()) & 0xff);
					// The key update uses the decrypted byte, mirroring EncodeByte, which updates
					// with plaintext.
					updateKeys(inBytes[0]);
					output.write(inBytes[0]);
					complete += numberRead;
				}

			} finally {
				output.close();
			}

			state = EXTRACTCOMPLETE;
			// A wrong password yields different bytes, so their CRC almost surely differs from the
			// header value.
			return checkPassword();
		}

	}

	// Check the temp file written for the crc32 value from the localFileHeader
	private boolean checkPassword() throws FileNotFoundException, IOException {
		state = VALIDATE;
		boolean result = false;
		// Only stored entries can be validated; other methods throw after the temp file is already
		// written.
		switch (parent.getLfh().getMethod().getMethodValue()) {
			case 0: // stored
				result = checkStoredCompression();
				break;
			default:
				throw new UnsupportedOperationException("Not supported yet.");
		}
		return result;
	}

	// Encrypt code
	// Reset 3 field variables with initial key values
	private void initKeys(String password) throws UnsupportedEncodingException {
		// Fixed start values, then one update per password byte, so the same password always gives
		// the same key state; under US-ASCII, non-ASCII characters become '?'.
		keys[0] = 0x12345678;
		keys[1] = 0x23456789;
		keys[2] = 0x34567890;

		byte[] passwordBytes = password.getBytes("US-ASCII");

		for (int i = 0; i < passwordBytes.length; i++) {
			updateKeys(passwordBytes[i]);
		}
	}

	private void EncryptFileData() throws UnsupportedEncodingException,
			IOException {
		String password = parent.getPassword();

		initKeys(password);

		// Random header bytes make the ciphertext differ between runs with the same data and
		// password.
		Random ran = new SecureRandom();
		byte[] encBuf = new byte[ENCRYPTION_HEADER_SIZE];
		ran.nextBytes(encBuf);

		// The last header byte is taken from the high byte of the entry's DOS time rather than
		// left random.
		encBuf[ENCRYPTION_HEADER_SIZE - 1] = (byte) (parent.getLfh()
				.getLastModDataTime().getDosTime() >> 8);

		// Encode header bytes
		for (int i = 0; i < encBuf.length; i++) {
			// The header is encoded first from fresh keys and the data continues the same stream,
			// so a reader must decode all 12 header bytes before the data.
			encBuf[i] = EncodeByte(encBuf[i]);
		}

		// Create new temp file from old one Encrypted
		File newTemp = File.createTempFile("zip", null);
		newTemp.deleteOnExit();
		FileOutputStream newTempStream = new FileOutputStream(newTemp);
		newTempStream.write(encBuf, 0, encBuf.length);
		FileChannel fc = null; // Create a read-only memory-mapped file
		FileInputStream input = null;
		try {
			input = new FileInputStream(tempFile);
			fc = input.getChannel();

			MappedByteBuffer bb = fc
					.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

			// Read the file and output
			while (bb.hasRemaining()) {
				newTempStream.write(EncodeByte(bb.get()));
			}
		} finally {
			input.close();
			newTempStream.close();
		}
		// The plaintext copy is deleted; from here on, GetOutput returns the header followed by
		// the ciphertext.
		tempFile.delete();
		tempFile = newTemp;
	}

	private byte EncodeByte(byte b) {
		// The stream byte is taken before the keys are updated with plaintext b; the result is
		// that byte XOR b.
		byte t = DecryptByte();
		updateKeys(b);
		b = (byte) (t ^ b);

		return b;
	}

	private byte DecryptByte() {
		// Keeps the low 16 bits of keys[2] with bit 1 set and returns bits 8–15 of temp*(temp^1);
		// for example, keys[2]=0 gives temp 2, and 2*3=6 yields 0.
		short temp = (short) (keys[2] | 2);

		return (byte) ((temp * (temp ^ 1)) >> 8);
	}

	/**
	 * One table step: index is the low byte of crc XOR b, and the result is crcTable[index] XOR
	 * (crc shifted right by 8); for example, crc 0 and b 1 give crcTable[1].
	 */
	private int crc32Method(int crc, byte b) {

		int i = b & 0xff;

		// Masking into a long makes the right shift below bring in zero bits rather than sign
		// bits.
		long l = crc & 0xffffffffL;

		int index = (int) ((i ^ l) & 0xff);

		int tempcrc = crcTable[index];

		long holdRes = tempcrc ^ (l >> 8);

		return (int) (holdRes & 0xffffffffL);
	}

	private void updateKeys(byte b) {

		keys[0] = crc32Method(keys[0], b);

		// Adds the low byte of keys[0]; this and the multiply-add below wrap on int overflow.
		keys[1] = (keys[1] + (keys[0] & 0xff));

		keys[1] = keys[1] * 134775813 + 1;

		// Only the top byte of keys[1] feeds keys[2].
		keys[2] = crc32Method(keys[2], (byte) (keys[1] >> 24));

	}

	private void storedCompression() throws FileNotFoundException, IOException {
		FileInputStream input = null;
		FileOutputStream output = null;
		try {
			// A fresh CRC for each run; checkStoredCompression reuses the same field.
			crc32 = new CRC32();

			input = new FileInputStream(parent.getFilePath());
			output = new FileOutputStream(tempFile);

			byte[] inBytes = new byte[1024];
			int numberRead = 0;

			while ((numberRead = input.read(inBytes, 0, inBytes.length)) != -1) {
				// read in crc32 is calculated during input reading
				crc32.update(inBytes, 0, numberRead);
				// store does not compress, so just pass it straight through
				output.write(inBytes, 0, numberRead);
			}

			long c32 = crc32.getValue();
			// The plaintext CRC is stored as a signed int, matching the int comparison in
			// checkStoredCompression.
			parent.getLfh().setCRC32((int) c32);
		} finally {
			input.close();
			output.close();
		}
	}

	private void deflateCompression() {
		// Deflate entries reach this and throw from the constructor.
		throw new UnsupportedOperationException(
				"Deflate compression not yet supported");
	}

	private boolean checkStoredCompression() throws FileNotFoundException,
			IOException {
		FileInputStream input = null;
		boolean result = false;
		try {
			crc32 = new CRC32();

			input = new FileInputStream(tempFile);

			byte[] inBytes = new byte[1024];
			int numberRead = 0;

			while ((numberRead = input.read(inBytes, 0, inBytes.length)) != -1) {
				// read in crc32 is calculated during input reading
				crc32.update(inBytes, 0, numberRead);
			}

			long c32 = crc32.getValue();
			// Compares the CRC of the decrypted temp file with the header value, both as ints.
			result = ((int) c32 == parent.getLfh().getCRC32());
		} finally {
			input.close();
		}

		return result;
	}
}
