/*
 * Minimal read-only view of a user: identifier, email address and username.
 */
package com.beltavia.taxcloud.auth.commons;

import java.util.UUID;

public interface UserInfo
{
    UUID getId();

    String getEmail();

    String getUsername();
}
