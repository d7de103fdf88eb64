/*
 * Generic over the part type, so municipal, church and plain tax calculations share the same part
 * list, the lookup by Cpid and the total.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * A tax calculation made of parts.
 */
public interface IGenericSteuerKalkulation<P extends ISteuerKalkulationTeil> {

	List<P> getKalkulationsDetails();

	/**
	 * @param id The part id.
	 * @return The parts with that id.
	 */
	List<P> getKalkulationDetails(Cpid id);

	double getTotalSteuerBetrag();
}
