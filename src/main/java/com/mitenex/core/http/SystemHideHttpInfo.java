/*
 * Payload type for the company administration responses; it adds no fields to BaseHttpInfo.
 */
package com.mitenex.core.http;

public class SystemHideHttpInfo extends BaseHttpInfo {

	private static final long serialVersionUID = 1L;

	public SystemHideHttpInfo() {
		super();
	}

}
