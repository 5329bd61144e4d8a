<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Login</title></head>
<body>
<h3>Login</h3>
<s:actionerror />
<s:actionmessage />

</body>
</html>
