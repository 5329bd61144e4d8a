/*
 * Names the application server by trying to load a marker class for each known server in table
 * order, returning the first that loads, or unknown if none does. The answer is kept in a static
 * field, so later calls skip the probing.
 */
package com.mitenex.core.util.server;

/**
 * 识别所在的应用服务器。
 */
public class ServerDetector {

	public static String getServerId() {
		// unknown is non-null as well, so a failed probe is cached like a match.
		if (_serverId == null) {
			_serverId = _detect();
		}

		return _serverId;
	}

	private static String _detect() {
		for (int i = 0; i < _SERVERS.length; i++) {
			try {
				Class.forName(_SERVERS[i][1]);

				return _SERVERS[i][0];
			}
			catch (ClassNotFoundException cnfe) {
			}
		}

		return "unknown";
	}

	private static final String[][] _SERVERS = {
		{"websphere", "com.ibm.websphere.product.VersionInfo"},
		{"weblogic", "weblogic.Server"},
		{"jboss", "org.jboss.Main"}
	};

	private static String _serverId;

}
