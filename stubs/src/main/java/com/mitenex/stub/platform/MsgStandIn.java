// STAND-IN for the base platform server, which is not part of this project (see PlatformStandIn).
package com.mitenex.stub.platform;

import com.mitenex.core.security.cas.MSGAdviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the base platform server (not part of the project; see PlatformStandIn). The messages waiting
 * for each user, by kind; the platform posts them through PlatformStandIn.postMessage.
 */
public class MsgStandIn implements MSGAdviceService {

	public static final String ERROR = "error";
	public static final String INFO = "info";
	public static final String WARN = "warn";

	/** kind + user code -> messages */
	private final Map<String, List<String>> messages = new HashMap<String, List<String>>();

	synchronized void post(String kind, String userCode, String text) {
		String key = kind + "/" + userCode;
		if (!messages.containsKey(key)) {
			messages.put(key, new ArrayList<String>());
		}
		messages.get(key).add(text);
	}

	private synchronized List<String> get(String kind, String userCode) {
		List<String> list = messages.get(kind + "/" + userCode);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	public List<String> getErrMsg(String userCode) {
		return get(ERROR, userCode);
	}

	public List<String> getInfoMsg(String userCode) {
		return get(INFO, userCode);
	}

	public List<String> getWarMsg(String userCode) {
		return get(WARN, userCode);
	}
}
