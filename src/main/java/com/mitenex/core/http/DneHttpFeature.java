package com.mitenex.core.http;

import org.apache.cxf.Bus;
import org.apache.cxf.feature.AbstractFeature;
import org.apache.cxf.interceptor.InterceptorProvider;

public class DneHttpFeature extends AbstractFeature {
	public DneHttpFeature() {
	}  
    public void initialize(InterceptorProvider interceptorProvider, Bus bus)  {  
        interceptorProvider.getInInterceptors().add(new DneTokenAuthInterceptor());
    }  
}
