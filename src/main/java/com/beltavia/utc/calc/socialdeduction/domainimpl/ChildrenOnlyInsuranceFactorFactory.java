/*
 * Keeps the default child factors, including a child's factor as a supported person. The overload
 * for entries from the supported-person list always returns null, so those persons never add to
 * the counts.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public class ChildrenOnlyInsuranceFactorFactory<T extends TaxConfig> extends DefaultInsuranceFactorFactory<T> {

	public ChildrenOnlyInsuranceFactorFactory(ITaxRegistry registry, T config) {
		super(registry, config);
	}

	@Override
	public BigDecimal getSupportedPersonFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {
		return null;
	}

}
