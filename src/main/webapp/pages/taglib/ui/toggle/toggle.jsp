<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<a href="#" class="toggle" onclick="var e=document.getElementById('${toggleId}');e.style.display=e.style.display=='none'?'':'none';return false;">${title}</a>
<% if (Boolean.TRUE.equals(request.getAttribute("hide"))) { %>
<script type="text/javascript">document.getElementById('${toggleId}').style.display = 'none';</script>
<% } %>
