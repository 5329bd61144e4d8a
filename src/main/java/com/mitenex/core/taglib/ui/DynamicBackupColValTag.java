/*
 * Prints the value of one column that DynamicColUtil extracts from an XML string given as a tag
 * attribute. Null or empty XML, or an empty result, prints nothing. Only I/O errors from writing
 * are caught.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.dynamic.table.DynamicColUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.util.Validator;

import java.io.IOException;

import javax.servlet.jsp.tagext.TagSupport;

public class DynamicBackupColValTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	private static final Log _log = LogFactoryUtil
	.getLog(DynamicBackupColValTag.class);

	private String col;
	/**
	 * Source XML from which the column named by col is read.
	 */
	private String xml;

	public String getCol() {
		return col;
	}

	public void setCol(String col) {
		this.col = col;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	@Override
	public int doStartTag() {
		try {
			if (Validator.isNull(xml)) {
				return SKIP_BODY;
			}
			String colValue = DynamicColUtil.getValByCol(xml, col);
			// An empty extracted value writes nothing rather than an empty string.
			if (Validator.isNull(colValue)) {
				return SKIP_BODY;
			}
			pageContext.getOut().print(colValue);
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
