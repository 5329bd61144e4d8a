/*
 * Message carrying a single string payload.
 */
package com.mitenex.core.messaging;

/**
 * 文本消息，JMS 发送时转换为 javax.jms.TextMessage
 */
public class TextMessage extends Message {

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text;
	}

	public String toString() {
		// Gives "null" when no text was set.
		return String.valueOf(_text);
	}

	private String _text;

	private static final long serialVersionUID = 1L;

}
