/*
 * Describes an authenticated user's identity, contact details and locale, and checks whether the
 * user holds a named privilege.
 */
package com.beltavia.taxcloud.auth.commons;

import java.util.UUID;

public interface AuthInfo
{
    UUID getUserId();

    String getUsername();

    String getEmail();

    String getDisplayName();

    String getLocale();

    boolean hasPriviledge(String priviledge);
}
