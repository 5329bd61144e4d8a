/*
 * Serves a stored document-library file over HTTP, found by the id request parameter, with support
 * for one byte range from the RANGE header. The service method resolves the entry and opens its
 * content through the DL hook, using the company code, the folder crumbs and the hook file name.
 * It turns the range into a skip offset and an optional length, then writes either a named file
 * response or raw bytes. Afterwards it raises the read count; errors are logged and mapped to a
 * status code, and the stream is closed in the finally block.
 */
package com.mitenex.core.file;

import com.mitenex.core.documentlibrary.NoSuchFileException;
import com.mitenex.core.documentlibrary.util.DLHookFactoryUtil;
import com.mitenex.core.documentlibrary.util.DocumentLibraryUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.ServletResponseUtil;
import com.mitenex.core.util.MimeUtil;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.FileentryHttpInfo;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 *<div class="zh">
 *		通过servlet机制来显示文件信息
 *</div> 
 */
public class FileServlet extends HttpServlet {
	
	private static final long serialVersionUID = 1L;

	public void service(HttpServletRequest request,
	HttpServletResponse response) throws IOException, ServletException {
		InputStream is = null;
		try {
			String id = request.getParameter("id");

			// A missing id only logs a warning and returns without setting any status, whereas an
			// unknown key gets a 404.
			if (Validator.isNull(id)) {
				_log.warn("invalid image id : " + id);
				return;
			}
			FileentryHttpInfo file =DocumentLibraryUtil.getFileEntryByKey(id);
			if(file == null ){
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			
			is=DLHookFactoryUtil.getInstance().
			getFileAsStream(file.getCompanyCode().toString(), 
					DocumentLibraryUtil.getFoldersCrumbs(file.getFolderCode()), DocumentLibraryUtil.hookGetFileName(file));
			Long size = file.getSize();
			//next,file range
			String range =  request.getHeader("RANGE");
			
			Long skip = null;
			Long length = null;
			if (Validator.isNotNull(range)) {
				// For "bytes=100-199" the split gives ["bytes=100","199"], so skip is 100 and
				// length 100; for "bytes=100-" String.split drops the trailing empty element, so
				// length stays null and everything from byte 100 to the end is sent.
				String[] bounds = range.split("-");
				String start = bounds[0].replaceAll("bytes=", "").trim();
				//只给出末尾字节数（bytes=-N）时取文件的最后N个字节
				skip = start.length() == 0 ? Math.max(0L, size - Long.valueOf(bounds[1].trim())) : Long.valueOf(start);
				length = bounds.length > 1 && start.length() > 0 ? Long.valueOf(Long.valueOf(bounds[1].trim())-skip+1):null;
				//客户端请求不在范围内
				if(skip < 0 || skip >= size){
					response.setHeader("Content-Range", "bytes */" + size);
					response.sendError(HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE);
					return;
				}
				
				// An end past the file size is clamped, for example "bytes=100-5000" on a
				// 2000-byte file gives length 1900.
				if (bounds.length > 1 && skip != null && (Long.valueOf(bounds[1].trim())) > size) {
					length = size - skip;
				}
				
				// A negative length (end before start) or an oversize length is dropped to null,
				// so the response falls back to sending from skip to the end of the file.
				if (skip != null && length != null
						&& (length < 0 || length > size - skip)) {
					length = null;
				}
				// When length is null the range end reported is size-1, for example "bytes
				// 1500-1999/2000".
				response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
				response.setHeader("Content-Range", "bytes " + skip + "-"
						+ (length == null ? size - 1 : skip + length - 1) + "/" + size);
			}
			
			if (Validator.isNotNull(file.getName())) {
				String contentType =MimeUtil.getMimiTypeMap().getContentType(file.getName());

				response.setContentType(contentType);
				
				// With both bounds known, the slice is read into a byte array; otherwise the
				// stream is advanced by skip and sent with the remaining count, size minus skip.
				if(Validator.isNotNull(skip) && Validator.isNotNull(length)){
					byte[] bytes = FileUtil.read(is, skip.intValue(),length.intValue());
					ServletResponseUtil.sendFile(response, file.getName(), bytes, contentType);
				}else{
					if(Validator.isNotNull(skip)){
						is.skip(skip);
					}
					ServletResponseUtil.sendFile(response, file.getName(), is, skip == null ? size : size - skip, 
							contentType);
				}
			}
			else {
				if(Validator.isNotNull(skip) && Validator.isNotNull(length)){
					byte[] bytes = FileUtil.read(is, skip.intValue(),length.intValue());
					ServletResponseUtil.write(response, bytes);
				}else{
					if(Validator.isNotNull(skip)){
						is.skip(skip);
					}
					ServletResponseUtil.write(response, is, skip == null ? size : size - skip);
					
				}
			}
			// The read count is raised only after the body was written; any exception earlier
			// skips it.
			DocumentLibraryUtil.addReadCount(file.getFileCode());
		}
		catch (Exception e) {
			_log.error("FileServlet - > show file error : ",e);
			// A malformed range number raises NumberFormatException and maps to 416, and
			// NoSuchFileException maps to 404; once the response is committed no status can be
			// sent, so only the log entry remains.
			if (!response.isCommitted()) {
				response.sendError(e instanceof NoSuchFileException ? HttpServletResponse.SC_NOT_FOUND
						: e instanceof NumberFormatException ? HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE
						: HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		finally {
			if (is != null) {
				is.close();
			}
		}
	}
	
	private static Log _log =LogFactoryUtil.getLog(FileServlet.class);

}
