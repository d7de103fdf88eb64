/*
 * Two calculation states: unbekannt for unknown and imGange for in progress.
 */
package com.beltavia.tax.components.interfaces;

/**
 * State of a (recursive) calculation.
 */
public enum BerechnungStatus {
	unbekannt,
	imGange
}
