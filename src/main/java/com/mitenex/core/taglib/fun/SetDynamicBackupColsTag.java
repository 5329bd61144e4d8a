/*
 * JSP tag that loads the remote configs named dyna.backup.cols. plus the given class's full name
 * for the current company, localizes each value to the request's locale, and stores a map from
 * section to value in the request under the var name. The body is skipped and nothing is written
 * to the page.
 */
package com.mitenex.core.taglib.fun;

import com.mitenex.core.language.LocaleUtil;
import com.mitenex.core.language.LocalizationUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.ConfigHttpInfo;
import com.mitenex.remote.ConfigRemoteFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 取得动态备份属性列
 * 
 */
public class SetDynamicBackupColsTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private Class<?> clazz;

	private String var;

	public Class<?> getClazz() {
		return clazz;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public String getVar() {
		return var;
	}

	public void setVar(String var) {
		this.var = var;
	}

	public int doStartTag() {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		Locale locale = request.getLocale();

		Map<String, String> map = new HashMap<String, String>();

		// clazz must be set, otherwise getName throws NullPointerException; for a class
		// com.example.Order the name looked up is dyna.backup.cols.com.example.Order.
		List<ConfigHttpInfo> configs = ConfigRemoteFactory.findConfigsByName(PrincipalThreadLocal.getCompany(),
				"dyna.backup.cols." + clazz.getName()).getHttpInfoList();

		// When no configs come back the map stays empty but is still stored, so the page always
		// finds var set.
		if (Validator.isNotNull(configs)) {

			for (ConfigHttpInfo config : configs) {
				String value = config.getValue();
				String currentLanguageId = LocaleUtil.toLanguageId(locale);
				value = LocalizationUtil.getLocalization(value, currentLanguageId, true);
				// Two configs with the same section keep the later value.
				map.put(config.getSection(), value);
			}
		}

		request.setAttribute(var, map);

		return SKIP_BODY;
	}

	public int doEndTag() {
		return EVAL_PAGE;
	}
}
