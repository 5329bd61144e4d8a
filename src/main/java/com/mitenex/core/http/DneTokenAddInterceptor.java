/*
 * Client-side CXF interceptor for the prepare-send phase. It stamps each outgoing message with the
 * user.token property, or with a fixed default when that property is blank. The token is stored on
 * the message under TOKEN and copied into the TOKEN protocol header. DneTokenAuthInterceptor
 * compares this value on the receiving side.
 */
package com.mitenex.core.http;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.Validator;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.cxf.helpers.CastUtils;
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
    	// 放入HTTP头，随请求到达服务端
    	Map<String, List<String>> headers = CastUtils.cast((Map<?, ?>) message.get(Message.PROTOCOL_HEADERS));
    	if (headers == null) {
    		// A case-insensitive map makes later lookups of TOKEN match whatever case the header
    		// arrives in.
    		headers = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
    		message.put(Message.PROTOCOL_HEADERS, headers);
    	}
    	headers.put("TOKEN", Collections.singletonList((String) message.get("TOKEN")));
    }
}
