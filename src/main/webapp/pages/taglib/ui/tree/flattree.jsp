<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="net.sf.json.JSONArray, net.sf.json.JSONObject" %>
<%
	JSONObject root = (JSONObject) request.getAttribute("root");
	JSONArray data = (JSONArray) request.getAttribute("data");
%>
<div id="${treeId}" class="flattree" data-url="${url}" data-service="${service}">
<ul><li id="<%= root.get("id") %>" data-value="<%= root.get("value") %>"><span><%= root.get("text") %></span><ul>
<% for (int i = 0; i < data.size(); i++) { JSONObject n = data.getJSONObject(i); %>
<li id="<%= n.get("id") %>" data-value="<%= n.get("value") %>"><span><%= n.get("text") %></span></li>
<% } %>
</ul></li></ul>
</div>
