/*
 * Serves an image by id. The id parameter is resolved through ImageUtil, the content type comes
 * from the image found, and its content stream is read in full and written as the response body.
 */
package com.mitenex.core.file;

import com.mitenex.core.image.ImageUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.ServletResponseUtil;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.ImageHttpInfo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *<div class="zh">
 *		显示图像（/image?id=，ImageUtil.getImageUrl生成的地址）
 *</div>
 */
public class ImageServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void service(HttpServletRequest request,
	HttpServletResponse response) throws IOException, ServletException {
		try {
			String id = request.getParameter("id");
			ImageHttpInfo image = Validator.isNull(id) ? null : ImageUtil.getImage(id, request);
			// A missing or unknown id only logs a warning and returns, leaving an empty response
			// with the default status.
			if (image == null) {
				_log.warn("invalid image id : " + id);
				return;
			}
			response.setContentType(image.getType());
			ServletResponseUtil.write(response, FileUtil.getBytes(ImageUtil.getImageConAsStream(image)));
		}
		catch (Exception e) {
			// Every exception is logged and swallowed here, so the client gets no error status
			// from this method.
			_log.error("ImageServlet - > show image error : ", e);
		}
	}

	private static Log _log = LogFactoryUtil.getLog(ImageServlet.class);

}
