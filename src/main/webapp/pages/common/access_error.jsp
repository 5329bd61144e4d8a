<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Access denied</title></head>
<body>
<h3>Access denied</h3>
<s:actionerror />
<s:actionmessage />

</body>
</html>
