/*
 * Two constants for a person's sex: masculin and feminine.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Sex of a person.
 */
public enum Geschlecht {
	masculin,
	feminine
}
