/*
 * Server-side CXF interceptor that runs before service invocation. It takes the first TOKEN header
 * value and throws a Fault unless that value equals the user.token property, or the fixed default
 * that DneTokenAddInterceptor falls back to. A missing header map or header yields null, which
 * never equals the expected string, so such requests are rejected.
 */
package com.mitenex.core.http;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.Validator;

import java.util.List;
import java.util.Map;

import org.apache.cxf.helpers.CastUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;

public class DneTokenAuthInterceptor extends AbstractPhaseInterceptor<Message>{
	
	private static final String USER_TOKEN = PropsUtil.get("user.token");

	public DneTokenAuthInterceptor() {
		super("pre-invoke");
	}
	
	@Override
	public void handleMessage(Message message) throws Fault {
		// 客户端的TOKEN在HTTP头中
		Map<String, List<String>> headers = CastUtils.cast((Map<?, ?>) message.get(Message.PROTOCOL_HEADERS));
		Object token = headers == null || headers.get("TOKEN") == null ? null : headers.get("TOKEN").get(0);
		System.out.print(token);
		// 与DneTokenAddInterceptor发送的TOKEN不符则拒绝
		if (!(Validator.isNotNull(USER_TOKEN) ? USER_TOKEN : "AAAAAAAAA").equals(token)) {
			throw new Fault(new SecurityException("Invalid token"));
		}
	}
}
