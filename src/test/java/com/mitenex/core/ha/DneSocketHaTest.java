package com.mitenex.core.ha;

import java.net.Socket;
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
}
