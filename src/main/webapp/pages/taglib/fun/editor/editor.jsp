<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<script type="text/javascript" src="${pageContext.request.contextPath}/ckeditor/ckeditor.js"></script>
<script type="text/javascript">
CKEDITOR.replace('${textareaId}', {
	filebrowserBrowseUrl: '${pageContext.request.contextPath}/DocumentMgt!ajaxBrowse.action?rootFolder=${uploadRootFolder}&type=${fileType}'
});
</script>
