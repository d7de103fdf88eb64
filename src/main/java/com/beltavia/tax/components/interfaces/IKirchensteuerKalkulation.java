/*
 * A church tax calculation whose parts belong to church communities, so parts can be fetched by
 * church community id or by Cpid.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

public interface IKirchensteuerKalkulation extends IGenericSteuerKalkulation<IKirchensteuerKalkulationTeil> {

	/**
	 * @param kirchenGemeindeId The church community id.
	 * @return The parts of that community.
	 */
	List<IKirchensteuerKalkulationTeil> getGemeindeDetails(int kirchenGemeindeId);
}
