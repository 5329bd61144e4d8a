<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.mitenex.core.language.LocalizationUtil, com.mitenex.core.taglib.ui.MenuCurmbsTag, com.mitenex.remote.MenuHttpInfo, com.mitenex.remote.MenuServiceRemoteFactory, com.opensymphony.xwork2.util.LocalizedTextUtil, java.util.List" %>
<div class="curmbs">
<span><%= LocalizedTextUtil.findText(MenuCurmbsTag.class, (String) request.getAttribute("firstName"), request.getLocale()) %></span>
<%
	MenuHttpInfo menu = (MenuHttpInfo) session.getAttribute("CURRENT_MENU");
	if (menu != null) {
		List<MenuHttpInfo> crumbs = MenuServiceRemoteFactory.getMenusCrumbs(menu).getHttpInfoList();
		for (int i = 0; crumbs != null && i < crumbs.size(); i++) {
%>
&gt; <span><%= LocalizationUtil.getLocalization(crumbs.get(i).getName(), request.getLocale().toString()) %></span>
<%
		}
	}
%>
</div>
