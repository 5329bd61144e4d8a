/*
 * Checks MessageBusUtil sending over JMS through an embedded ActiveMQ broker configured by
 * jms-test.xml. start loads that context, installs the bean locator and starts every
 * JmsMessageReceive bean. Listener puts each delivered message into the static RECEIVED queue.
 * Tests poll that queue with a 10 second timeout because delivery goes through the broker.
 * RECEIVED and Listener.failed are static and shared by every test in the class.
 */
package com.mitenex.core.messaging.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.messaging.MapMessage;
import com.mitenex.core.messaging.Message;
import com.mitenex.core.messaging.MessageBusException;
import com.mitenex.core.messaging.MessageBusUtil;
import com.mitenex.core.messaging.MessageListener;
import com.mitenex.core.messaging.TextMessage;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.region.Destination;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The JMS bus on an embedded ActiveMQ broker (vm://), wired as an application wires it in its
 * spring-ext.xml; the receivers are started as InitServlet starts them.
 */
public class JmsMessageBusTest {

	static final BlockingQueue<Message> RECEIVED = new LinkedBlockingQueue<Message>();

	public static class Listener implements MessageListener {
		/**
		 * Set before throwing, so only the first delivery of "fail once" fails and the redelivered
		 * copy reaches RECEIVED.
		 */
		static boolean failed;

		public void receive(Message message) {
			if (message instanceof TextMessage && "fail once".equals(((TextMessage) message).getText()) && !failed) {
				failed = true;
				throw new IllegalStateException("first delivery fails");
			}
			RECEIVED.add(message);
		}
	}

	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		context = new ClassPathXmlApplicationContext("com/mitenex/core/messaging/jms/jms-test.xml");
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(JmsMessageBusTest.class.getClassLoader(), context));
		// The context does not start the receivers itself; each JmsMessageReceive bean is started
		// here.
		for (JmsMessageReceive receive : context.getBeansOfType(JmsMessageReceive.class).values()) {
			receive.start();
		}
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void mapAndTextMessagesTravelThroughTheBroker() throws Exception {
		MapMessage map = new MapMessage();
		map.put("id", Long.valueOf(7));
		map.put("name", "消息");
		// The map crosses the broker and comes back with its value types intact: the Long stays a
		// Long and the non-ASCII string is unchanged.
		MessageBusUtil.sendMessage("test", map);
		MapMessage mapGot = (MapMessage) RECEIVED.poll(10, TimeUnit.SECONDS);
		assertEquals(Long.valueOf(7), mapGot.get("id"));
		assertEquals("消息", mapGot.get("name"));

		TextMessage text = new TextMessage();
		text.setText("hello");
		MessageBusUtil.sendSynchronousMessage("test", text);
		// A synchronous send also goes through the broker, so the result is still polled with a
		// timeout.
		assertEquals("hello", ((TextMessage) RECEIVED.poll(10, TimeUnit.SECONDS)).getText());
	}

	@Test
	public void aMessageWhoseListenerFailsIsDeliveredAgain() throws Exception {
		TextMessage text = new TextMessage();
		text.setText("fail once");
		MessageBusUtil.sendMessage("test", text);
		Message got = RECEIVED.poll(10, TimeUnit.SECONDS);
		// The null check makes a missing redelivery fail as a plain assertion instead of a
		// NullPointerException.
		assertEquals("fail once", got == null ? null : ((TextMessage) got).getText());
	}

	@Test
	public void startingAgainKeepsOneConsumerAndDestroyStopsIt() throws Exception {
		JmsMessageReceive receive = context.getBean(JmsMessageReceive.class);
		// The receiver consumes queue dne.test on the broker named dne, and the broker's own view
		// of that queue gives the consumer count.
		Destination queue = BrokerRegistry.getInstance().lookup("dne").getDestination(new ActiveMQQueue("dne.test"));
		// Starting a receiver that is already running must not add a second consumer.
		receive.start();
		assertEquals(1, queue.getConsumers().size());
		((DisposableBean) receive).destroy();
		assertEquals(0, queue.getConsumers().size());
		// The receiver is started again so that tests running after this one still get their
		// messages.
		receive.start();
	}

	@Test
	public void sendToUnknownDestinationFails() {
		try {
			// Even the asynchronous send fails at once for an unknown destination.
			MessageBusUtil.sendMessage("nobody", new TextMessage());
			fail("send to unknown destination");
		} catch (MessageBusException e) {
		}
	}
}
