package com.beltavia.tax.components.interfaces;

/**
 * An object holding calculated values that can be wiped out.
 */
public interface ICleanable {

	/**
	 * Removes all values marked as calculated, in nested objects too.
	 */
	void resetCalculatedValues();
}
