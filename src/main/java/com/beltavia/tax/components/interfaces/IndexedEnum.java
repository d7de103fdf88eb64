package com.beltavia.tax.components.interfaces;

/**
 * An enum whose constants carry an explicit int id (see the static get(int) of the enums).
 */
public interface IndexedEnum {

	/**
	 * @return The explicit id of the constant, not its ordinal.
	 */
	int getId();
}
