/*
 * Declares an update event as a message key plus its parameters.
 */
package com.beltavia.core.domain.api;

public interface IUpdateEvent
{
	public String getMessageKey();

	public Object[] getMessageParameters();
}
