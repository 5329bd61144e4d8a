/*
 * Renders a link to a document-library file. It first confirms that the file exists through
 * FileentryServiceRemoteFactory, then builds the URL with DocumentLibraryUtil. When no document
 * server URL is configured, it prefixes a context path. The anchor text is the HTML-escaped file
 * name. A missing id or file prints nothing, and exceptions are logged.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.documentlibrary.util.DocumentLibraryUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.FileentryHttpInfo;
import com.mitenex.remote.FileentryServiceRemoteFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class DocumentTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private static final Log _log = LogFactoryUtil.getLog(DocumentTag.class);

	private String docId;

	/**
	 * Context name used instead of the request's context path for local URLs; the code adds the
	 * leading slash itself.
	 */
	private String cx;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	@Override
	public int doStartTag() {
		try {
			if (!Validator.isNotNull(docId)) {
				return SKIP_BODY;
			}
			FileentryHttpInfo file = FileentryServiceRemoteFactory
					.getFileentryByKey(docId).getHttpInfo();
			// The lookup result is used only for the file name; the link itself comes from docId.
			if (file != null) {
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
				StringBuffer buf = new StringBuffer();
				String url = DocumentLibraryUtil.getDocUrl(docId);
				// Example: doc URL "/d/7" with cx "shop" gives "/shop/d/7"; with cx empty and
				// context path "/app" it gives "/app/d/7".
				if ("".equals(PropsValues.DOC_SERVER_URL)) {// 如果是本地服务器自己处理地址
					if (Validator.isNull(cx)) {
						url = request.getContextPath() + url;
					} else {
						url = "/" + cx + url;
					}
				}
				buf.append("<a href=\"");
				buf.append(url);
				buf.append("\">");
				// The name is escaped so markup characters in it display as text.
				buf.append(_escapeHtml(file.getName()));
				buf.append("</a>");
				pageContext.getOut().print(buf.toString());
			}
		} catch (Exception e) {
			_log.error(e, e);
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

	/**
	 * Replaces &, <, >, " and ' with entities, and returns an empty string for null; "a<b" becomes
	 * "a&lt;b".
	 */
	private static String _escapeHtml(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
