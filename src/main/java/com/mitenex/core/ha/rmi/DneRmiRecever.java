/*
 * Receiving side of the RMI channel. When enabled, start instantiates the classes named by the
 * inherited custom_receiver and custom_sender fields, then exports this object under the name
 * haRmiService, using multicastPort as the registry port. Each remote sendMsg call wraps the text
 * in a data packet and passes it to the inherited execute, but only if the calling host passes
 * fromConsole. start must succeed before stop has anything to unexport.
 */
package com.mitenex.core.ha.rmi;

import com.mitenex.core.ha.DneDataPacket;
import com.mitenex.core.ha.DneMulticastCustomReciver;
import com.mitenex.core.ha.DneMulticastCustomSender;
import com.mitenex.core.ha.p2p.DneSocketReciver;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.RemoteServer;

import org.springframework.remoting.rmi.RmiServiceExporter;

public class DneRmiRecever extends DneSocketReciver implements
		DneHaRmiService {
	private static final Log _log = LogFactoryUtil
			.getLog(DneRmiRecever.class);
	
	/**
	 * Static, so it is shared by every instance; it is reset to null when export fails so that
	 * stop skips destroy.
	 */
	private static RmiServiceExporter exporter = null;

	public void start() {
		if(!enabled){
			return;
		}
		try {

			customReciver = (DneMulticastCustomReciver) Class.forName(
					custom_receiver).newInstance();
			customSender = (DneMulticastCustomSender) Class.forName(
					custom_sender).newInstance();

			exporter = new RmiServiceExporter();
			exporter.setService(this);
			exporter.setServiceInterface(DneHaRmiService.class);
			exporter.setServiceName("haRmiService");
			exporter.setRegistryPort(multicastPort);
			// afterPropertiesSet performs the actual export, so a failure here or in class loading
			// lands in the catch below.
			exporter.afterPropertiesSet();

		} catch (Exception e) {
			exporter = null;
			_log.error(e, e);
		}
	}

	public void stop() {
		if(!enabled || exporter == null){
			return;
		}
		try {
			exporter.destroy();
		} catch (RemoteException e) {
			_log.error(e, e);
		}
	}

	/**
	 * Returns 0 when the packet was handed on, and -1 when the caller is rejected or anything
	 * throws.
	 */
	public int sendMsg(String msg) {
		_log.error(msg);
		DneDataPacket dataPacket = new DneDataPacket(msg);
		try {
			// RemoteServer.getClientHost works only inside an RMI call thread; called anywhere
			// else it throws, and the catch turns that into -1.
			if (!fromConsole(InetAddress.getByName(RemoteServer.getClientHost()))) {
				return -1;
			}
			super.execute(dataPacket);
			return 0;
		} catch (Exception e) {
			_log.error(e, e);
			return -1;
		}
	}

}
