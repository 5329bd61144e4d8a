package com.mitenex.core.servlet;

/**
 * 定义在web 容器关闭的时候需要完成的操作
 * <p>
 * 
 *
 */
public interface ServletCustomDestroy {

	public void destroy();
}
