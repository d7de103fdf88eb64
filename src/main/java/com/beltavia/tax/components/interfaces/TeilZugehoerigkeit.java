/*
 * Assigns a calculation part to taxpayer one or two, the children, or none.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Whom a calculation part belongs to.
 */
public enum TeilZugehoerigkeit {
	Steuerpflichtige1,
	Steuerpflichtige2,
	Kinder,
	NichtVerbunden
}
