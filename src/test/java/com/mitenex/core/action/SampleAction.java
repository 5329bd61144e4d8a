package com.mitenex.core.action;

/**
 * A menu action of an application, for DneActionTest.
 */
public class SampleAction extends DneAction {

	private static final long serialVersionUID = 1L;

	public String execute() {
		return SUCCESS;
	}

	public String ajaxList() {
		return SUCCESS;
	}

	public String fail() {
		throw new IllegalStateException("fails");
	}
}
