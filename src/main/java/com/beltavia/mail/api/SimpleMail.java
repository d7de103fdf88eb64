/*
 * A plain bean of three strings, all null until set. The setters accept any value, including null
 * or an empty address, without checks.
 */
package com.beltavia.mail.api;

/**
 * A plain text mail as MailTemplateGenerator builds it (password reset, registration
 * confirmation) and MailServiceApi sends it: one recipient, subject and text.
 */
public class SimpleMail {

	private String to;
	private String subject;
	private String text;

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
