/*
 * Builds a cache key from a method name and its arguments, so that the caching aspect can tell
 * finder calls with different arguments apart.
 */
package com.mitenex.core.cache;

import com.mitenex.core.page.PageInfo;
import com.mitenex.core.util.StringBundler;

public class FinderPath {
	
	private static final String _PARAMS_SEPARATOR = "_P_";
	
	/**
	 * Example: findById with a Long 5 gives "findById_P_java.lang.Long.5."; a PageInfo with offset
	 * 20, size 10 adds "com.mitenex.core.page.PageInfo.20.10".
	 */
	public static String encodeCacheKey(String method, Object[] args){
		
		StringBundler sb = new StringBundler(args.length * 2 + 1);
		
		sb.append(method);
		sb.append(_PARAMS_SEPARATOR);
		
		for (Object arg : args) {
			// Each argument adds its runtime class name, so equal text values of different types
			// give different keys; arguments must be non-null because getClass is called on each
			// one.
			sb.append(arg.getClass().getName());
			sb.append(".");
			// A paging argument is keyed by its offset and page size rather than by its string
			// form.
			if (arg instanceof PageInfo) {
				sb.append(((PageInfo)arg).getOffset());
				sb.append(".");
				sb.append(((PageInfo)arg).getPageSize());
			} else {
				sb.append(String.valueOf(arg));
				sb.append(".");
			}
		}
		return sb.toString();
	}
}
