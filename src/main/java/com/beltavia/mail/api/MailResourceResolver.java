/*
 * Resolves a resource name to its URL for the mail code.
 */
package com.beltavia.mail.api;

import java.net.URL;

public interface MailResourceResolver {

	URL getResource(String name);
}
