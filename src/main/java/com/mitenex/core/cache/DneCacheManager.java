/*
 * Hands out named caches, clears every cache at once, and releases its resources on destroy.
 */
package com.mitenex.core.cache;

public interface DneCacheManager 
{	
	public void clearAll() throws DneCacheException;

	public void destroy();

	public DneCache getCache(String name) throws DneCacheException;
	
	public DneCache getCache(String name, boolean blocking) throws DneCacheException;
}
