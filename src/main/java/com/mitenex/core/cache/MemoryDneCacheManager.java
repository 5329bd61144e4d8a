/*
 * Keeps named in-memory caches in a map, creating each one on its first request with the
 * configured initial capacity and returning that same instance on later requests.
 */
package com.mitenex.core.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryDneCacheManager implements DneCacheManager 
{
	public void clearAll() {
		_cacheMap.clear();
	}

	public void destroy() {
		// destroy must be the last call, because later calls would find a null map.
		_cacheMap = null;
	}

	public DneCache getCache(String name) {
		return getCache(name, false);
	}

	/**
	 * Synchronized so that two first calls for the same name cannot each create a cache and lose
	 * one of them.
	 */
	public synchronized DneCache getCache(String name, boolean blocking) {
		DneCache dneCache = _cacheMap.get(name);

		if (dneCache == null) {
			dneCache = new MemoryDneCache(_cacheInitialCapacity);

			_cacheMap.put(name, dneCache);
		}

		return dneCache;
	}

	public void setCacheInitialCapacity(int cacheInitialCapacity) {
		_cacheInitialCapacity = cacheInitialCapacity;
	}

	public void setCacheManagerInitialCapacity(
		int cacheManagerInitialCapacity) {

		_cacheManagerInitialCapacity = cacheManagerInitialCapacity;
	}

	private int _cacheInitialCapacity = 10000;
	private int _cacheManagerInitialCapacity = 10000;
	/**
	 * Field initializers run in order, so this map is sized with the 10000 default at
	 * construction, before any setter can run.
	 */
	private Map<String, DneCache> _cacheMap = new ConcurrentHashMap<String,
		DneCache>(_cacheManagerInitialCapacity);

}
