/*
 * Adds a compensation amount and a wage amount to IPerson.
 */
package com.beltavia.tax.components.interfaces;

/**
 * A person in need of care living with the taxpayer.
 */
public interface IPflegebeduerftigePerson extends IPerson {

	double getKompensationsbetrag();

	double getLohnBetrag();
}
