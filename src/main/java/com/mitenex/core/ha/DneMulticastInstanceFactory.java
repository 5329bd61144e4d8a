/*
 * Tracks known instances: ins keeps join order, and fins maps each id to the time it was last
 * heard from.
 */
package com.mitenex.core.ha;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class DneMulticastInstanceFactory {
	private static LinkedList<String> ins = new LinkedList<String>();
	private static Map<String, Date> fins = Collections.synchronizedMap(new HashMap<String, Date>());
	
	public static Map<String, Date> getFins() {
		return fins;
	}

	public static synchronized void addInstance(String inId){
		if(ins.contains(inId)){
			return;
		}
		ins.add(inId);
		fins.put(inId, new Date());
	}
	
	public static synchronized void removeInstance(String inId){
		if(!ins.contains(inId)){
			return;
		}
		ins.remove(inId);
		fins.remove(inId);
	}
	
	public static synchronized void freshInstance(String inId){
		fins.put(inId, new Date());
	}
	
	/**
	 * Scans from newest to oldest join and returns the first other instance heard from within
	 * twice broadcastTime; with the default 10000 ms, an instance last seen 15 s ago qualifies but
	 * one seen 25 s ago does not.
	 */
	public static synchronized String brother(String inId){
		if(!ins.contains(inId)){
			return null;
		}
		if(ins.size() == 1){
			return null;
		}
		for (int i=ins.size()-1;i>=0;i--) {
			String id = ins.get(i);
			if(!id.equals(inId)){
				Date date = fins.get(id);
				if(new Date().getTime() - date.getTime() <= (DneMulticast.broadcastTime*2)){  
					return id;
				}
			}
		}
		return null;
	}
	
}
