package com.mitenex.platform.log.http.imp;

import java.util.concurrent.Callable;

/**
 * Stands for the platform's log service, whose calls HttpServerAspect does not audit.
 */
public class LogServiceHttpImp implements Callable<Object> {

	public Object call() {
		return "logged";
	}
}
