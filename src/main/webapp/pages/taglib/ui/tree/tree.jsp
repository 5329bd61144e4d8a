<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="net.sf.json.JSONArray, net.sf.json.JSONObject" %>
<%!
	private void _node(StringBuilder sb, JSONArray nodes, boolean showcheck) {
		sb.append("<ul>");
		for (int i = 0; i < nodes.size(); i++) {
			JSONObject n = nodes.getJSONObject(i);
			sb.append("<li id=\"").append(n.get("id")).append("\" data-value=\"").append(n.get("value"));
			sb.append("\" data-has-children=\"").append(n.get("hasChildren")).append("\" data-complete=\"").append(n.get("complete")).append("\">");
			if (showcheck) {
				sb.append("<input type=\"checkbox\" value=\"").append(n.get("value")).append("\"");
				sb.append("1".equals(String.valueOf(n.get("checkstate"))) ? " checked=\"checked\"/>" : "/>");
			}
			sb.append("<span>").append(n.get("text")).append("</span>");
			if (n.has("ChildNodes")) {
				_node(sb, n.getJSONArray("ChildNodes"), showcheck);
			}
			sb.append("</li>");
		}
		sb.append("</ul>");
	}
%>
<%
	StringBuilder sb = new StringBuilder();
	_node(sb, (JSONArray) request.getAttribute("data"), Boolean.TRUE.equals(request.getAttribute("showcheck")));
%>
<div id="${treeId}" class="tree" data-asyn="${asyn}" data-url="${url}" data-service="${service}" data-isexpand="${isexpand}" data-cascadecheck="${cascadecheck}" data-oncheckboxclick="${oncheckboxclick}" data-onnodeclick="${onnodeclick}"><%= sb %></div>
<script type="text/javascript">var ${treeId}_data = ${data};</script>
