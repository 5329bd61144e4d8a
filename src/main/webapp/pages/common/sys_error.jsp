<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>System error</title></head>
<body>
<h3>System error</h3>
<s:actionerror />
<s:actionmessage />

</body>
</html>
