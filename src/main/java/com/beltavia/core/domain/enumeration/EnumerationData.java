/*
 * A named enumeration that exposes its raw values and its entries.
 */
package com.beltavia.core.domain.enumeration;

import java.util.List;

public interface EnumerationData {

	String getName();

	List<?> getValues();

	List<EnumerationEntry> getEntries();

}
