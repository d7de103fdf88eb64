/*
 * Unchecked exception that carries only a message, so throwing it needs no throws clause.
 */
package com.beltavia.jtax.qr;

class DataException extends RuntimeException
{
    public DataException(String message)
    {
            super(message);
    }
}
