/*
 * CXF feature that adds a DneTokenAuthInterceptor to the inbound chain of the endpoint or client
 * it is attached to. As a result, incoming messages must carry the expected TOKEN header.
 */
package com.mitenex.core.http;

import org.apache.cxf.Bus;
import org.apache.cxf.feature.AbstractFeature;
import org.apache.cxf.interceptor.InterceptorProvider;

public class DneHttpFeature extends AbstractFeature {
	public DneHttpFeature() {
	}  
    // CXF装配服务端与客户端时调用initializeProvider
    protected void initializeProvider(InterceptorProvider interceptorProvider, Bus bus)  {  
        interceptorProvider.getInInterceptors().add(new DneTokenAuthInterceptor());
    }  
}
