/*
 * Writes an img element for an image id. Optional attributes are appended only when set, and alt
 * and title are escaped with Spring's HtmlUtils. The src comes from ImageUtil and gets a context
 * path prefix when no image server URL is configured and the URL is not already an absolute http
 * or https address. A missing id prints nothing, and exceptions are logged.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.image.ImageUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.util.Validator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.web.util.HtmlUtils;

public class ImageTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	private static final Log _log = LogFactoryUtil.getLog(ImageTag.class);

	private String imageId;// 图片ID

	private String cx;

	/**
	 * Pixel sizes; a width of 120 is written as width='120px'.
	 */
	private Integer width;
	private Integer height;
	/**
	 * Class, onclick and style values are written into the tag as given, without escaping.
	 */
	private String styleClass;
	private String alt;
	private String title;
	private String onclick;
	private String styleCss;

	public String getStyleCss() {
		return styleCss;
	}

	public void setStyleCss(String styleCss) {
		this.styleCss = styleCss;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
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
			if (Validator.isNotNull(imageId)) {
				HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
				StringBuffer buf = new StringBuffer();
				// Each attribute fragment carries its own surrounding spaces, so they can be
				// concatenated without separators.
				if (Validator.isNotNull(getWidth())) {
					buf.append(" width='" + getWidth() + "px' ");
				}
				if (Validator.isNotNull(getHeight())) {
					buf.append(" height='" + getHeight() + "px' ");
				}
				if (Validator.isNotNull(getAlt())) {
					buf.append(" alt='" + HtmlUtils.htmlEscape(getAlt()) + "' ");
				}
				if (Validator.isNotNull(getTitle())) {
					buf.append(" title='" + HtmlUtils.htmlEscape(getTitle()) + "' ");
				}
				if (Validator.isNotNull(getStyleClass())) {
					buf.append(" class='" + getStyleClass() + "' ");
				}
				if (Validator.isNotNull(getOnclick())) {
					buf.append(" onclick='" + getOnclick() + "' ");
				}
				if (Validator.isNotNull(getStyleCss())) {
					buf.append(" style='" + getStyleCss() + "' ");
				}
				String url = ImageUtil.getImageUrl(imageId);
				// Upper-casing before the match makes "http:", "HTTPS:" and mixed-case schemes all
				// count as absolute. Example: "/img/5" with cx empty and context path "/app"
				// becomes "/app/img/5"; with cx "site" it becomes "/site/img/5".
				if ("".equals(PropsValues.IMAGE_SERVER_URL) && !url.toUpperCase().matches("HTTPS?:.*")) {// 如果是本地服务器自己处理地址
					if (Validator.isNull(cx)) {
						url = request.getContextPath() + url;
					} else {
						url = "/" + cx + url;
					}
				}
				// Attribute values are single-quoted, matching the fragments built above.
				String img = "<img src='" + url + "' " + buf.toString() + "/>";
				pageContext.getOut().print(img);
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
}
