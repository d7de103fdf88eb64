package com.beltavia.core.domain.enumeration;

import java.util.List;

/**
 * In EnumerationData, getValues and getEntries hold the same values in the same order.
 */
public interface IEnumeration {

	public String getName();
	
	/**
	 * Returns a list of the available enumeration values.
	 * @return list of enumeration values
	 */
	public List<?> getValues();
	
	/**
	 * Returns a list of the available enumeration entries.
	 * @return list of enumeration entries
	 */
	public List<IEnumerationEntry> getEntries();
}
