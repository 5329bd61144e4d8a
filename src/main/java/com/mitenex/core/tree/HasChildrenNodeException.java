/*
 * Business exception for the tree package; its four constructors each pass their arguments
 * straight to the matching BizException constructor, so it adds no state of its own.
 */
package com.mitenex.core.tree;

import com.mitenex.core.exception.BizException;

public class HasChildrenNodeException extends BizException {

	private static final long serialVersionUID = 1L;

	public HasChildrenNodeException() {
		super();
	}

	public HasChildrenNodeException(String message, Throwable cause) {
		super(message, cause);
	}

	public HasChildrenNodeException(String message) {
		super(message);
	}

	public HasChildrenNodeException(Throwable cause) {
		super(cause);
	}

}
