/*
 * Adds a support amount, whether support costs were paid, and household membership.
 */
package com.beltavia.tax.components.interfaces;

/**
 * A person supported by the taxpayer.
 */
public interface IUnterstuetztePerson extends IPerson {

	double getUnterstuetzungsBetrag();

	boolean isUnterstuetzungskostenBezehlt();

	boolean isInHaushalt();
}
