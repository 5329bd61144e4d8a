/*
 * Ties together one archive member's name, bit flags, compressed size, local file header and data.
 * The header and data objects receive this entry and read its shared gpBitFlag and compressedSize
 * fields. The public constructors describe a file on disk to be written; the package-private one
 * describes a member parsed from an archive.
 */
package com.mitenex.core.file.zip;

import java.io.File;
import java.io.IOException;

/**
 *<div class="zh">
 *		压缩包中的一个文件：本地文件头、文件数据（可带密码加密）
 *</div>
 */
public class FileEntry {

	/**
	 * Package-private so that FileHeaderBase can read and update these fields directly; the
	 * header's compressed size lives here, not in the header.
	 */
	String fileName;
	int compressedSize;
	GeneralPurposeBitFlag gpBitFlag = new GeneralPurposeBitFlag();

	private File filePath;
	private String password;
	private LocalFileHeader lfh;
	private FileData fileBytes;

	public FileEntry(String path, Method method) throws IOException {
		this(path, null, method);
	}

	/**
	 * 要压缩的文件；password不为null时该文件数据使用PKWARE传统加密
	 */
	public FileEntry(String path, String password, Method method) throws IOException {
		this.filePath = new File(path);
		this.password = password;
		this.fileName = filePath.getName();
		if (password != null) {
			// 加密，并在数据后写数据描述器
			gpBitFlag.setFlag((short) 1);
			gpBitFlag.setFlag((short) 8);
		}
		lfh = new LocalFileHeader(filePath, this);
		lfh.setMethod(method);
		fileBytes = new FileData(this);
	}

	/**
	 * 从压缩包中读出的文件（MyZipInputStream），数据由FileData.DecryptFileData读取
	 */
	FileEntry(String fileName, String password, GeneralPurposeBitFlag flag, Method method,
			DOSDateTime time, int crc32, int compressedSize, int unCompressedSize) throws IOException {
		// 空路径不存在，FileData不会读取本地文件
		this.filePath = new File("");
		this.password = password;
		this.fileName = fileName;
		this.gpBitFlag = flag;
		// The parsed values are copied into a new header. compressedSize goes to this entry,
		// because the header reads that size from here.
		lfh = new LocalFileHeader(filePath, this);
		lfh.setFileName(fileName);
		lfh.setMethod(method);
		lfh.setLastModDataTime(time);
		lfh.setCRC32(crc32);
		lfh.setUnCompressedSize(unCompressedSize);
		this.compressedSize = compressedSize;
		fileBytes = new FileData(this);
	}

	public File getFilePath() {
		return filePath;
	}

	public String getPassword() {
		return password;
	}

	public LocalFileHeader getLfh() {
		return lfh;
	}

	public FileData getFileBytes() {
		return fileBytes;
	}

}
