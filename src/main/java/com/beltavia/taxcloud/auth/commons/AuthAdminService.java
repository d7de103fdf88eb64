/*
 * Declares one operation: deleting the account that an authentication record identifies.
 */
package com.beltavia.taxcloud.auth.commons;

public interface AuthAdminService
{
    void deleteAccount(AuthInfo auth);
}
