/*
 * Contract for sending a SimpleMail and validating a single email address.
 */
package com.beltavia.mail.api;

public interface MailServiceApi {

	void send(SimpleMail mail) throws MailException;
	void validateEmail(final String emailAddress) throws InvalidEmailAddressException;
}
