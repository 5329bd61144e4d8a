/*
 * Holds one receiver and one sender per JVM, created on first use and chosen by the
 * console.ha.type property. "p2p" selects the socket classes, "rmi" the RMI classes, and anything
 * else, including the default "multi", selects multicast. start starts the receiver before the
 * sender, while stop stops only the sender.
 */
package com.mitenex.core.ha;

import com.mitenex.core.ha.p2p.DneSocketReciver;
import com.mitenex.core.ha.p2p.DneSocketSender;
import com.mitenex.core.ha.rmi.DneRmiRecever;
import com.mitenex.core.ha.rmi.DneRmiSender;
import com.mitenex.core.props.PropsUtil;

public class DneMulticastFactory {
	
	private static DneMulticast reciver = null;
	private static DneMulticast sender = null;
	
	private static DneMulticast _getReciver(){
		if(reciver==null){
			if("p2p".equals(PropsUtil.get("console.ha.type","multi"))){
				reciver = new DneSocketReciver();
			}else if("rmi".equals(PropsUtil.get("console.ha.type","multi"))){
				reciver = new DneRmiRecever();
			}else{
				reciver = new DneMulticastReciver();
			}
		}
		return reciver;
	}
	
	private static DneMulticast _getSender(){
		if(sender==null){
			if("p2p".equals(PropsUtil.get("console.ha.type","multi"))){
				sender = new DneSocketSender();
			}else if("rmi".equals(PropsUtil.get("console.ha.type","multi"))){
				sender = new DneRmiSender();
			}else{
				sender = new DneMulticastSender();
			}
		}
		return sender;
	}
	
	public static void start(){
		_getReciver().start();
		_getSender().start();
	}
	
	public static void stop(){
		_getSender().stop();
	}
	
	public static void send(DneDataPacket dataPacket){
		_getSender().execute(dataPacket);
	}
	
	/**
	 * The packet defaults to a broadcast from this instance, and setMsg throws before anything is
	 * sent if the body is too long.
	 */
	public static void send(String body){
		DneDataPacket dataPacket = new DneDataPacket();
		dataPacket.setMsg(body);
		_getSender().execute(dataPacket);
	}
	
	public static void main(String[] args) {
		start();
	}
	
}
