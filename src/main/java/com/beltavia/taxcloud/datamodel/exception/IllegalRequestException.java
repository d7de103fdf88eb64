/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class IllegalRequestException
extends RuntimeException
{
	public IllegalRequestException(final String msg)
	{
		super(msg);
	}
}
