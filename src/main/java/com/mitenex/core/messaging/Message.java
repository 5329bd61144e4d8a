/*
 * Serializable base type with no fields of its own.
 */
package com.mitenex.core.messaging;

import java.io.Serializable;

/**
 * 消息总线上传递的消息（MapMessage、TextMessage 的基类）
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

}
