<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.mitenex.core.security.auth.PrincipalThreadLocal" %>
<input type="text" name="company" class="company" value="<%= PrincipalThreadLocal.getCompany() == null ? "" : PrincipalThreadLocal.getCompany() %>"/>
