/*
 * Stores a value on the server under a random token. saveSession writes the value to a file named
 * by a fresh UUID in the session directory and sets that UUID as a cookie. getSession reads the
 * cookie back, rejects tokens containing path characters, and reads the file. By default it also
 * deletes the file, so a saved value is normally read once. IO errors are logged and produce a
 * null result.
 */
package com.mitenex.core.ha.session;

import com.mitenex.core.file.FileUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.util.Validator;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionStorageUtil {
	private static Log _log = LogFactoryUtil.getLog(SessionStorageUtil.class);
	
	public static final String SESSION_STOREGE_PATH = PropsValues.DNE_HOME + "/data/session";
	
	public static void saveSession(HttpServletResponse response,String key,String value){
		String tk = UUID.randomUUID().toString();
		Cookie cookie = new Cookie(key,tk);
		cookie.setPath("/");
		response.addCookie(cookie);
		try {
			FileUtil.write(SESSION_STOREGE_PATH + "/" + tk, value);
		} catch (IOException e) {
			_log.error(e, e);
		}
	}
	
	public static String getSession(HttpServletRequest request,String key){
		return getSession(request, key, true);
	}
	
	public static String getSession(HttpServletRequest request,String key,boolean delStorage){
		Cookie[] cs = request.getCookies();
		String tk = null;
		if(cs != null){
			for(Cookie c : cs){
				// If the cookie name appears more than once, the last matching cookie wins.
				if(c.getName().equals(key)){
					tk = c.getValue();
				}
			}
		}
		// A missing or empty token is returned as it is, without touching storage.
		if(Validator.isNull(tk)){
			return tk;
		}
		// the token is a file name; reject anything that could leave the storage directory
		if(tk.contains("/") || tk.contains("\\") || tk.contains("..")){
			return null;
		}
		String val = null;
		try {
			val = FileUtil.read(SESSION_STOREGE_PATH + "/" + tk);
			// Passing false leaves the file in place, so the same token can be read again.
			if(delStorage){
				FileUtil.delete(SESSION_STOREGE_PATH + "/" + tk);
			}
		} catch (IOException e) {
			_log.error(e, e);
		}
		return val;
	}
}
