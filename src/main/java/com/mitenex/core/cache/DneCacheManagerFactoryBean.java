/*
 * Spring factory that picks the cache manager from the CACHE_TYPE property: exactly "memory" gives
 * the map-based manager, and any other value, null included, gives the Ehcache one.
 */
package com.mitenex.core.cache;

import com.mitenex.core.props.PropsValues;

import org.springframework.beans.factory.config.AbstractFactoryBean;

public class DneCacheManagerFactoryBean extends AbstractFactoryBean<DneCacheManager>
{
	@Override
	protected DneCacheManager createInstance() throws Exception {
		if (MEMORY_CACHE.equals(PropsValues.CACHE_TYPE)) {
			return new MemoryDneCacheManager();
		} else {
			return new EhcacheDneCacheManager();
		}
	}

	@Override
	public Class<DneCacheManager> getObjectType() {
		return DneCacheManager.class;
	}

	private final String MEMORY_CACHE = "memory";
}
