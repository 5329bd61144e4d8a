/*
 * Prints the localized text of the tag's value for the language of the current Struts action
 * locale, and skips any body.
 */
package com.mitenex.core.taglib.ui;

import com.opensymphony.xwork2.ActionContext;
import com.mitenex.core.language.LocaleUtil;
import com.mitenex.core.language.LocalizationUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.util.Validator;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.tagext.TagSupport;

public class LanguageValTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	private static final Log _log = LogFactoryUtil.getLog(LanguageValTag.class);

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int doStartTag() {
		try {
			if(Validator.isNull(value)){
				pageContext.getOut().print("");
			}
			ActionContext ctx = ActionContext.getContext();

			Locale currentLocale = ctx.getLocale();

			// The Struts locale is turned into a language id for the lookup. An I/O failure while
			// printing is only logged, and the body is still skipped.
			String currentLanguageId = LocaleUtil.toLanguageId(currentLocale);
			pageContext
					.getOut()
					.print(LocalizationUtil.getLocalization(value,
							currentLanguageId,true));
		} catch (IOException e) {
			_log.error(e, e);
		}
		return SKIP_BODY;
	}

	public int doEndTag() {
		return EVAL_PAGE;
	}

}
