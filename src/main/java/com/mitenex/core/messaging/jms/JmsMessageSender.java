/*
 * Sends a bus message to one configured JMS destination through a JmsTemplate, converting it
 * inside a MessageCreator. Both setters must be called before send.
 */
package com.mitenex.core.messaging.jms;

import com.mitenex.core.messaging.MessageSender;

import java.util.Iterator;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Session;

import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

public class JmsMessageSender implements MessageSender{
	private JmsTemplate jmsTemplate;
	private Destination destination;

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	public void setDestination(Destination destination) {
		this.destination = destination;
	}

	public void send(final com.mitenex.core.messaging.Message message) {

		// The creator is given a JMS session by JmsTemplate, and createMessage builds the JMS
		// message from that session.
		jmsTemplate.send(destination, new MessageCreator() {
			public javax.jms.Message createMessage(Session session)
					throws JMSException {

				// Map messages are copied entry by entry as objects, and a null name iterator
				// yields an empty map message rather than failing.
				if (message instanceof com.mitenex.core.messaging.MapMessage) {
					javax.jms.MapMessage msg = session.createMapMessage();
					Iterator<String> itr = ((com.mitenex.core.messaging.MapMessage) message).getMapNames();
					if (itr != null) {
						while (itr.hasNext()) {
							String key = itr.next();
							msg.setObject(key, ((com.mitenex.core.messaging.MapMessage) message).get(key));
						}
						return msg;
					} else {
						return msg;
					}
				} else if (message instanceof com.mitenex.core.messaging.TextMessage) {
					javax.jms.TextMessage msg = session.createTextMessage();
					msg.setText(((com.mitenex.core.messaging.TextMessage) message).getText());
					return msg;
				}
				// Any other message type returns null to JmsTemplate instead of a JMS message.
				return null;
			}
		});
	}
}
