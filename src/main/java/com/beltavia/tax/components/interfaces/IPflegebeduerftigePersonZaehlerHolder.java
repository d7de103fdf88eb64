/*
 * Returns the number of persons in need of care counted for a counter type.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Holds the counted persons per counter type.
 */
public interface IPflegebeduerftigePersonZaehlerHolder {

	int getZaehlerFuerTyp(PflegebeduerftigePersonenZaehlerTyp counterType);
}
