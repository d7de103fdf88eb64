/*
 * Unchecked exception for a requested operation that is not supported; its only constructor takes
 * a message.
 */
package com.beltavia.taxcloud.auth.commons;

public class OperationNotSupportedException extends RuntimeException
{

    public OperationNotSupportedException(String message)
    {
        super(message);
    }

}
