<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><h3>mitenex</h3></body></html>
