/*
 * Builds a UTF-8 plain-text message and sends it through an SMTP transport opened with the
 * configured account.
 */
package com.mitenex.core.mail;

import com.mitenex.core.props.PropsUtil;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 邮件发送：SMTP 服务器与发件账号取自设置 mail.smtp.*（host、port、auth、user、password）
 */
public class MailEngine {

	/**
	 * @param from 发件人名称（发件地址为账号 mail.smtp.user）
	 * @param to 收件地址
	 * @param subject 主题
	 * @param body 正文
	 */
	public static void send(String from, String to, String subject, String body)
			throws Exception {

		// Session settings come from the mail.smtp. properties read through PropsUtil.
		Properties props = PropsUtil.getProperties("mail.smtp.", false);
		Session session = Session.getInstance(props);

		String user = PropsUtil.get("mail.smtp.user");

		MimeMessage message = new MimeMessage(session);
		// The sender address is the SMTP account, and from supplies only the display name.
		message.setFrom(new InternetAddress(user, from, "UTF-8"));
		// InternetAddress.parse accepts a comma-separated list, so one call can address several
		// recipients.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");
		message.setSentDate(new Date());

		// Updates the message headers before sending.
		message.saveChanges();

		Transport transport = session.getTransport("smtp");
		// Logs in with the account explicitly, using the user and password settings.
		transport.connect(user, PropsUtil.get("mail.smtp.password"));
		try {
			transport.sendMessage(message, message.getAllRecipients());
		} finally {
			transport.close();
		}
	}

}
