/*
 * Serializable base type that bounds the payload parameter of DneHttpResponse.
 */
package com.mitenex.core.http;

import java.io.Serializable;

public abstract class BaseHttpInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public BaseHttpInfo() {

	}

}
