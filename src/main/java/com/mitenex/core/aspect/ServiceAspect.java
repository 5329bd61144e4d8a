/*
 * Around advice for service methods combining caching and per-method listeners. When caching is
 * on, cacheAroundAspect.beforeProcess may return a cached value, which skips the listeners and the
 * real call; otherwise the configured listeners run before and after the target. When caching is
 * on and no exception is thrown, the result, cached or fresh, then passes through afterProcess.
 */
package com.mitenex.core.aspect;

import com.mitenex.core.cache.CacheAroundAspect;
import com.mitenex.core.listener.ServiceMethodListener;
import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.service.BaseService;
import com.mitenex.core.synchronous.SynchronousAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class ServiceAspect{

    private CacheAroundAspect cacheAroundAspect;
    
    private SynchronousAspect synchronousAspect;
    
    public Object process(ProceedingJoinPoint pjp) throws Throwable{
        Object obj = null;
        MethodSignature signature = (MethodSignature) pjp.getSignature();
        String methodName = signature.getName();
        Object target = pjp.getTarget();
		Object[] args = pjp.getArgs();
		if (PropsValues.CACHE_ENABLED) {
			obj = cacheAroundAspect.beforeProcess(target,methodName,args);
		}
        // A null from the cache means a miss, so a method whose real result is null runs again on
        // each call.
        if(obj == null){
        	List<ServiceMethodListener> list = null;
        	if(PropsValues.SERVICE_LISTENER_ENABLED){
        		list = this.getUpdateMethodListeners(target,methodName);
        		if(list != null){
        			for(ServiceMethodListener listener:list){
        				listener.beforeProcess(args);
        			}
        		}
        	}
    	    obj = pjp.proceed();
    	    if(PropsValues.SERVICE_LISTENER_ENABLED){
    	    	if(list != null){
	    			for(ServiceMethodListener listener:list){
	    				listener.afterProcess(args);
	    			}
    	    	}
	    	}
        }
        if (PropsValues.CACHE_ENABLED) {
            obj = cacheAroundAspect.afterProcess(target, methodName, args, obj);
        }
        return obj;
    }
    
    private List<ServiceMethodListener> getUpdateMethodListeners(Object target,String methodName){
    	// The cast assumes the advised target is a BaseService; any other target type throws
    	// ClassCastException.
    	BaseService<?> service = ((BaseService<?>)target);
    	// Listener class names come from a property key built from the pojo class name and method;
    	// for a pojo class name X and method save the key is value.object.update.X.save.
    	String[] listeners = PropsUtil.getArray("value.object.update."
    			+ service.getDao().getPojoClassName() + "." + methodName);
    	if(listeners != null && listeners.length > 0){
			List<ServiceMethodListener> list = new ArrayList<ServiceMethodListener>();
			for(String listenerStr:listeners){
				try {
					// A fresh listener instance is created by reflection on every call; a class
					// that fails to load or instantiate is printed and skipped.
					ServiceMethodListener listener = (ServiceMethodListener)Class.forName(listenerStr).newInstance();
					list.add(listener);
	                
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			return list;
    	}else{
    		return null;
    	}
    }

	public CacheAroundAspect getCacheAroundAspect() {
		return cacheAroundAspect;
	}

	public void setCacheAroundAspect(CacheAroundAspect cacheAroundAspect) {
		this.cacheAroundAspect = cacheAroundAspect;
	}

	public SynchronousAspect getSynchronousAspect() {
		return synchronousAspect;
	}

	public void setSynchronousAspect(SynchronousAspect synchronousAspect) {
		this.synchronousAspect = synchronousAspect;
	}

    
}
