<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.mitenex.core.page.PageInfo" %>
<%
	// 参数名与PageFactory读取的一致：前缀（无前缀时为"_"）加"_p_"（页码）和"_mr_"（每页条数）
	String prefix = (String) request.getAttribute("prefix");
	String p = (prefix == null || prefix.trim().length() == 0) ? "_" : prefix;
	PageInfo pageInfo = (PageInfo) request.getAttribute("pageInfo");
	int pageCount = ((Number) request.getAttribute("pageCount")).intValue();
	int curPage = ((Number) request.getAttribute("curPage")).intValue();
	int[] deltas = (int[]) request.getAttribute("deltas");
	String size = p + "_mr_=" + pageInfo.getPageSize();
%>
<form class="pager" method="get">
<% if (Boolean.TRUE.equals(request.getAttribute("showCount"))) { %>
<span class="count"><%= pageInfo.getTotalCount() %></span>
<% } %>
<% if (curPage > 1) { %>
<a href="?<%= p %>_p_=1&amp;<%= size %>">|&lt;</a> <a href="?<%= p %>_p_=<%= curPage - 1 %>&amp;<%= size %>">&lt;</a>
<% } %>
<span class="cur"><%= curPage %></span>/<span class="pages"><%= pageCount %></span>
<% if (curPage < pageCount) { %>
<a href="?<%= p %>_p_=<%= curPage + 1 %>&amp;<%= size %>">&gt;</a> <a href="?<%= p %>_p_=<%= pageCount %>&amp;<%= size %>">&gt;|</a>
<% } %>
<input type="text" name="<%= p %>_p_" value="<%= curPage %>" size="3"/>
<select name="<%= p %>_mr_" onchange="this.form.submit()">
<% for (int i = 0; i < deltas.length; i++) { %>
<option value="<%= deltas[i] %>"<%= deltas[i] == pageInfo.getPageSize() ? " selected=\"selected\"" : "" %>><%= deltas[i] %></option>
<% } %>
</select>
</form>
