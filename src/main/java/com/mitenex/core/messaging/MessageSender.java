package com.mitenex.core.messaging;

/**
 * 消息监听器调用接口
 */

public interface MessageSender {
}
