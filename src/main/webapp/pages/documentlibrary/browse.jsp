<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Documents</title></head>
<body>
<h3>Documents</h3>
<s:actionerror />
<s:actionmessage />
<div id="folder" data-textarea="<s:property value="vo.textareaId"/>" data-funnum="<s:property value="vo.funnum"/>" data-lang="<s:property value="vo.langCode"/>" data-folder="<s:property value="vo.folderId"/>"><s:property value="vo.folderCurmbs"/></div>
</body>
</html>
