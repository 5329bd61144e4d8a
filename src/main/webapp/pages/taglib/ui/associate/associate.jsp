<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<datalist id="${id}_list"></datalist>
<script type="text/javascript">
(function() {
	var input = document.getElementById('${id}');
	var filter = ${filter};
	var actions = filter ? ${empty arr ? '[]' : arr} : [{ident: '', action: '${action}'}];
	input.setAttribute('list', '${id}_list');
	input.onkeyup = function() {
		var action = actions[0].action;
		for (var i = 0; i < actions.length; i++) {
			if (filter && input.value.indexOf(actions[i].ident) == 0) {
				action = actions[i].action;
			}
		}
		var xhr = new XMLHttpRequest();
		xhr.open('GET', action + (action.indexOf('?') == -1 ? '?' : '&') + 'q=' + encodeURIComponent(input.value));
		xhr.onload = function() {
			var list = document.getElementById('${id}_list'), items = JSON.parse(xhr.responseText), html = '';
			for (var j = 0; j < items.length; j++) {
				html += '<option value="' + items[j] + '"></option>';
			}
			list.innerHTML = html;
		};
		xhr.send();
	};
})();
</script>
