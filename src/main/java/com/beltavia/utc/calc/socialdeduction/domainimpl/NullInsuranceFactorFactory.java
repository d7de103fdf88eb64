/*
 * Null-object factor factory: all three factor methods return null, so no child or supported
 * person adds to the counts in AbstractInsuranceDeduction. The stored config is exposed through
 * getConfig but is not consulted by any factor method.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * NULL object for single children, independent persons and persons which will be supported.
 * Always returns <code>null</code>.
 *
 * @param <T>
 */
public class NullInsuranceFactorFactory<T extends TaxConfig> implements IInsuranceFactorFactory {

	private final T m_config;

	public NullInsuranceFactorFactory(T config) {
		m_config = config;
	}

	public T getConfig() {
		return m_config;
	}

	@Override
	public BigDecimal getChildFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null;
	}

	@Override
	public BigDecimal getSupportedPersonFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null;
	}

	@Override
	public BigDecimal getSupportedPersonFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {
		return null;
	}

}
