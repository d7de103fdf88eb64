package com.beltavia.taxcloud.datamodel.exception;

/**
 * generated when the caller misses a required role.
 *
 */
public class UnpriviledgedException
extends RuntimeException
{
	private final String requiredRole;

	/**
	 * The message stays null; the missing role is read via getRequiredRole.
	 */
	public UnpriviledgedException(final String role)
	{
		this.requiredRole = role;
	}

	public String getRequiredRole()
	{
		return requiredRole;
	}
}
