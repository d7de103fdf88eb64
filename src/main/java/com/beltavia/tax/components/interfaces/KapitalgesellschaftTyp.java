/*
 * Two kinds of capital company, including the InternationaleKoordinationszentrale.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Kind of capital company.
 */
public enum KapitalgesellschaftTyp {
	Kapitalgesellschaft,
	InternationaleKoordinationszentrale
}
