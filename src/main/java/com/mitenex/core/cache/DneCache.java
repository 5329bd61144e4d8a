/*
 * Contract for a string-keyed cache, with an optional time-to-live on put, removal of one key or
 * of all keys, and a listing of the current keys.
 */
package com.mitenex.core.cache;

import java.io.Serializable;
import java.util.List;

public interface DneCache {

    public Object get(String key);

    public void put(String key, Object obj);

    public void put(String key, Object obj, int timeToLive);
    
    public void put(String key, Serializable repository);

    public void put(String key, Serializable repository, int timeToLive);

    public void remove(String key);

    public void removeAll();

	public List<String> getKeys();

}
