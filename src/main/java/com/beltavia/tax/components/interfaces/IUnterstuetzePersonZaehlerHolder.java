/*
 * Returns the number of supported persons counted for a counter type.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Holds the counted persons per counter type.
 */
public interface IUnterstuetzePersonZaehlerHolder {

	int getZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp counterType);
}
