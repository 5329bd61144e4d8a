/*
 * Wraps service calls so that their results are cached per entity type. beforeProcess returns the
 * cached value for a read call, or null; afterProcess stores a non-null read result under a key
 * that is not yet taken, and after any non-read call it empties the whole cache for that entity.
 * Caching is turned on per POJO class by a property named value.object.cache followed by the class
 * name, which defaults to false. Whether a call is a read comes from PrincipalThreadLocal.
 */
package com.mitenex.core.cache;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.core.service.BaseService;
import com.mitenex.core.util.GetterUtil;

public class CacheAroundAspect {

	public Object beforeProcess(Object target, String method, Object[] args) {
		// The target must be a BaseService, or this cast throws ClassCastException.
		BaseService<?> baseService = (BaseService<?>) target;

		boolean useEntityCache = GetterUtil.getBoolean(PropsUtil.get("value.object.cache." + baseService.getDao().getPojoClassName()), false);
		if (!useEntityCache) return null;
		
		if (PrincipalThreadLocal.getServiceReadMethod()) {
			DneCache dneCache = cacheManager.getCache(baseService.getDao().getPojoClassName());
			String finderCacheKey=this.getFinderCacheKey(method, args);
			return dneCache.get(finderCacheKey);
		}
		return null;
	}

	public Object afterProcess(Object target, String method, Object[] args, Object result) {
		BaseService<?> baseService = (BaseService<?>) target;
		
		boolean useEntityCache = GetterUtil.getBoolean(PropsUtil.get("value.object.cache." + baseService.getDao().getPojoClassName()), false);
		if (!useEntityCache) return result;
		String finderCacheKey=this.getFinderCacheKey(method, args);
		DneCache dneCache = cacheManager.getCache(baseService.getDao().getPojoClassName());
		if (PrincipalThreadLocal.getServiceReadMethod()) {
			if (result!=null && dneCache.get(finderCacheKey)==null) {
				dneCache.put(finderCacheKey, result);
			}
		} 
		// A write can change any cached finder result, so every entry in this entity's cache is
		// dropped, not single keys.
		if(!PrincipalThreadLocal.getServiceReadMethod()) dneCache.removeAll();
		
		return result;
	}
	
	/**
	 * FinderPath的编码规则，方法名‘_P_’方法参数的类名方法参数的值(For pagination将offset与pageSize添加进入)
	 */
	private String getFinderCacheKey(String method, Object[] args) {
		return FinderPath.encodeCacheKey(method, args);
	}

	public void setCacheManager(DneCacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	private DneCacheManager cacheManager;

}
