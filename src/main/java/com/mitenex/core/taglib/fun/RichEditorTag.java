/*
 * JSP tag that renders the rich text editor page. The body is skipped; at the end tag the textarea
 * id, upload root folder and file type are set as request attributes of the same names, the editor
 * page is included into a wrapping response, and the captured text is printed to the JSP writer.
 * Include failures are logged and page evaluation continues.
 */
package com.mitenex.core.taglib.fun;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.StringServletResponse;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class RichEditorTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;

	private static Log _log = LogFactoryUtil.getLog(RichEditorTag.class);

	private static final String _PAGE = "/pages/taglib/fun/editor/editor.jsp";

	private String textareaId;

	private String uploadRootFolder;

	private String fileType;

	public String getTextareaId() {
		return textareaId;
	}

	public void setTextareaId(String textareaId) {
		this.textareaId = textareaId;
	}

	public String getUploadRootFolder() {
		return uploadRootFolder;
	}

	public void setUploadRootFolder(String uploadRootFolder) {
		this.uploadRootFolder = uploadRootFolder;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public int doStartTag() {
		return SKIP_BODY;
	}

	public int doEndTag() {

		try {
			RequestDispatcher requestDispatcher = pageContext.getServletContext().getRequestDispatcher(_PAGE);

			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			// These must be set before the include, since the included page reads them from this
			// same request; a null value removes the attribute, as the servlet API defines, and
			// values remain on the request for later content.
			request.setAttribute("textareaId", textareaId);
			request.setAttribute("uploadRootFolder", uploadRootFolder);
			request.setAttribute("fileType", fileType);
			HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
			StringServletResponse stringResponse = new StringServletResponse(response);

			// The wrapper keeps the included output out of the real response so it can be written
			// through the JSP writer in page order.
			requestDispatcher.include(request, stringResponse);

			pageContext.getOut().print(stringResponse.getString());
		} catch (ServletException e) {
			_log.error(e, e);
		} catch (IOException e) {
			_log.error(e, e);
		}

		return EVAL_PAGE;
	}
}
