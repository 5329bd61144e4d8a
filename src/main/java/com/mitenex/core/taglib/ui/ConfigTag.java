/*
 * Prints a configuration value looked up by name and section for the company bound to the current
 * thread. When a locale is set, the matching localization is extracted from the stored value. A
 * missing entry or an empty value prints nothing. Only I/O errors from writing are caught; any
 * other exception leaves the tag.
 */
package com.mitenex.core.taglib.ui;

import com.mitenex.core.language.LocaleUtil;
import com.mitenex.core.language.LocalizationUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.util.Validator;
import com.mitenex.remote.ConfigHttpInfo;
import com.mitenex.remote.ConfigRemoteFactory;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.tagext.TagSupport;

public class ConfigTag extends TagSupport {

	private static final long serialVersionUID = 1L;
	private static final Log _log = LogFactoryUtil.getLog(ConfigTag.class);

	private String name;
	private String section;
	/**
	 * When null, the stored value is printed as is; otherwise it selects the language passed to
	 * LocalizationUtil.
	 */
	private Locale locale;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	@Override
	public int doStartTag() {
		try {
			ConfigHttpInfo config = ConfigRemoteFactory
					.getConfigsByNameAndSection(PrincipalThreadLocal.getCompany(), name, section)
					.getHttpInfo();
			// No config entry for this name and section renders nothing.
			if (config == null) {
				return SKIP_BODY;
			}
			String value = config.getValue();
			if (Validator.isNull(value)) {
				return SKIP_BODY;
			}
			if (locale == null) {
				pageContext.getOut().print(value);
			} else {
				// The locale is turned into the language id string that LocalizationUtil expects.
				String currentLanguageId = LocaleUtil.toLanguageId(locale);
				pageContext.getOut().print(
						LocalizationUtil.getLocalization(value, currentLanguageId, true));
			}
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
