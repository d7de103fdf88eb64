/*
 * One-method contract exposing the string key that identifies an input value.
 */
package com.beltavia.utc.calc.core;

/**
 * Id of an item of a domain interface that a tax calculation service reads; the key is the
 * item's name in the domain model.
 */
public interface IUtcId
{
	public String getKey();
}
