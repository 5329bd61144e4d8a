/*
 * Sends mail through MailTest.main and MailEngine.send to an in-process GreenMail SMTP server.
 * start picks a free port, starts the server with one account and points the mail.smtp.* system
 * properties at it. The tests therefore depend on the mail code reading those properties when it
 * sends. stop shuts the server down after each test.
 */
package com.mitenex.core.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.mitenex.base.test.mail.MailTest;

import java.net.ServerSocket;

import javax.mail.AuthenticationFailedException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * MailTest as written, against a GreenMail SMTP server on 127.0.0.1 named by the settings.
 */
public class MailEngineTest {

	private GreenMail greenMail;

	@Before
	public void start() throws Exception {
		// Binding port 0 lets the operating system pick a free port. The socket is closed again so
		// that GreenMail can bind the same port.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
		greenMail.setUser("manage@localhost", "manage@localhost", "secret");
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(port));
		System.setProperty("mail.smtp.auth", "true");
		System.setProperty("mail.smtp.user", "manage@localhost");
		System.setProperty("mail.smtp.password", "secret");
	}

	@After
	public void stop() {
		greenMail.stop();
	}

	@Test
	public void mailTestSendsItsMail() throws Exception {
		MailTest.main(null);
		// Delivery can complete after main returns, so the test waits up to 5 seconds for one
		// message.
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage message = greenMail.getReceivedMessages()[0];
		assertEquals("test", message.getSubject());
		assertEquals("testing", String.valueOf(message.getContent()).trim());
		assertEquals("jdoe@mail.example", ((InternetAddress) message.getAllRecipients()[0]).getAddress());
		InternetAddress from = (InternetAddress) message.getFrom()[0];
		assertEquals("manage@localhost", from.getAddress());
		// The sender's display name is kept separate from the account address.
		assertEquals("manage", from.getPersonal());
	}

	@Test
	public void wrongAccountPasswordIsRefused() throws Exception {
		// Only the password changes. The server refuses the login, so send has to throw rather
		// than return normally.
		System.setProperty("mail.smtp.password", "wrong");
		try {
			MailEngine.send("manage", "jdoe@mail.example", "test", "testing");
			fail("sent with a wrong password");
		} catch (AuthenticationFailedException e) {
		}
	}
}
