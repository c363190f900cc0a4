/*
 * Sends a plain-text verification code by SMTP. The recipient is fixed per instance, while the
 * host, sender and authorization code are static and must be set before sendTextEmail is called.
 */
package com.obvario;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SendmailUtil {
    public static String HOST;
    public static String from;
    public static String authenticCode;
    private String to;

    public SendmailUtil(String to) {
        this.to = to;
    }

    // 发送纯文本验证码邮件
    public void sendTextEmail(String code) throws MessagingException {
        // These properties are the JVM-wide System.getProperties(), so the settings below change
        // them for the whole process. Any mail.smtp.port already set there is used as well, which
        // is how the tests reach their local server.
        Properties props = System.getProperties();
        props.setProperty("mail.smtp.host", HOST);
        props.setProperty("mail.smtp.auth", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(from, authenticCode);
            }
        });
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject("游戏攻略注册验证码");
        message.setText("您的验证码是：" + code);
        // Transport.send runs the SMTP exchange synchronously and throws MessagingException when
        // it fails.
        Transport.send(message);
    }
}
