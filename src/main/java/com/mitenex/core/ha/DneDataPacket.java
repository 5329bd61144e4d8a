/*
 * JSON message passed between instances: st is a DneMulticast packet type, from is the sender id,
 * to is the target of point-to-point packets, and body is the payload. getData serializes the same
 * fields the parsing constructor reads.
 */
package com.mitenex.core.ha;

import net.sf.json.JSONObject;

public class DneDataPacket{
	/**
	 * New packets default to a broadcast from this instance.
	 */
	private int st = DneMulticast.all;
	private String from = DneMulticast.instanceId;
	private String to;
	private String body;
	
	public DneDataPacket(String data) {
		try {
			JSONObject jsonObject = JSONObject.fromObject(data);
			this.st = jsonObject.getInt("st");
			this.from = jsonObject.getString("from");
			// Only st and from are required; any parse error becomes a DneDataPacketException
			// carrying the raw text.
			this.body = jsonObject.optString("body");
			this.to = jsonObject.optString("to");
		} catch (Exception e) {
			throw new DneDataPacketException("Invalid packet data : "+data);
		}
	}
	
	public DneDataPacket(int st){
		this.st = st;
	}
	
	public DneDataPacket(int st,String to){
		this.st = st;
		this.to = to;
	}
	
	public DneDataPacket() {
	}
	
	public void setSt(int st) {
		this.st = st;
	}
	
	public int getSt() {
		return st;
	}
	
	public String getFrom() {
		return from;
	}

	public String getBody() {
		return body;
	}
	
	public String getTo() {
		return to;
	}

	public byte[] getData(){
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("st", this.st);
		jsonObject.put("from", this.from);
		jsonObject.put("body", this.body);
		jsonObject.put("to", this.to);
		return jsonObject.toString().getBytes();
	}

	/**
	 * The limit counts bytes in the platform default encoding, so a multibyte character uses more
	 * than one unit of DATA_SIZE.
	 */
	public void setMsg(String msg) {
		//超过最长包，抛出异常
		if(msg.getBytes().length >DneMulticast.DATA_SIZE){
			throw new DneDataPacketException("data too long, max length "+DneMulticast.DATA_SIZE);
		}
		this.body = msg;
	}
	
	@Override
	public String toString() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("st", this.st);
		jsonObject.put("from", this.from);
		jsonObject.put("to", this.to);
		jsonObject.put("body", this.body);
		return jsonObject.toString();
	}
	
}
