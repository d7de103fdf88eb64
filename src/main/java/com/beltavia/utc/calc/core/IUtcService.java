package com.beltavia.utc.calc.core;

/**
 * A tax calc service that tells which input values its results depend on.
 */
public interface IUtcService
{
	/**
	 * Return whether a change of the value with the given id requires a new evaluation
	 * @param id		Input value id
	 */
	boolean requires(IUtcId id);
}
