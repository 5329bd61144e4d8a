<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<img class="captcha" src="${pageContext.request.contextPath}/captcha" alt="captcha" onclick="this.src='${pageContext.request.contextPath}/captcha?t=' + new Date().getTime()"/>
<input type="text" name="captchaText" class="captcha-text" autocomplete="off"/>
