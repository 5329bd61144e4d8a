package com.mitenex.core.messaging.jms;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.jms.listener.SimpleMessageListenerContainer;

public class JmsMessageReceive implements InitializingBean {
	
	private List<JmsMessageListener> _messageListeners;
	
	public JmsMessageReceive(List<JmsMessageListener> messageListeners) {
		this._messageListeners = messageListeners;
	}
	

	/**
	 * Does nothing. Containers start only when start is called explicitly.
	 */
	public void afterPropertiesSet() throws Exception {
	}
	
	/**
	 * Builds and starts one container per listener, each reading that listener's queue. The
	 * containers are not kept, so nothing here stops them.
	 */
	public void start() throws Exception {
		
		for(JmsMessageListener listener : _messageListeners) {
			SimpleMessageListenerContainer container = new SimpleMessageListenerContainer();
			container.setDestination(listener.getQueue());
			container.setConnectionFactory(listener.getConFactory());
			container.setMessageListener(listener);
			container.start();
		}		
	}

}
