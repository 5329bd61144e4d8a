/*
 * Startup hook that InitServlet.init instantiates when servlet.init.custom names a class.
 */
package com.mitenex.core.servlet;

/**
 * 定义自定义的系统初化操作
 * <p>
 * 
 *
 */
public interface ServletCustomInit {

	public void initialize();
}
