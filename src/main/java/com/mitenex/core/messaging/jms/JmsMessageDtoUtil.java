/*
 * Holds no fields or methods; it only declares the class.
 */
package com.mitenex.core.messaging.jms;

public class JmsMessageDtoUtil {
}
