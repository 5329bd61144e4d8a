<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.mitenex.core.language.LocaleUtil, com.mitenex.core.props.PropsValues, java.util.Locale" %>
<ul class="language">
<%
	Locale current = (Locale) session.getAttribute("WW_TRANS_I18N_LOCALE");
	if (current == null) {
		current = request.getLocale();
	}
	for (int i = 0; i < PropsValues.LANGUAGE_LOCALES.length; i++) {
		String id = PropsValues.LANGUAGE_LOCALES[i];
		Locale locale = LocaleUtil.getLocale(id);
%>
<li<%= id.equals(LocaleUtil.toLanguageId(current)) ? " class=\"current\"" : "" %>><a href="<%= request.getContextPath() %>/Language.action?lg=<%= id %>"><%= locale.getDisplayName(locale) %></a></li>
<% } %>
</ul>
