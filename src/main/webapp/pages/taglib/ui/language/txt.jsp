<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.mitenex.core.language.LocalizationUtil" %>
<%
	// 每种语言一个输入框，输入时把各语言的值写成LocalizationUtil读取的XML，放入名为key的隐藏域
	String key = (String) request.getAttribute("key");
	String value = (String) request.getAttribute("value");
	String current = (String) request.getAttribute("currentLanguageId");
	String defaultId = (String) request.getAttribute("defaultLanguageId");
	String[] locales = (String[]) request.getAttribute("locales");
%>
<span class="language-txt" id="<%= key %>_txt">
<select style="${selectCssStyle}" onchange="var s=this.parentNode.getElementsByTagName('input');for(var i=1;i<s.length;i++){s[i].style.display=s[i].getAttribute('data-language-id')==this.value?'':'none';}">
<% for (int i = 0; i < locales.length; i++) { %>
<option value="<%= locales[i] %>"<%= locales[i].equals(current) ? " selected=\"selected\"" : "" %>><%= locales[i] %></option>
<% } %>
</select>
<input type="hidden" name="<%= key %>" value="<%= value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>"/>
<% for (int i = 0; i < locales.length; i++) {
	String text = LocalizationUtil.getLocalization(value, locales[i], false);
	if (text != null && text.equals(value) && !locales[i].equals(defaultId)) {
		text = "";
	}
%>
<input type="text" style="${textCssStyle}<%= locales[i].equals(current) ? "" : ";display:none" %>" data-language-id="<%= locales[i] %>" value="<%= text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>" onkeyup="var s=this.parentNode.getElementsByTagName('input'),x='';for(var i=1;i<s.length;i++){if(s[i].value){x+='<Name language-id=&quot;'+s[i].getAttribute('data-language-id')+'&quot;>'+s[i].value.replace(/&/g,'&amp;amp;').replace(/</g,'&amp;lt;')+'</Name>';}}s[0].value='<root default-locale=&quot;<%= defaultId %>&quot;>'+x+'</root>';"/>
<% } %>
</span>
