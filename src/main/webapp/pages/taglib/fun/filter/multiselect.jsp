<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<input type="text" id="${id}_filter" class="multiselect-filter" onkeyup="var s=document.getElementById('${id}'),v=this.value;for(var i=0;i<s.options.length;i++){s.options[i].style.display=s.options[i].text.indexOf(v)==-1?'none':'';}"/>
<script type="text/javascript">document.getElementById('${id}').multiple = true;</script>
