/*
 * Holds static maps of messages keyed by name, each inner map pairing a message with a validity
 * date; putErrMsg writes to the error map.
 */
package com.mitenex.core.advice;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdviceEngine {
	
	private static Map<String,Map<String,Date>> errMsg = Collections.synchronizedMap(new HashMap<String,Map<String,Date>>());
	
	private static Map<String,Map<String,Date>> infoMsg = new HashMap<String,Map<String,Date>>();
	
	private static Map<String,Map<String,Date>> warMsg = new HashMap<String,Map<String,Date>>();

	
	public synchronized void putErrMsg(String key,String msg,Date valid){
		// Each key keeps a single message: the old entry is dropped and replaced by a new
		// one-entry map.
		errMsg.remove(key);
		Map<String,Date> con = new HashMap<String,Date>();
		con.put(msg, valid);
		errMsg.put(key, con);
	}
}
