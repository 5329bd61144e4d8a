/*
 * Checks MessageBusUtil's in-process bus as defined by spring-base.xml. Serial and synchronous
 * sends run the listener in the calling thread, while sendMessage hands delivery to a pool thread.
 * Sending to a destination with no listener throws. start installs a bean locator over that
 * context, because MessageBusUtil reaches the bus only through DneBeanLocatorUtil; stop closes the
 * context.
 */
package com.mitenex.core.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The in-process bus: the messageBus and taskExecutor beans of spring-base.xml.
 */
public class MessageBusUtilTest {

	private static ClassPathXmlApplicationContext context;

	public static class Listener implements MessageListener {
		/**
		 * Each entry is "threadName|text", so a test can tell which thread delivered the message.
		 * The blocking queue lets the asynchronous case wait for it.
		 */
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

		public void receive(Message message) {
			received.add(Thread.currentThread().getName() + "|" + ((TextMessage) message).getText());
		}
	}

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("spring-base.xml");
		// MessageBusUtil's static methods look up the bus through this locator, so it must be set
		// before any send.
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(MessageBusUtilTest.class.getClassLoader(), context));
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void defaultBusDeliversInCallerThreadOrInThePool() throws Exception {
		Listener listener = new Listener();
		MessageBusUtil.registerMessageListener("test", listener);
		assertTrue(MessageBusUtil.hasMessageListener("test"));
		String caller = Thread.currentThread().getName();

		// Serial delivery finishes before the call returns, so poll without a timeout already
		// finds the entry.
		MessageBusUtil.sendSerialMessage("test", text("serial"));
		assertEquals(caller + "|serial", listener.received.poll());
		MessageBusUtil.sendSynchronousMessage("test", text("sync"));
		assertEquals(caller + "|sync", listener.received.poll());
		MessageBusUtil.sendMessage("test", text("async"));
		// The asynchronous case needs a timed poll because a pool thread delivers it later.
		String async = listener.received.poll(5, TimeUnit.SECONDS);
		// The thread name is checked against the caller's to show that delivery ran off the
		// calling thread.
		assertTrue(async, async.endsWith("|async") && !async.startsWith(caller + "|"));

		MessageBusUtil.unregisterMessageListener("test");
		// After unregistering, the destination has no listener left.
		assertFalse(MessageBusUtil.hasMessageListener("test"));
	}

	@Test
	public void sendToUnknownDestinationFails() {
		try {
			// Neither a synchronous nor a serial send to a destination without a listener is
			// silently dropped; each throws MessageBusException.
			MessageBusUtil.sendSynchronousMessage("nobody", text("x"));
			fail("synchronous send to unknown destination");
		} catch (MessageBusException e) {
		}
		try {
			MessageBusUtil.sendSerialMessage("nobody", text("x"));
			fail("serial send to unknown destination");
		} catch (MessageBusException e) {
		}
	}

	private static TextMessage text(String text) {
		TextMessage message = new TextMessage();
		message.setText(text);
		return message;
	}
}
