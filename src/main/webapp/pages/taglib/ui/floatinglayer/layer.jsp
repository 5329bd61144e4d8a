<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<div class="floating-layer ${className}" style="position:absolute;display:none;width:${width};height:${height}" data-action="${action}" data-action-data="${actionData}"></div>
<script type="text/javascript">
function showFloatingLayer(layer) {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', layer.getAttribute('data-action'));
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	xhr.onload = function() { layer.innerHTML = xhr.responseText; layer.style.display = ''; };
	xhr.send(layer.getAttribute('data-action-data'));
}
</script>
