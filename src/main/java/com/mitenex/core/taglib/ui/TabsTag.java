/*
 * Builds a nav-tabs HTML list and prints it directly. The selected tab comes from the request
 * parameter tab, then from the current attribute, then from the first name, and is stored back on
 * the request as tab. Each name becomes a list item with a localized label. The selected item
 * links to # with no handler. The others link to the href at the same position with the tab name
 * appended, or to # when no href exists at that position.
 */
package com.mitenex.core.taglib.ui;

import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.util.StringUtil;
import com.mitenex.core.util.Validator;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * @Description: Tabs
 */
public class TabsTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private static Log _log = LogFactoryUtil.getLog(TabsTag.class);
	/**
	 * the tabs name for display ,must not be null.
	 */
	private String names;
	/**
	 * the href when click the tab, ex: hrefs='a.fit?tab=,b.fit?'
	 */
	private String hrefs;
	/**
	 * click for other if set click property must be set
	 */
	private String clicks;

	/**
	 * 选中
	 */
	private String current;

	public String getHrefs() {
		return hrefs;
	}

	public void setHrefs(String hrefs) {
		this.hrefs = hrefs;
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}

	public String getClicks() {
		return clicks;
	}

	public void setClicks(String clicks) {
		this.clicks = clicks;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	@Override
	public int doStartTag() {
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			// Without names nothing is printed and the request gets no tab attribute.
			if (Validator.isNull(names)) {
				return SKIP_BODY;
			}
			String[] tabNames = StringUtil.split(names);
			String[] tabClicks = StringUtil.split(clicks);
			String[] tabHrefs = StringUtil.split(hrefs);

			String currentTab = request.getParameter("tab");

			if (Validator.isNull(currentTab)) {
				if (Validator.isNotNull(current)) {
					currentTab = current;
				} else {
					currentTab = tabNames[0];
				}
			}
			request.setAttribute("tab", currentTab);
			
			final StringBuffer buf = new StringBuffer();
			buf.append("<ul class='nav nav-tabs'>");
			for (int i = 0; i < tabNames.length; i++) {
				final String name = tabNames[i];
				buf.append("<li class=\"");
				if (currentTab.equals(name)) {
					buf.append("active");
				} else {
					buf.append("");
				}
				// Clicking an item moves the menu-1 class from its siblings to the clicked item,
				// turning those siblings to menu-2.
				buf.append("\" onclick=\"jQuery(this).parent().children('.menu-1').addClass('menu-2');"
						+ "jQuery(this).parent().children('.menu-1').removeClass('menu-1');"
						+ "jQuery(this).addClass('menu-1');"
						+ "jQuery(this).removeClass('menu-2')\">");
				if (currentTab.equals(name)) {
					buf.append("<a href=\"#\" ");
				} else {
					buf.append("<a href=\"");
					// Hrefs and clicks pair with names by position and may be shorter than names.
					// A href containing ? gets &tab=name appended, and any other href gets
					// ?tab=name. With context /app, href b.fit? and name x, the link is
					// /app/b.fit?&tab=x.
					if (tabHrefs.length > i) {
						buf.append(request.getContextPath() + "/" + tabHrefs[i]);
						if (tabHrefs[i].indexOf("?") != -1) {
							buf.append("&tab=" + name);
						} else {
							buf.append("?tab=" + name);
						}
					} else {
						buf.append("#");
					}
					buf.append("\" onclick=\"");
					buf.append(tabClicks.length > i ? tabClicks[i] : "void(0)");
					buf.append("\"");
				}
				buf.append("/>");
				// The label is the localized text found for the tab name as key, under the
				// request's locale.
				buf.append(LocalizedTextUtil.findText(TabsTag.class, name,
						request.getLocale()));
				buf.append("</a></li>");
			}
			buf.append("</ul>");
			pageContext.getOut().print(buf.toString());
		} catch (IOException e) {
			_log.error("Tabs tag error:", e);
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

}
