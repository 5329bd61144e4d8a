package com.mitenex.core.ha;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Assume;
import org.junit.Test;

/**
 * Loopback here has no MULTICAST flag: the node runs in a network namespace of its own where lo
 * gets it; skipped where unshare is refused.
 */
public class DneMulticastHaTest {

	private static final String SETUP = "ip link set lo up && ip link set lo multicast on"
			+ " && ip route add 224.0.0.0/4 dev lo";

	@Test
	public void multicastNodeHandlesEachPacketTypeAndStopsOnItsBye() throws Exception {
		Assume.assumeTrue(run("unshare", "-rn", "sh", "-c", SETUP).waitFor() == 0);
		Process node = run("unshare", "-rn", "sh", "-c",
				SETUP + " && exec \"$0\" -cp \"$1\" " + HaScenario.class.getName(),
				System.getProperty("java.home") + "/bin/java", System.getProperty("java.class.path"));
		InputStream in = node.getInputStream();
		Scanner scanner = new Scanner(in).useDelimiter("\\A");
		String output = scanner.hasNext() ? scanner.next() : "";
		assertEquals(output, 0, node.waitFor());
	}

	private static Process run(String... command) throws Exception {
		try {
			return new ProcessBuilder(command).redirectErrorStream(true).start();
		} catch (java.io.IOException e) {
			Assume.assumeNoException(e);
			return null;
		}
	}
}
