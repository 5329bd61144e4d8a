/*
 * Renders an association widget by placing data on the request and including associate.jsp, whose
 * output is captured and printed into the current page. When identifiers are given, it pairs each
 * identifier with the action at the same position into a JSON array under "arr" and sets "filter"
 * to true. Otherwise it passes the raw actions string as "action" with "filter" false. Every
 * attribute is set before the include because the page reads them from the request during it. Any
 * exception is logged and the body is still skipped.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.servlet.StringServletResponse;
import com.mitenex.core.util.StringUtil;
import com.mitenex.core.util.Validator;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AssociateTag extends TagSupport {
	private static Log _log = LogFactoryUtil.getLog(AssociateTag.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Split with StringUtil.split and matched by position against the split actions.
	 */
	private String identifiers;

	private String actions;

	private String elementId;

	public String getIdentifiers() {
		return identifiers;
	}

	public void setIdentifiers(String identifiers) {
		this.identifiers = identifiers;
	}

	public String getActions() {
		return actions;
	}

	public void setActions(String actions) {
		this.actions = actions;
	}

	public String getElementId() {
		return elementId;
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	private static final String _PAGE = "/pages/taglib/ui/associate/associate.jsp";

	@SuppressWarnings("unchecked")
	@Override
	public int doStartTag() {
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			// Without a target element id nothing is rendered and no request attribute is set.
			if (Validator.isNull(elementId)) {
				return SKIP_BODY;
			}
			if (identifiers != null) {
				request.setAttribute("filter", true);
				String identifiers[] = StringUtil.split(this.identifiers);
				String actions[] = StringUtil.split(this.actions);
				// Mismatched counts, such as three identifiers and two actions, render nothing
				// rather than a partial pairing.
				if (identifiers.length != actions.length) {
					return SKIP_BODY;
				}
				JSONArray jsonArr = new JSONArray();
				// Example: identifiers [a, b] and actions [view, edit] give [{ident:a,
				// action:view}, {ident:b, action:edit}].
				for (int i = 0; i < identifiers.length; i++) {
					JSONObject json = new JSONObject();
					json.put("ident", identifiers[i]);
					json.put("action", actions[i]);
					jsonArr.add(json);
				}
				request.setAttribute("arr", jsonArr);
			} else {
				request.setAttribute("filter", false);
				request.setAttribute("action", actions);
			}
			request.setAttribute("id", elementId);
			RequestDispatcher requestDispatcher = this.pageContext.getServletContext()
					.getRequestDispatcher(_PAGE);
			HttpServletResponse response = (HttpServletResponse) this.pageContext.getResponse();
			// Capturing the include in a string response lets the markup go out through the page's
			// JspWriter, in order with the surrounding output.
			StringServletResponse stringResponse = new StringServletResponse(response);
			requestDispatcher.include(request, stringResponse);
			this.pageContext.getOut().print(stringResponse.getString());
		} catch (Exception e) {
			_log.error(e, e);
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}
}
