package com.mitenex.core.http;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;

public class DneTokenAuthInterceptor extends AbstractPhaseInterceptor<Message>{
	
	public DneTokenAuthInterceptor() {
		super("pre-invoke");
	}
	
	@Override
	public void handleMessage(Message message) throws Fault {
		Object va = message.get("TOKEN");
		System.out.print(va);
	}
}
