/*
 * Shared configuration and contract for HA messaging. Each constant is read from properties once,
 * when the interface initializes, with defaults such as disabled, a 4096-byte body limit, a
 * time-to-live of 1 and a 10000 ms broadcast interval. The int constants are packet type codes 0
 * to 4, and implementations start, stop and handle packets through execute.
 */
package com.mitenex.core.ha;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.GetterUtil;

public interface DneMulticast {
	/**常量开始**/
	boolean enabled 					= GetterUtil.getBoolean(PropsUtil.get("multicast.enabled", "false"));
	String custom_receiver 				= PropsUtil.get("multicast.custom.receiver");
	String custom_sender 				= PropsUtil.get("multicast.custom.sender");
	int DATA_SIZE						= GetterUtil.getInteger(PropsUtil.get("multicast.data.max.length", "4096"));
	
	String instanceId					= PropsUtil.get("multicast.instance.id");
	
	int bindLocalPort					= GetterUtil.getInteger(PropsUtil.get("multicast.bind.local.port"));
	String bindLocalIp					= PropsUtil.get("multicast.bind.local.ip");
	
	int multicastPort					= GetterUtil.getInteger(PropsUtil.get("multicast.bind.group.port"));
	String multicastIp					= PropsUtil.get("multicast.bind.group.ip");
	
	int timeLive						= GetterUtil.getInteger(PropsUtil.get("multicast.bind.time.live"),1);
	
	String[] consoleList				= PropsUtil.getArray("console.group.ip.list");
	/**
	 * DneMulticastInstanceFactory treats an instance as alive for twice this value.
	 */
	long broadcastTime					= GetterUtil.getLong(PropsUtil.get("multicast.broadcast.time"),10000L);
	/**常量结束**/
	
	/**数据包类型**/
	/**0：上线广播；*/
	int hello 							= 0;
	/**1：下线广播；通知其它所有监控实例*/
	int bye 							= 1;
	/**2：广播；通知其它所有监控实例*/
	int all 							= 2;
	/**3：单点；只通知to*/
	int to 								= 3;	
	/**4：连接广播；保持连接*/
	int live							= 4;
	
	/**接口方法**/
	void start();
	void stop();
	void execute(DneDataPacket dataPacket);
}
