/*
 * Switches the session's Struts locale from the lg request parameter, then redirects back to the
 * last recorded page, or to the context root when none is stored.
 */
package com.mitenex.core.language;

import com.opensymphony.xwork2.ActionContext;
import com.mitenex.core.action.DneAction;
import com.mitenex.core.util.Validator;

public class LanguageAction extends DneAction{
  private static final long serialVersionUID = 1L;

  @Override
  public String execute() throws Exception {
    // Without an "lg" parameter the session keeps its locale and the redirect still happens.
    String ln = this.getRequest().getParameter("lg");
    String redirect = (String)ActionContext.getContext().getSession().get("CURRENT_URI");
    if(redirect == null){
      redirect = this.getRequest().getContextPath();
    }
    if(Validator.isNotNull(ln)){
      // WW_TRANS_I18N_LOCALE is the session key that Struts' i18n handling reads the locale from.
      this.getRequest().getSession().setAttribute("WW_TRANS_I18N_LOCALE",LocaleUtil.getLocale(ln));
    }

    this.getReponse().sendRedirect(redirect);

    return null;
  }

}
