/*
 * Runs the shared HaScenario with HA type rmi, on a free port that configure picks before any
 * DneMulticast use. First, a DneRmiRecever is started while a plain ServerSocket holds that port,
 * so its start fails, and its stop must still not throw. The test ends once haRmiService can no
 * longer be looked up in the registry on that port.
 */
package com.mitenex.core.ha;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitenex.core.ha.rmi.DneRmiRecever;

public class DneRmiHaTest {

	private static int port;

	@BeforeClass
	public static void configure() throws Exception {
		port = HaScenario.configure("rmi");
	}

	@Test
	public void rmiNodeHandlesEachPacketTypeAndStopsOnItsBye() throws Exception {
		// first a receiver whose port is taken: its start fails, its stop passes quietly
		final ServerSocket taken = new ServerSocket(port);
		new Thread() {
			public void run() {
				try {
					while (true) {
						taken.accept().close();
					}
				} catch (Exception e) {
				}
			}
		}.start();
		DneRmiRecever reciver = new DneRmiRecever();
		reciver.start();
		taken.close();
		reciver.stop();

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
