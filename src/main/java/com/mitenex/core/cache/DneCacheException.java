/*
 * Unchecked exception for cache failures, declared by DneCacheManager; each constructor forwards
 * its message and cause to RuntimeException.
 */
package com.mitenex.core.cache;

public class DneCacheException extends RuntimeException 
{
	private static final long serialVersionUID = 1L;

	public DneCacheException() { super(); }
	public DneCacheException(String msg) { super(msg); }
	public DneCacheException(Throwable cause) { super(cause); }
	public DneCacheException(String msg, Throwable cause) { super(msg, cause); }
}
