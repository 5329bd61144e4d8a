/*
 * Multicast receiver: start joins the configured group, loads the custom receiver and sender
 * classes by name, and runs a listening thread. That thread decodes each datagram on its own new
 * thread and passes it to execute. execute dispatches by packet type, maintains the instance list
 * in DneMulticastInstanceFactory and hands message bodies toward the custom receiver. stop sets
 * the flag and closes the socket.
 */
package com.mitenex.core.ha;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.thread.DneThread;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public class DneMulticastReciver implements DneMulticast {
	private final static Log _log = LogFactoryUtil.getLog(DneMulticastReciver.class);
	
	private MulticastSocket ms;
	private boolean stop = false;
	private DneMulticastCustomReciver customReciver = null;
	private DneMulticastCustomSender customSender = null;
	
	@Override
	public void start(){
		// When disabled, nothing is loaded or bound, so customReciver and customSender stay null.
		if(!enabled){
			return;
		}
		try {
			customReciver = (DneMulticastCustomReciver) Class.forName(custom_receiver).newInstance();
			customSender = (DneMulticastCustomSender) Class.forName(custom_sender).newInstance();
			SocketAddress socketAddress = new InetSocketAddress(multicastPort);
			InetAddress group = InetAddress.getByName(multicastIp);
			ms = new MulticastSocket(socketAddress);
			ms.joinGroup(group);

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					while (!stop) {
						// The extra 512 bytes leave room for the JSON fields around a body of up
						// to DATA_SIZE bytes; a longer datagram is truncated by receive and then
						// fails to parse.
						byte[] data=new byte[DATA_SIZE+512];
						DatagramPacket dp = new DatagramPacket(data, data.length);
						try {
							ms.receive(dp);
							final String message=new String(dp.getData(),0,dp.getLength());
							Thread t = new Thread(new Runnable() {
								@Override
								public void run() {
									_log.info(message);
									DneDataPacket dataPacket = new DneDataPacket(message);
									execute(dataPacket);
								}
							});
							t.start();
						} catch (IOException e) {
							_log.error(e,e);
						}
					}
				}
			});
			t.start();
		} catch (UnknownHostException e) {
			_log.error(e,e);
			throw new DneMulticastException(e);
		} catch (IOException e) {
			_log.error(e,e);
			throw new DneMulticastException(e);
		} catch (InstantiationException e) {
			_log.error(e,e);
			throw new DneMulticastException(e);
		} catch (IllegalAccessException e) {
			_log.error(e,e);
			throw new DneMulticastException(e);
		} catch (ClassNotFoundException e) {
			_log.error(e,e);
			throw new DneMulticastException(e);
		}
	}

	@Override
	public void execute(DneDataPacket dataPacket) {
		int st = dataPacket.getSt();
		String from = dataPacket.getFrom();
		String toUser = dataPacket.getTo();
		String body = dataPacket.getBody();
		//上线广播
		if(st == DneMulticast.hello){
			DneMulticastInstanceFactory.addInstance(from);

			// Only the instance picked as brother answers a newcomer, with a point-to-point packet
			// addressed to it, so one reply goes out per hello.
			String brother = DneMulticastInstanceFactory.brother(from);
			if(brother!=null && brother.equals(instanceId)){
				DneDataPacket dp = new DneDataPacket(DneMulticast.to,from);
				customSender.send(dp);
			}
		}else if(st == DneMulticast.bye){
			DneMulticastInstanceFactory.removeInstance(from);
			// An instance that sees its own bye packet shuts down its receiver.
			if(from.equals(instanceId)){
				stop();
				return;
			}
		}else if(st == DneMulticast.all){ //广播并不通知自己
			if(from.equals(instanceId)){
				return;
			}
			new DneThread("MULTICAST",customReciver,"reciver",new Object[]{from,body});
		}else if(st == DneMulticast.to){ //单点，只处理发给自己的
			if(instanceId.equals(toUser)){
				new DneThread("MULTICAST",customReciver,"reciver",new Object[]{from,body});
			}
		}else if(st == DneMulticast.live){ //保持连接
			DneMulticastInstanceFactory.freshInstance(from);
		}
	}

	@Override
	public void stop() {
		if(!enabled){
			return;
		}
		// The flag is set before closing, so when the blocked receive fails with an IOException
		// the loop condition already sees stop.
		stop = true;
		if(ms!=null && !ms.isClosed()){
			ms.close();
		}
	}
	
}
