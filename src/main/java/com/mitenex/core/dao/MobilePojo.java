/*
 * Implementers supply a JSON-lib JSON value through getJson.
 */
package com.mitenex.core.dao;

import net.sf.json.JSON;

public interface MobilePojo {
	public JSON getJson();
}
