/*
 * Prints one property of a bean, read with Jodd's BeanUtil using col as the property name and
 * written with toString. A null bean or null value prints nothing. Only I/O errors from writing
 * are caught; any runtime exception from the property lookup leaves the tag.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.util.Validator;

import java.io.IOException;

import javax.servlet.jsp.tagext.TagSupport;

import jodd.bean.BeanUtil;

public class DynamicColValTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	private static final Log _log = LogFactoryUtil.getLog(DynamicColValTag.class);

	private String col;

	private Object obj;

	public String getCol() {
		return col;
	}

	public void setCol(String col) {
		this.col = col;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	@Override
	public int doStartTag() {
		try {
			if (Validator.isNull(obj)) {
				return SKIP_BODY;
			}
			Object colValue = BeanUtil.getProperty(obj, col);
			// Skips output for a null property value, which would otherwise fail on toString.
			if (Validator.isNull(colValue)) {
				return SKIP_BODY;
			}
			pageContext.getOut().print(colValue.toString());
		} catch (IOException e) {
			_log.error(e, e);
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}
}
