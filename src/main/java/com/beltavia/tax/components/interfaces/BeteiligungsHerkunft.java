/*
 * Has a single constant, so every value names a Kapitalgesellschaft.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Kind of company a participation is held in.
 */
public enum BeteiligungsHerkunft {
	Kapitalgesellschaft
}
