package com.mitenex.core.taglib.ui;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import net.sf.json.JSONObject;

public class ParseJSONTag extends TagSupport {
	private static final long serialVersionUID = 1L;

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
					if (obj.get(key) != null) {
						backStr = (String) obj.get(key);
					}
				} catch (Exception e) {
				}
				writer.print(backStr);
			}
		} catch (Exception e) {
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
