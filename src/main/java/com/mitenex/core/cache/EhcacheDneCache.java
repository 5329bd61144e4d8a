/*
 * Adapts one Ehcache to DneCache. Each put wraps the key and value in an Element, optionally with
 * a time to live for that entry, and get unwraps the stored object value.
 */
package com.mitenex.core.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

/**
 * DneCache over one Ehcache region; get returns null for absent or expired keys.
 */
public class EhcacheDneCache implements DneCache {

	public EhcacheDneCache(Ehcache ehcache) {
		_ehcache = ehcache;
	}

	public Object get(String key) {
		Element element = _ehcache.get(key);

		if (element == null) {
			return null;
		}

		return element.getObjectValue();
	}

	public void put(String key, Object obj) {
		_ehcache.put(new Element(key, obj));
	}

	public void put(String key, Object obj, int timeToLive) {
		Element element = new Element(key, obj);

		// The time to live is set on this element only, before it is stored, and Ehcache counts it
		// in seconds.
		element.setTimeToLive(timeToLive);

		_ehcache.put(element);
	}

	public void put(String key, Serializable repository) {
		_ehcache.put(new Element(key, repository));
	}

	public void put(String key, Serializable repository, int timeToLive) {
		Element element = new Element(key, repository);

		element.setTimeToLive(timeToLive);

		_ehcache.put(element);
	}

	public void remove(String key) {
		_ehcache.remove(key);
	}

	public void removeAll() {
		_ehcache.removeAll();
	}

	public List<String> getKeys() {
		List<String> list = new ArrayList<String>();

		for (Object key : _ehcache.getKeys()) {
			// The cast holds for keys stored through this class, since every put takes a String
			// key.
			list.add((String) key);
		}

		return list;
	}

	private Ehcache _ehcache;

}
