/*
 * Stores, reads, updates and deletes image records and their bytes in one of three places, picked
 * by PropsValues.IMAGE_STORAGE_TYPE: a file under DNE_HOME ("path"), the document library through
 * a Hook ("dl"), or the bytes on the record itself (any other value). Records go through
 * ImageRemoteFactory. Scaled copies point to their original through the primitive image code, and
 * delete and update process those copies before the original. Document-library file names all come
 * from hookGetFileName, so one image must keep the same name, code and folder between its add,
 * read, update and delete. The storage type is read on every call, so changing it between calls
 * makes these methods look for an image's bytes somewhere other than where they were written.
 */
package com.mitenex.core.image;

import com.mitenex.core.documentlibrary.DuplicateFileException;
import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.documentlibrary.util.BaseFileSystemHook;
import com.mitenex.core.documentlibrary.util.DLHookFactoryUtil;
import com.mitenex.core.documentlibrary.util.DocumentLibraryUtil;
import com.mitenex.core.documentlibrary.util.Hook;
import com.mitenex.core.exception.InvalidDataException;
import com.mitenex.core.exception.SysException;
import com.mitenex.core.file.FileUtil;
import com.mitenex.core.io.unsync.UnsyncByteArrayInputStream;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.password.PwdGenerator;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.DateUtil;
import com.mitenex.core.util.StringUtil;
import com.mitenex.core.util.Time;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.FolderHttpInfo;
import com.mitenex.remote.ImageHttpInfo;
import com.mitenex.remote.ImageRemoteFactory;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * 图像服务工具类<br>
 * <br>
 *
 *
 */
public class ImageUtil {
	public static final Log _log = LogFactoryUtil.getLog(ImageUtil.class);
	
	/** 存储方案：直接存储在磁盘 */
	public static final String STORAGE_PATH = "path";
	/** 存储方案：存储在文档库 */
	public static final String STORAGE_DL = "dl";
	/** 存储方案：存储到数据库中 */
	public static final String STORAGE_BIN = "bin";
	
	/**
	 * Default folder for new images, found as the system folder registered under the ImageHttpInfo
	 * class name; addImage uses it when no folder is given.
	 */
	public static FolderHttpInfo getImageDefaultFolder() {
		return DocumentLibraryUtil.getSysFolderByClass(ImageHttpInfo.class.getName());
	}
	
	public static String getImageDefaultFolderPath() {
		return DocumentLibraryUtil.getFoldersCrumbs(getImageDefaultFolder().getFolderCode());
	}
	
	/**
	 * 获得文档库存储对应的文件名（Key）<br>
	 * <br> 
	 * 
	 * @param image
	 * @return 文档库存储对应的文件名（Key）
	 * @throws InvalidDataException 如果正在使用 BaseFileSystemHook，并设置要“显示原始文件名”
	 * 		（PropsValues.DL_HOOK_BASE_FILE_SYSTEM_SHOW_FILE_NAME == true），
	 * 		而图像名称为null时，抛出本异常；否则图像编码为null时，抛出本异常。
	 */
	public static String hookGetFileName(ImageHttpInfo image) throws InvalidDataException {
		Hook hook = DLHookFactoryUtil.getInstance();
		// Three naming cases: a BaseFileSystemHook that shows file names uses the image's own
		// name; a BaseFileSystemHook that does not uses the code plus the name's extension, so
		// code 42 with name "a.png" gives "42.png"; any other hook uses the code alone, "42".
		if (hook instanceof BaseFileSystemHook) {
			if (PropsValues.DL_HOOK_BASE_FILE_SYSTEM_SHOW_FILE_NAME) {
				if (Validator.isNull(image.getName())) {
					_log.error("Image name cound't null!");
					throw new InvalidDataException();
				}

				// The name is joined to a folder path here and in getImageUrl, so a separator or a
				// "." or ".." segment would point at a different location.
				if (!isPlainFileName(image.getName())) {
					_log.error("Image name must not contain path elements!");
					throw new InvalidDataException();
				}

				return image.getName();
			}
			else {
				if (image.getImageCode() == null) {
					_log.error("Image key cound't null!");
					throw new InvalidDataException();
				}

				return image.getImageCode() + "." + FileUtil.getExtension(image.getName());
			}
		}
		else {
			if (image.getImageCode() == null) {
				_log.error("Image key cound't null!");
				throw new InvalidDataException();
			}

			return image.getImageCode().toString();
		}
	}

	/**
	 * True only when the name contains neither '/' nor '\\' and is not exactly "." or "..". A name
	 * such as "a..b.png" passes. The name must be non-null, which hookGetFileName checks first.
	 */
	private static boolean isPlainFileName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0 &&
			!name.equals(".") && !name.equals("..");
	}

	/**
	 * 添加一个图像<br>
	 * <br>
	 *
	 * @param fileName
	 * @param contentType
	 * @param con
	 * @param folder
	 * @return
	 */
	public static ImageHttpInfo addImage(
			String fileName, String contentType, byte[] con, FolderHttpInfo folder)
		throws ImageContentTypeException, ImageMaxSizeException, DuplicateFileException, InvalidDataException {

		ImageHttpInfo image = null;
		try {
			// Size is checked before extension, so an oversized file with a bad extension reports
			// ImageMaxSizeException. The extension test looks only at the file name, not at
			// contentType.
			if (!ImageUtil.validateSize(con.length)) {
				throw new ImageMaxSizeException();
			}
			if (!ImageUtil.validateExetension(fileName)) {
				throw new ImageContentTypeException();
			}

			// Decoding is needed only for the width and height. An IOException from decoding or
			// from writing the file is logged and rethrown as an unchecked SysException.
			ImageBag bag = ImageProcessorUtil.read(con);
			RenderedImage renderedImage = bag.getRenderedImage();

			ImageHttpInfo info = new ImageHttpInfo();
			info.setAdaptmid(null);
			info.setAdaptterminal((short) 0);
			info.setHeight(renderedImage.getHeight());
			info.setModifydate(new Date());
			info.setName(fileName);
			info.setType(contentType);
			info.setWidth(renderedImage.getWidth());
			info.setCompanyCode(PrincipalThreadLocal.getCompany());

			// A null folder falls back to the default image folder. Either way, the record takes
			// its folder code from the folder object.
			if (folder == null) {
				folder = getImageDefaultFolder();
			
				info.setFolderCode(folder.getFolderCode());
			}
			else {
				info.setFolderCode(folder.getFolderCode());
			}

			// The order of steps differs by backend. "path" writes the file first so the record
			// can store its relative url. "dl" saves the record first, because hookGetFileName may
			// need the image code found on the returned record. Any other value keeps the bytes on
			// the record.
			if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
				String url = createPathFile(con, fileName);

				info.setUrl(url);

				image = ImageRemoteFactory.addImage(info).getHttpInfo();
			}
			else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {
				image = ImageRemoteFactory.addImage(info).getHttpInfo();

				hookAddImage(image, con);
			}
			else {
				info.setCon(con);

				image = ImageRemoteFactory.addImage(info).getHttpInfo();
			}
		}
		catch (IOException e) {
			_log.error(e, e);
			throw new SysException(e);
		}

		return image;
	}

	/**
	 * 添加一个指定规格的缩略图，例如 100 * 100的缩略图，缩略图的原图对应<br>
	 * <br>
	 * 1、文件仍然是较小文件名，
	 * 2、但是存一个映射关系，即缩略图对应的原图<br>
	 *
	 * @param primitiveImage
	 * @param height
	 * @param width
	 * @return 缩略图
	 * @throws InvalidDataException 使用 BaseFileSystemHook，
	 * 		并设置要“显示原始文件名”
	 * 		（PropsValues.DL_HOOK_BASE_FILE_SYSTEM_SHOW_FILE_NAME == true），
	 * 		而保存的缩略图名称为null时，抛出本异常。
	 */
	public static ImageHttpInfo addScaleImage(
			ImageHttpInfo primitiveImage, int height, int width)
		throws DuplicateFileException, InvalidDataException, NoSuchFileException {

		ImageHttpInfo image = null;
		try {
			// The original's bytes are read from whichever backend is configured, decoded, scaled,
			// and encoded again in the original's content type.
			byte[] primitiveImageCon = ImageUtil.getImageCon(primitiveImage);

			ImageBag imageBag = ImageProcessorUtil.read(primitiveImageCon);
			RenderedImage scaleImage = ImageProcessorUtil.scale(imageBag, height, width);

			byte[] con = ImageProcessorUtil.getBytes(scaleImage, primitiveImage.getType());

			ImageHttpInfo info = new ImageHttpInfo();
			info.setAdaptterminal((short) 0);
			info.setAdaptmid(null);
			info.setHeight(scaleImage.getHeight());
			info.setModifydate(new Date());
			// The copy keeps the original's name, type, folder and company. Its primitiveimageCode
			// lets deleteImage and updateImage find it later.
			info.setName(primitiveImage.getName());
			info.setType(primitiveImage.getType());
			info.setWidth(scaleImage.getWidth());
			info.setPrimitiveimageCode(primitiveImage.getImageCode());
			info.setFolderCode(primitiveImage.getFolderCode());
			info.setCompanyCode(primitiveImage.getCompanyCode());

			if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
				String url = createPathFile(con, primitiveImage.getName());

				info.setUrl(url);

				image = ImageRemoteFactory.addImage(info).getHttpInfo();
			}
			else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {
				image = ImageRemoteFactory.addImage(info).getHttpInfo();

				hookAddImage(image, con);
			}
			else {
				info.setCon(con);

				image = ImageRemoteFactory.addImage(info).getHttpInfo();
			}
		}
		catch (IOException e) {
			throw new SysException(e);
		}

		return image;
	}

	public static ImageHttpInfo deleteImage(ImageHttpInfo image) throws NoSuchFileException, InvalidDataException {
		// Scaled copies are removed before the original, each in its own backend and then as a
		// record.
		List<ImageHttpInfo> subImages =
			ImageRemoteFactory.getImageByPrimitive(image.getImageCode()).getHttpInfoList();

		if (Validator.isNotNull(subImages)) {
			for (ImageHttpInfo subImage : subImages) {

				if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
					deletePathFile(subImage.getUrl());
				}
				else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {
					// With the document library, a copy whose file is already missing is still
					// removed as a record, because NoSuchFileException is swallowed. SysException
					// is passed on.
					try {
						hookDelImage(subImage);
					}
					catch (NoSuchFileException e) {
					}
					catch (SysException e) {
						throw e;
					}
				}

				// Deleting the record is the only step for the byte backend.
				ImageRemoteFactory.deleteImage(subImage);
			}
		}

		// A URL starting with "http:" or "https:" in any letter case points outside this storage,
		// so only the record is deleted.
		if (image != null && image.getUrl() != null) {
			if (image.getUrl().toUpperCase().matches("HTTPS?:.*")) {
				return ImageRemoteFactory.deleteImage(image).getHttpInfo();
			}
		}
		if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
			deletePathFile(image.getUrl());
		}
		else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {
			hookDelImage(image);
		}
		return ImageRemoteFactory.deleteImage(image).getHttpInfo();
	}

	public static ImageHttpInfo updateImage(ImageHttpInfo image, 
			byte[] con, String fileName, String contentType)
		throws NoSuchFileException, InvalidDataException {

		try {
			List<ImageHttpInfo> subImages =
				ImageRemoteFactory.getImageByPrimitive(image.getImageCode()).getHttpInfoList();

			// One timestamp is shared by the original and all of its copies.
			Date now = new Date();

			if (subImages != null) {
				for (ImageHttpInfo subImage : subImages) {
					// The new bytes are decoded again for each copy and scaled to that copy's
					// stored height and width.
					ImageBag imageBag = ImageProcessorUtil.read(con);
					
					RenderedImage scaleImage = ImageProcessorUtil.scale(imageBag,
							subImage.getHeight(), subImage.getWidth());

					byte[] subCon = ImageProcessorUtil.getBytes(scaleImage, contentType);

					subImage.setModifydate(now);
					// The name is set before hookUpdateImage, so under the show-file-name setting
					// the hook writes under the new name.
					subImage.setName(fileName);
					subImage.setType(contentType);

					if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
						// In "path" mode the old file is deleted and a new, randomly named file is
						// written, so the url changes on every update.
						deletePathFile(subImage.getUrl());

						String url = createPathFile(subCon, fileName);

						subImage.setUrl(url);
					}
					else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {
						hookUpdateImage(subImage, subCon);
					}
					else {
						subImage.setCon(subCon);
					}

					// Persists the changed url or bytes, name, type and date of the copy.
					ImageRemoteFactory.updateImage(subImage);
				}
			}

			image.setModifydate(now);
			image.setName(fileName);
			image.setType(contentType);

			if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
				deletePathFile(image.getUrl());

				String url = createPathFile(con, fileName);

				image.setUrl(url);
			}
			else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {
				hookUpdateImage(image, con);
			}
			else {
				image.setCon(con);
			}

			return ImageRemoteFactory.updateImage(image).getHttpInfo();
		}
		catch (IOException e) {
			throw new SysException(e);
		}
	}
	
	@Deprecated
	public static void hookAddImage(ImageHttpInfo image, byte[] con)
			throws DuplicateFileException, InvalidDataException {

		// Wraps the array in a stream and delegates to the stream overload.
		InputStream is = new UnsyncByteArrayInputStream(con);
		
		hookAddImage(image, is);
	}

	public static void hookAddImage(ImageHttpInfo image, InputStream is)
			throws DuplicateFileException, InvalidDataException {

		// The file name is computed before any hook call, so a missing name or code fails with
		// InvalidDataException before anything is written.
		String fileName = hookGetFileName(image);

		Hook hook = DLHookFactoryUtil.getInstance();
		
		// The file goes under the company code and the folder's crumb path, the same pair that
		// hookDelImage, hookUpdateImage and getImageCon use.
		hook.addFile(image.getCompanyCode(),
				DocumentLibraryUtil.getFoldersCrumbs(image.getFolderCode()), fileName, is);
	}

	public static void hookDelImage(ImageHttpInfo image)
			throws NoSuchFileException, InvalidDataException {

		// Uses the same name and path rules as hookAddImage, so it targets the file that
		// hookAddImage wrote.
		String fileName = hookGetFileName(image);

		Hook hook = DLHookFactoryUtil.getInstance();

		hook.deleteFile(image.getCompanyCode(),
				DocumentLibraryUtil.getFoldersCrumbs(image.getFolderCode()), fileName);
	}

	@Deprecated
	public static void hookUpdateImage(ImageHttpInfo image, byte[] con)
			throws NoSuchFileException, InvalidDataException {
		InputStream is = new UnsyncByteArrayInputStream(con);
		
		hookUpdateImage(image, is);
	}

	public static void hookUpdateImage(ImageHttpInfo image, InputStream is)
			throws NoSuchFileException, InvalidDataException {

		String fileName = hookGetFileName(image);

		Hook hook = DLHookFactoryUtil.getInstance();

		String path = DocumentLibraryUtil.getFoldersCrumbs(image.getFolderCode());

		try {
			// "1.0" is passed to the hook as given.
			hook.updateFile(image.getCompanyCode(),
					path, fileName, "1.0", is);
		}
		catch (NoSuchFileException e) {
			// On a BaseFileSystemHook a missing file turns the update into an add, and a
			// DuplicateFileException from that add is ignored. Other hooks pass on the
			// NoSuchFileException.
			if (hook instanceof BaseFileSystemHook) {
				try {
					hook.addFile(image.getCompanyCode(),
							path, fileName, is);
				} catch (DuplicateFileException e1) {
				}
			}
			else {
				throw e;
			}
		}
	}
	
	@Deprecated
	public static String createPathFile(byte[] con, String primitiveImageName)
		throws IOException {
		
		InputStream is = new UnsyncByteArrayInputStream(con);
		
		return createPathFile(is, primitiveImageName);
	}
	
	public static String createPathFile(InputStream is, String primitiveImageName)
			throws IOException {

		// Builds a relative path of the form <root dir>/<formatted date>/<timestamp><8 random
		// chars>.<extension of the given name>. The name itself is used only for its extension.
		StringBuffer sb = new StringBuffer();

		sb.append(PropsValues.IMAGE_FILE_PATH_ROOT_DIR);
		sb.append("/");
		sb.append(DateUtil.DATE_FORMAT.format(new Date()));
		sb.append("/");
		sb.append(Time.getTimestamp());
		// The random suffix makes a clash unlikely when two files are created with the same
		// timestamp.
		sb.append(PwdGenerator.getPassword(PwdGenerator.KEY2, 8));
		sb.append(".");
		sb.append(FileUtil.getExtension(primitiveImageName));

		// The file is written at DNE_HOME + "/" + path, but only the relative path is returned. It
		// is stored as the url, and getPathFile, getPathFileAsStream and deletePathFile prefix
		// DNE_HOME in the same way.
		File destination = new File(PropsValues.DNE_HOME + "/" + sb.toString());

		FileUtil.write(destination, is);

		return sb.toString();
	}
	
	@Deprecated
	public static byte[] getPathFile(String url) {
		// Reads the whole file into memory. An IOException becomes an unchecked SysException.
		File destination = new File(PropsValues.DNE_HOME + "/" + url);

		try {
			return FileUtil.getBytes(destination);
		}
		catch (IOException e) {
			throw new SysException(e);
		}
	}
	
	public static InputStream getPathFileAsStream(String url) {
		File destination = new File(PropsValues.DNE_HOME + "/" + url);

		try {
			// The caller owns the returned stream and must close it. A missing file surfaces as
			// SysException.
			return new FileInputStream(destination);
		}
		catch (IOException e) {
			throw new SysException(e);
		}
	}

	public static void deletePathFile(String url) {
		File destination = new File(PropsValues.DNE_HOME + "/" + url);

		// The result of the delete is not checked, so a missing file causes no error here.
		FileUtil.delete(destination);
	}

	/**
	 * 创建文件
	 *
	 * @param source
	 * @return 说明：返回相对路径
	 * 		新的代码请使用 createPathFile(InputStream is, String primitiveImageName) 方法
	 */
	@Deprecated
	public static String createPathFile(File source) {
		// As in the stream overload, the returned path includes the root dir, and the file is
		// written under DNE_HOME.
		StringBuffer sb = new StringBuffer();

		sb.append(PropsValues.IMAGE_FILE_PATH_ROOT_DIR);
		sb.append("/");
		sb.append(DateUtil.DATE_FORMAT.format(new Date()));
		sb.append("/");
		sb.append(Time.getTimestamp());
		sb.append(PwdGenerator.getPassword(PwdGenerator.KEY2, 8));
		sb.append(".");
		sb.append(FileUtil.getExtension(source.getName()));

		File destination = new File(PropsValues.DNE_HOME + "/" + sb.toString());

		FileUtil.copyFile(source, destination, false);

		return sb.toString();
	}

	public static boolean validateExetension(String fileName) {
		// Returns true at the first configured extension the name ends with. An empty extension
		// list rejects every name.
		for (String extension : PropsValues.IG_IMAGE_EXTENSIONS) {
			if (StringUtil.endsWith(fileName, extension)) {
				return true;
			}
		}

		return false;
	}

	public static boolean validateSize(int size) {
		// The limit is inclusive: with a maximum of 1024, a size of 1024 passes and 1025 fails.
		if (size > PropsValues.IG_IMAGE_MAX_SIZE) {
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 * 返回 buffer。<br>
	 * <br> 
	 * 
	 * @deprecated 请使用 {@link #getImageConAsStream(ImageHttpInfo)} 方法。
	 * 
	 * @param image
	 * @return buffer
	 * @throws NoSuchFileException
	 * @throws InvalidDataException 如果正在使用 BaseFileSystemHook，并设置要“显示原始文件名”
	 * 		（PropsValues.DL_HOOK_BASE_FILE_SYSTEM_SHOW_FILE_NAME == true），
	 * 		而图像名称为null时，抛出本异常。
	 */
	@Deprecated
	public static byte[] getImageCon(ImageHttpInfo image)
			throws NoSuchFileException, InvalidDataException {

		// Mirrors the three write paths. "path" reads the file named by url, "dl" asks the hook
		// using the name from hookGetFileName, and any other value returns the bytes held on the
		// record.
		if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
			return getPathFile(image.getUrl());
		}
		else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {

			Hook hook = DLHookFactoryUtil.getInstance();

			return hook.getFile(image.getCompanyCode(),
					DocumentLibraryUtil.getFoldersCrumbs(image.getFolderCode()),
					hookGetFileName(image));
		}
		else {
		    return image.getCon();
        }
	}
	
	public static InputStream getImageConAsStream(ImageHttpInfo image)
			throws NoSuchFileException, InvalidDataException {

		if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
			return getPathFileAsStream(image.getUrl());
		}
		else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {

			Hook hook = DLHookFactoryUtil.getInstance();

			// Same lookup as getImageCon, but returns a stream that the caller must close. The
			// company code is passed as a string here.
			return hook.getFileAsStream(image.getCompanyCode().toString(),
					DocumentLibraryUtil.getFoldersCrumbs(image.getFolderCode()),
					hookGetFileName(image));
		}
		else {
		    return new UnsyncByteArrayInputStream(image.getCon());
        }
	}

	public static ImageHttpInfo getImage(String imageId, HttpServletRequest request)
			throws DuplicateFileException, InvalidDataException, NoSuchFileException {
		// The record is fetched by its key. getImageUrl handles a null result.
		ImageHttpInfo image = ImageRemoteFactory.getImageByKey(imageId).getHttpInfo();

		if (image != null && image.getUrl() != null) {
			if (image.getUrl().toUpperCase().startsWith("HTTP:")) {
				return image;
			}
		}

		return image;
	}

	public static String getImageUrl(String imageId)
			throws DuplicateFileException, InvalidDataException, NoSuchFileException {

		// Generated URLs start with IMAGE_SERVER_URL when it is non-empty, otherwise with "/"
		// alone.
		String contextPath = "";

		if (!"".equals(PropsValues.IMAGE_SERVER_URL)) {
			contextPath = PropsValues.IMAGE_SERVER_URL;
		}

		ImageHttpInfo image = getImage(String.valueOf(imageId), null);

		// An unknown key yields the configured default image instead of an error.
		if (image == null) {
			return PropsValues.IMAGE_DEFAULT_IMAGE;
		}

		if (image != null && image.getUrl() != null) {

			// An absolute http or https url in any letter case is returned as stored.
			if (image.getUrl().toUpperCase().matches("HTTPS?:.*")) {
				return image.getUrl();
			}
		}

		// With an empty server url and a stored url "r/d/x.png", this returns "/r/d/x.png".
		if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_PATH)) {
			return contextPath + "/" + image.getUrl();
		}
		else if (PropsValues.IMAGE_STORAGE_TYPE.equals(STORAGE_DL)) {

			Hook hook = DLHookFactoryUtil.getInstance();
			
			// The URL follows the company/folder-crumbs/file-name layout that hookAddImage hands
			// to the hook, under the configured root URL.
			if (hook instanceof BaseFileSystemHook) {
				return contextPath + "/" + PropsValues.DL_HOOK_BASE_FILE_SYSTEM_ROOT_URL + "/" +
						image.getCompanyCode() + "/" +
						DocumentLibraryUtil.getFoldersCrumbs(image.getFolderCode()) + "/" +
						hookGetFileName(image);
			}
			else {
				// Other hooks, like the byte backend below, use the "/image?id=" endpoint with the
				// key.
				return contextPath + "/image?id=" + imageId;
			}
		}
		else {
			return contextPath + "/image?id=" + imageId;
		}
	}
}
