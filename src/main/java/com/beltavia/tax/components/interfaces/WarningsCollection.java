/*
 * An ArrayList of Warning with one extra add overload that merges a whole collection.
 */
package com.beltavia.tax.components.interfaces;

import java.util.ArrayList;

/**
 * The warnings collected during a calculation.
 */
public class WarningsCollection extends ArrayList<Warning> {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds all warnings of another collection; null is ignored.
	 * 
	 * @param warnings The warnings to add.
	 */
	public void add(WarningsCollection warnings) {
		// Skipping null lets callers pass another result's warnings without checking them first.
		if (warnings != null) {
			addAll(warnings);
		}
	}
}
