/*
 * Sends one test mail through MailEngine to a fixed recipient with a fixed subject and body.
 */
package com.mitenex.base.test.mail;

import com.mitenex.core.mail.MailEngine;

public class MailTest {

	public static void main(String[] args) throws Exception {
		MailEngine.send("manage", "jdoe@mail.example", "test", "testing");
	}
	
}
