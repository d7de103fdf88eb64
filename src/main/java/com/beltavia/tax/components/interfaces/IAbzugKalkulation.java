/*
 * A deduction calculation: its parts, the parts with a given Cpid, and the total deduction amount.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * A deduction calculation made of parts.
 */
public interface IAbzugKalkulation {

	List<IAbzugKalkulationTeil> getKalkulationsDetails();

	List<IAbzugKalkulationTeil> getKalkulationDetails(Cpid id);

	double getTotalBetrag();
}
