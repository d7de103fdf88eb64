/*
 * Wraps a method's value together with its CalculationStatus and the warnings raised while
 * computing it.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Result of a calculation method: its status, the warnings and the value.
 */
public interface IMethodResult<T> {

	CalculationStatus getStatus();

	/**
	 * @return true unless the status is Error.
	 */
	boolean isSucceeded();

	WarningsCollection getWarnings();

	T getResult();
}
