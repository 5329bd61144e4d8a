/*
 * Sending side of the RMI channel. start sends one hello packet, then runs a background thread
 * that sends a live packet every broadcastTime milliseconds until stop sets the shared flag.
 * execute pushes a packet to each host in consoleList through an RMI proxy. The proxy for a host
 * is built on first use and cached in a synchronized map keyed by host. A failure for one host is
 * logged and the loop moves on to the remaining hosts.
 */
package com.mitenex.core.ha.rmi;

import com.mitenex.core.ha.DneDataPacket;
import com.mitenex.core.ha.DneMulticast;
import com.mitenex.core.ha.DneMulticastException;
import com.mitenex.core.ha.p2p.DneSocketSender;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.remoting.rmi.RmiProxyFactoryBean;

public class DneRmiSender extends DneSocketSender implements
		DneMulticast {
	private static final Log _log = LogFactoryUtil
			.getLog(DneRmiSender.class);
	/**
	 * Volatile so the heartbeat thread sees the value written by stop; static, so it is shared by
	 * all instances.
	 */
	private static volatile boolean stop = false;
	/**
	 * Caches one proxy per host string; stop clears it, so the next send builds fresh proxies.
	 */
	private static Map<String, DneHaRmiService> rmiServices = Collections.synchronizedMap(new HashMap<String, DneHaRmiService>());
	public DneRmiSender() {
	}

	public void start() {
		if(!enabled){
			return;
		}
		execute(new DneDataPacket(hello));
		new Thread(new Runnable() {
			public void run() {
				while (!stop) {
					try {
						execute(new DneDataPacket(live));
						// The sleep comes after the send, so the first live packet follows the
						// hello packet at once.
						Thread.sleep(broadcastTime);
					} catch (InterruptedException e) {
						_log.error(e, e);
					} catch (DneMulticastException e) {
						_log.error(e, e);
					}
				}
			}
		}).start();
	}

	public void stop() {
		stop = true;
		super.stop();
		rmiServices.clear();
	}

	@Override
	public void execute(final DneDataPacket data) {
		if(!enabled){
			return;
		}
		for (String col : consoleList) {
			try {
				_log.info("Send to " + col + " : " + data);
				DneHaRmiService msgService = rmiServices.get(col);
				if(msgService == null){
					
					RmiProxyFactoryBean factoryBean = new RmiProxyFactoryBean();
					// This socket factory limits the registry connect to 2000 ms, so a console
					// host that does not answer fails fast instead of stalling the loop over the
					// others.
					factoryBean.setRegistryClientSocketFactory(new RMIClientSocketFactory(){

						@Override
						public Socket createSocket(String host, int port)
								throws IOException {
							Socket socket = new Socket();
							socket.connect(new InetSocketAddress(host, port),2000);
							return socket;
						}
					});
					factoryBean.setServiceUrl("rmi://" + col + ":" + multicastPort
							+ "/haRmiService");
					factoryBean.setServiceInterface(DneHaRmiService.class);
					factoryBean.setRefreshStubOnConnectFailure(true);
					// Lookup is deferred to the first call and the stub is fetched again after a
					// connect failure, so a proxy can be cached while its host is down and still
					// work once the host comes back.
					factoryBean.setLookupStubOnStartup(false);
					
					factoryBean.afterPropertiesSet();
					
					msgService = (DneHaRmiService) factoryBean.getObject();
					rmiServices.put(col, msgService);
				}
				
				// The int status returned by sendMsg is ignored; only an exception counts as a
				// failure for this host.
				msgService.sendMsg(data.toString());
			} catch (Exception e) {
				_log.error(e, e);
				_log.error("Console server " + col + " don't working!");
			}
		}
	}

}
