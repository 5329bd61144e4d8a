/*
 * Runs HaScenario with HA type p2p on the free port that configure picks. It then waits until
 * nothing accepts connections on that port, which shows the receiver has closed it. The second
 * test has four threads, each calling addInstance, freshInstance, brother and removeInstance on
 * its own id 20000 times, and collecting any throwable. The error list must end empty, which
 * prints as "[]".
 */
package com.mitenex.core.ha;

import static org.junit.Assert.assertEquals;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class DneSocketHaTest {

	private static int port;

	@BeforeClass
	public static void configure() throws Exception {
		port = HaScenario.configure("p2p");
	}

	@Test
	public void p2pNodeHandlesEachPacketTypeAndStopsOnItsBye() throws Exception {
		HaScenario.run();
		HaScenario.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				try {
					new Socket("127.0.0.1", port).close();
					return false;
				} catch (Exception e) {
					return true;
				}
			}
		});
	}

	@Test
	public void instanceRegistryTakesPacketsOfManyThreads() throws Exception {
		final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			final String id = "peer" + t;
			threads[t] = new Thread() {
				public void run() {
					try {
						for (int i = 0; i < 20000; i++) {
							DneMulticastInstanceFactory.addInstance(id);
							DneMulticastInstanceFactory.freshInstance(id);
							DneMulticastInstanceFactory.brother(id);
							DneMulticastInstanceFactory.removeInstance(id);
						}
					} catch (Throwable e) {
						errors.add(e);
					}
				}
			};
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals("[]", errors.toString());
	}
}
