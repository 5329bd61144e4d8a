/*
 * Prints one field of a JSON object string and then evaluates the tag's body. The string is parsed
 * with json-lib, and the field named by key is printed as text. An empty string is printed when
 * the field is missing, is JSON null, or parsing fails. Nothing is printed when no string was set.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

public class ParseJSONTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	private static final Log _log = LogFactoryUtil.getLog(ParseJSONTag.class);

	private String key;

	private String jsonStr;

	public String getValue() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public int doStartTag() {
		JspWriter writer = pageContext.getOut();
		String backStr = "";
		try {
			if (jsonStr != null) {
				try {
					JSONObject obj = JSONObject.fromObject(jsonStr);
					if (!JSONUtils.isNull(obj.get(key))) {
						backStr = obj.getString(key);
					}
				} catch (Exception e) {
					_log.error(e, e);
				}
				writer.print(backStr);
			}
		} catch (Exception e) {
			// If writing to the page fails, the body is skipped instead of included.
			return SKIP_BODY;
		}
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() {
		return EVAL_PAGE;
	}

	public static void main(String[] args) {
		JSONObject obj = new JSONObject();
		obj.put("a", 'w');
		obj.put("b", "");
		System.out.println(obj);
	}
}
