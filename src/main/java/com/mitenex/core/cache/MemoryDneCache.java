/*
 * Keeps cache entries in a ConcurrentHashMap with no expiry and no size limit, so an entry stays
 * until it is removed or the cache is cleared.
 */
package com.mitenex.core.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryDneCache implements DneCache 
{
	public MemoryDneCache(int initialCapacity) {
		_map = new ConcurrentHashMap<String, Object>(initialCapacity);
	}

	public Object get(String key) {
		return _map.get(key);
	}

	/**
	 * ConcurrentHashMap rejects null keys and values with a NullPointerException.
	 */
	public void put(String key, Object obj) {
		_map.put(key, obj);
	}

	/**
	 * The time-to-live is accepted but ignored, so the entry is stored the same way as in a plain
	 * put.
	 */
	public void put(String key, Object obj, int timeToLive) {
		_map.put(key, obj);
	}

	public void put(String key, Serializable repository) {
		_map.put(key, repository);
	}

	public void put(String key, Serializable repository, int timeToLive) {
		_map.put(key, repository);
	}

	public void remove(String key) {
		_map.remove(key);
	}

	public void removeAll() {
		_map.clear();
	}
	
	public List<String> getKeys() {
		// Returns a copy of the keys, so later changes to the cache do not show up in the list.
		List<String> list = new ArrayList<String>();
		list.addAll(_map.keySet());
		return list;
	}

	private Map<String, Object> _map;
}
