package com.mitenex.core.http;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.Validator;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;

public class DneTokenAddInterceptor extends AbstractPhaseInterceptor<Message>{
	
	private static final String USER_TOKEN = PropsUtil.get("user.token");

	public DneTokenAddInterceptor() {
        super("prepare-send");
    }
    
    public void handleMessage(Message message) throws Fault {
    	message.put("TOKEN", "AAAAAAAAA");
    	if(Validator.isNotNull(USER_TOKEN)){
    		message.put("TOKEN", USER_TOKEN);
    	}
    }
}
