/*
 * Builds mail objects for password reset and registration confirmation, each from a user and a
 * locale string.
 */
package com.beltavia.taxcloud.auth.commons;

import com.beltavia.mail.api.SimpleMail;

public interface MailTemplateGenerator
{
    SimpleMail createPasswordResetTemplate(UserInfo user, String locale);

    SimpleMail createRegistrationConfirmationTemplate(UserInfo user, String locale);
}
