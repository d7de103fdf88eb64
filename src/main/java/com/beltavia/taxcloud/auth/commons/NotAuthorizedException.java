/*
 * Unchecked exception for a failed authorization, with or without a message.
 */
package com.beltavia.taxcloud.auth.commons;

public class NotAuthorizedException extends RuntimeException
{
    public NotAuthorizedException()
    {}

    public NotAuthorizedException(String msg)
    {
        super(msg);
    }
}
