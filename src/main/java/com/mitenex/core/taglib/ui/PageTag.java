/*
 * Renders a pager by resolving the current page state, deriving page numbers from it and including
 * a JSP fragment that draws the controls. A non-empty prefix selects a prefixed page state from
 * the request; otherwise the default one is used. Every value reaches the fragment as a request
 * attribute, set before the include, and the captured output is printed in place of the tag.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.page.PageFactory;
import com.mitenex.core.page.PageInfo;
import com.mitenex.core.servlet.StringServletResponse;
import com.mitenex.core.util.GetterUtil;
import com.mitenex.core.util.StringUtil;
import com.mitenex.core.util.Validator;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

public class PageTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private static Log _log = LogFactoryUtil.getLog(PageTag.class);

	private String prefix;

	private boolean showCount = true;

	/**
	 * Page-size choices offered to the fragment; they are split and converted to integers before
	 * being stored on the request.
	 */
	private String deltas = "5,10,20,50";

	public String getDeltas() {
		return deltas;
	}

	public void setDeltas(String deltas) {
		this.deltas = deltas;
	}

	public boolean isShowCount() {
		return showCount;
	}

	public void setShowCount(boolean showCount) {
		this.showCount = showCount;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public int doStartTag() {
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			PageInfo pageInfo = null;
			if (Validator.isNull(prefix)) {
				pageInfo = PageFactory.getPageInfo(request);
			} else {
				pageInfo = PageFactory.getPageInfo(request, prefix);
			}
			request.setAttribute("prefix", prefix);
			request.setAttribute("pageInfo", pageInfo);
			request.setAttribute("showCount", showCount);
			request.setAttribute("deltas",
					GetterUtil.getIntegerValues(StringUtil.split(deltas)));
			// The page count rounds up. 45 items at 10 per page give 45 / 10 + 1 = 5, while 40
			// items give exactly 4.
			request.setAttribute(
					"pageCount",
					pageInfo.getTotalCount() % pageInfo.getPageSize() == 0 ? pageInfo
							.getTotalCount() / pageInfo.getPageSize()
							: pageInfo.getTotalCount() / pageInfo.getPageSize()
									+ 1);
			// Pages are numbered from 1, so an offset of 20 with a page size of 10 gives 20 / 10 +
			// 1 = 3.
			request.setAttribute("curPage", pageInfo.getOffset()
					/ pageInfo.getPageSize() + 1);

			RequestDispatcher requestDispatcher = pageContext
					.getServletContext().getRequestDispatcher(_PAGE);

			HttpServletResponse response = (HttpServletResponse) pageContext
					.getResponse();

			StringServletResponse stringResponse = new StringServletResponse(
					response);

			requestDispatcher.include(request, stringResponse);
			pageContext.getOut().print(stringResponse.getString());
		} catch (Exception e) {
			// Any exception, such as a page size of 0 in the arithmetic above, is only logged, so
			// the tag prints nothing.
			_log.error(e, e);
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

	private static final String _PAGE = "/pages/taglib/ui/page/page.jsp";

}
