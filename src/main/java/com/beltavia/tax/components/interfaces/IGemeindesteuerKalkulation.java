/*
 * A municipal tax calculation whose parts each name a tax community, so details can be read per
 * community as well as per Cpid.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

public interface IGemeindesteuerKalkulation extends IGenericSteuerKalkulation<IGemeindesteuerKalkulationTeil> {

	/**
	 * @param gemeindeId The tax community id.
	 * @return The parts of that community.
	 */
	List<IGemeindesteuerKalkulationTeil> getGemeindeDetails(int gemeindeId);
}
