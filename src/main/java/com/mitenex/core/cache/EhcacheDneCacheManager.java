/*
 * Backs DneCache with Ehcache. A single CacheManager is built from an XML config, and each
 * getCache call wraps the named Ehcache, adding it from the default cache settings on first use.
 */
package com.mitenex.core.cache;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsUtil;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.ObjectExistsException;

public class EhcacheDneCacheManager implements DneCacheManager 
{
	public EhcacheDneCacheManager() 
	{	
		// The config path comes from the ehcache.config property, default /dne-ehcache.xml, and
		// getResource resolves it against this class.
		String ehcacheConfig = PropsUtil.get("ehcache.config", "/dne-ehcache.xml");
		java.net.URL configUrl=this.getClass().getResource(ehcacheConfig);
		_cacheManager = new CacheManager(configUrl);
	}

	public void clearAll() 
	{
		_cacheManager.clearAll();
	}

	public void destroy() {
		_cacheManager.shutdown();
	}

	public DneCache getCache(String name) 
	{
		return getCache(name, false);
	}

	public DneCache getCache(String name, boolean blocking) 
	{
		Ehcache ehcache = _cacheManager.getEhcache(name);

		if (ehcache == null) {
			// Double-checked creation: the lock on the manager makes concurrent first calls for
			// one name add the cache only once, and an ObjectExistsException from a racing add is
			// swallowed because the cache then exists.
			synchronized (_cacheManager) {
				ehcache = _cacheManager.getEhcache(name);

				if (ehcache == null) {
					try {
						_cacheManager.addCache(name);
					} catch (ObjectExistsException oee) {
						
					}

					ehcache = _cacheManager.getEhcache(name);
					
					if (_log.isInfoEnabled()) {
						_log.info("Cache name " + name + " is using implementation " + ehcache.getClass().getName());
					}																	
				}
			}
		}

		// Each call returns a new wrapper around the same underlying Ehcache.
		return new EhcacheDneCache(ehcache);
	}
	
	public CacheManager getEhcacheManager() {
		return _cacheManager;
	}

	private static Log _log = LogFactoryUtil.getLog(EhcacheDneCacheManager.class);

	private CacheManager _cacheManager;
}
