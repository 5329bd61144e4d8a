/*
 * Message payload of string keys mapped to arbitrary values, held in a HashMap.
 */
package com.mitenex.core.messaging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 键值对消息，JMS 发送时转换为 javax.jms.MapMessage
 */
public class MapMessage extends Message {

	public void put(String key, Object value) {
		// A repeated key replaces the earlier value.
		_values.put(key, value);
	}

	public Object get(String key) {
		return _values.get(key);
	}

	/**
	 * Iterates the live key set in HashMap order, which is unspecified.
	 */
	public Iterator<String> getMapNames() {
		return _values.keySet().iterator();
	}

	public String toString() {
		return _values.toString();
	}

	private Map<String, Object> _values = new HashMap<String, Object>();

	private static final long serialVersionUID = 1L;

}
