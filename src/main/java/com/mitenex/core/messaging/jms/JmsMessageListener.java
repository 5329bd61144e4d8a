/*
 * Adapts JMS delivery to a bus MessageListener: onMessage copies a JMS map or text message into
 * the matching bus message type, calls the wrapped listener, optionally records an audit entry
 * with the outcome and elapsed time, and rethrows any listener failure. The queue and connection
 * factory set here are read by the container setup that registers this object.
 */
package com.mitenex.core.messaging.jms;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.messaging.MessageBusException;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.LogServiceRemoteFactory;

import java.util.Enumeration;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.apache.commons.lang.time.StopWatch;

public class JmsMessageListener implements MessageListener {
	
	private static Log _log = LogFactoryUtil.getLog(JmsMessageListener.class);

	private com.mitenex.core.messaging.MessageListener _messageListener;
	private ConnectionFactory _conFactory;
	private Destination _queue;
	
	public ConnectionFactory getConFactory() {
		return _conFactory;
	}

	public void setConFactory(ConnectionFactory conFactory) {
		this._conFactory = conFactory;
	}

	public Destination getQueue() {
		return _queue;
	}

	public void setQueue(Destination queue) {
		this._queue = queue;
	}
		
	public JmsMessageListener(com.mitenex.core.messaging.MessageListener messageListener ) {
		this._messageListener = messageListener;
	}

	public void onMessage(Message jmsMessage) {
		com.mitenex.core.messaging.Message msg = null;
		try {
			// Only map and text messages are converted; for any other JMS type msg stays null and
			// the listener receives null.
			if(jmsMessage instanceof MapMessage) {
				msg = new com.mitenex.core.messaging.MapMessage();
				Enumeration<String> enu = ((MapMessage)jmsMessage).getMapNames();
				while(enu.hasMoreElements()) {
					// Each map entry is copied by name as an Object, keeping the value type from
					// the JMS side.
					String key = enu.nextElement();
					((com.mitenex.core.messaging.MapMessage)msg).put(key,((MapMessage)jmsMessage).getObject(key));
				}
			} else if(jmsMessage instanceof TextMessage) {
				msg = new com.mitenex.core.messaging.TextMessage();
				((com.mitenex.core.messaging.TextMessage) msg).setText(((TextMessage) jmsMessage).getText());
			}
		} catch (JMSException e) {
			// A JMS read error ends the call here, before the listener runs and before any audit
			// entry is written.
			throw new MessageBusException("", e);
		}

		// Timing covers only the listener call, not the conversion above.
		StopWatch watch = new StopWatch();
		watch.start();
		// Listener exceptions decide the SUCCESS or ERROR status in the audit log and are then
		// rethrown, so the container does not acknowledge the message.
		MessageBusException busException = null;
		try {
			this._messageListener.receive(msg);
		} catch (Exception e) {
			busException = new MessageBusException(e.getMessage(), e);
		}
		watch.stop();
		if (PropsValues.AUDIT_LOG_ENABLED) {
			// A failed audit write is only logged as a warning, so it never hides or replaces the
			// listener's result.
			try {
				LogServiceRemoteFactory.writeLog("JmsMessageListener",
					busException == null ? "SUCCESS" : "ERROR",
					this._messageListener.getClass().getName(),
					watch.getTime(),
					PrincipalThreadLocal.getCompany());
			} catch (Exception e) {
				_log.warn(e);
			}
		}
		if (busException != null) {
			throw busException;
		}
	}
}
