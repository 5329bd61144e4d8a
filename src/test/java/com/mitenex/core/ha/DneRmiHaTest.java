package com.mitenex.core.ha;

import java.rmi.registry.LocateRegistry;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class DneRmiHaTest {

	private static int port;

	@BeforeClass
	public static void configure() throws Exception {
		port = HaScenario.configure("rmi");
	}

	@Test
	public void rmiNodeHandlesEachPacketTypeAndStopsOnItsBye() throws Exception {
		HaScenario.run();
		HaScenario.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				try {
					LocateRegistry.getRegistry("127.0.0.1", port).lookup("haRmiService");
					return false;
				} catch (Exception e) {
					return true;
				}
			}
		});
	}
}
