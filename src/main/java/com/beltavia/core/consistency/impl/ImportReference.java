package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.impl.jaxb.ImportType;

/**
 * Referenz auf ein Import-Objekt; gilt als aufgelöst, sobald eine Version gesetzt ist.
 * 
 */
public class ImportReference extends ImportType {


	/**
	 * Return true, wenn das Import-Objekt gefunden worden ist 
	 * (d.h. eine nicht-leere Version gesetzt ist) und als Reference verwendet werden kann.
	 */
	public boolean isResolved() {
		// A version made only of whitespace counts as unresolved, so "  " gives false.
		return getVersion() != null && getVersion().trim().length() > 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName());
		sb.append("[src=").append(getSrc());
		if (isResolved()) {
			sb.append(", resolved, version=").append(getVersion());
		}
		else {
			sb.append(", unresolved");
		}
		sb.append("]");
		return sb.toString();
	}
}
