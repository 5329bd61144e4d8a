package com.mitenex.core.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONObject;

/**
 * The life of one HA node ("nodeA") on 127.0.0.1, with a second node ("nodeB") played by packets
 * sent in its name. The p2p and rmi tests run it in their JVM; the multicast test runs main in a
 * JVM of its own network namespace.
 */
public class HaScenario {

	static final BlockingQueue<String> RECEIVED = new LinkedBlockingQueue<String>();
	static final BlockingQueue<DneDataPacket> SENT = new LinkedBlockingQueue<DneDataPacket>();

	public static class Reciver implements DneMulticastCustomReciver {
		public void reciver(String from, String body) {
			RECEIVED.add(from + ":" + body);
		}
	}

	public static class Sender implements DneMulticastCustomSender {
		public void send(DneDataPacket dataPacket) {
			SENT.add(dataPacket);
		}
	}

	/** Must run before the first use of DneMulticast: its settings are constants. */
	public static int configure(String type) throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("multicast.enabled", "true");
		System.setProperty("console.ha.type", type);
		System.setProperty("multicast.instance.id", "nodeA");
		System.setProperty("multicast.bind.group.port", String.valueOf(port));
		System.setProperty("multicast.bind.group.ip", "239.255.7.7");
		System.setProperty("console.group.ip.list", "127.0.0.1");
		System.setProperty("multicast.broadcast.time", "500");
		System.setProperty("multicast.custom.receiver", Reciver.class.getName());
		System.setProperty("multicast.custom.sender", Sender.class.getName());
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		System.setProperty("thread.pool.task.executor", "threadPoolTaskExecutor");
		return port;
	}

	public static void run() throws Exception {
		DneMulticastFactory.start();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return DneMulticastInstanceFactory.getFins().containsKey("nodeA");
			}
		});

		// hello of nodeB: nodeA is its only living brother, so nodeA answers it alone
		DneMulticastFactory.send(packet(DneMulticast.hello, "nodeB", null, null));
		DneDataPacket answer = SENT.poll(5, TimeUnit.SECONDS);
		assertEquals(DneMulticast.to, answer.getSt());
		assertEquals("nodeB", answer.getTo());

		// own broadcasts and packets for another node are not delivered
		DneMulticastFactory.send("own");
		DneMulticastFactory.send(packet(DneMulticast.to, "nodeB", "nodeC", "not mine"));
		DneMulticastFactory.send(packet(DneMulticast.all, "nodeB", null, "to all"));
		assertEquals("nodeB:to all", RECEIVED.poll(5, TimeUnit.SECONDS));
		DneMulticastFactory.send(packet(DneMulticast.to, "nodeB", "nodeA", "to me"));
		assertEquals("nodeB:to me", RECEIVED.poll(5, TimeUnit.SECONDS));
		if ("p2p".equals(System.getProperty("console.ha.type"))) {
			// nor is a packet from a host outside console.group.ip.list
			Socket outside = new Socket("127.0.0.1", DneMulticast.multicastPort, InetAddress.getByName("127.0.0.2"), 0);
			outside.getOutputStream().write(packet(DneMulticast.all, "nodeB", null, "from outside").getData());
			outside.close();
		}
		assertNull(RECEIVED.poll(500, TimeUnit.MILLISECONDS));

		// live refreshes nodeB, bye removes it
		final Date seen = DneMulticastInstanceFactory.getFins().get("nodeB");
		Thread.sleep(20);
		DneMulticastFactory.send(packet(DneMulticast.live, "nodeB", null, null));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return DneMulticastInstanceFactory.getFins().get("nodeB").after(seen);
			}
		});
		DneMulticastFactory.send(packet(DneMulticast.bye, "nodeB", null, null));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !DneMulticastInstanceFactory.getFins().containsKey("nodeB");
			}
		});

		StringBuilder tooLong = new StringBuilder();
		while (tooLong.length() <= DneMulticast.DATA_SIZE) {
			tooLong.append("0123456789");
		}
		try {
			DneMulticastFactory.send(tooLong.toString());
			fail("over-long packet sent");
		} catch (DneDataPacketException e) {
		}
		try {
			new DneDataPacket("not a packet");
			fail("invalid packet read");
		} catch (DneDataPacketException e) {
		}

		// stop: the bye of nodeA reaches its own receiver, which then stops too; no heartbeat
		// brings nodeA back
		DneMulticastFactory.stop();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !DneMulticastInstanceFactory.getFins().containsKey("nodeA");
			}
		});
		Thread.sleep(600);
		assertTrue(!DneMulticastInstanceFactory.getFins().containsKey("nodeA"));
	}

	static DneDataPacket packet(int st, String from, String to, String body) {
		JSONObject json = new JSONObject();
		json.put("st", st);
		json.put("from", from);
		json.put("to", to);
		json.put("body", body);
		return new DneDataPacket(json.toString());
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception e) {
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** One node in the multicast mode: run by DneMulticastHaTest inside a network namespace. */
	public static void main(String[] args) {
		try {
			configure("multi");
			run();
			System.out.println("HA multi OK");
			System.exit(0);
		} catch (Throwable t) {
			t.printStackTrace(System.out);
			System.exit(1);
		}
	}
}
