package com.mitenex.core.messaging.jms;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jms.listener.SimpleMessageListenerContainer;

public class JmsMessageReceive implements InitializingBean, DisposableBean {
	
	private List<JmsMessageListener> _messageListeners;
	
	private List<SimpleMessageListenerContainer> _containers = new ArrayList<SimpleMessageListenerContainer>();
	
	public JmsMessageReceive(List<JmsMessageListener> messageListeners) {
		this._messageListeners = messageListeners;
	}
	

	/**
	 * Does nothing. Containers start only when start is called explicitly.
	 */
	public void afterPropertiesSet() throws Exception {
	}
	
	/**
	 * Builds and starts one container per listener, each reading that listener's queue in a
	 * transacted session, so a message whose listener throws is delivered again. A start while the
	 * containers run does nothing; destroy shuts them down with the application context.
	 */
	public synchronized void start() throws Exception {
		if (!_containers.isEmpty()) return;
		for(JmsMessageListener listener : _messageListeners) {
			SimpleMessageListenerContainer container = new SimpleMessageListenerContainer();
			container.setDestination(listener.getQueue());
			container.setConnectionFactory(listener.getConFactory());
			container.setMessageListener(listener);
			container.setSessionTransacted(true);
			container.start();
			_containers.add(container);
		}		
	}

	public synchronized void destroy() {
		for(SimpleMessageListenerContainer container : _containers) {
			container.shutdown();
		}
		_containers.clear();
	}

}
