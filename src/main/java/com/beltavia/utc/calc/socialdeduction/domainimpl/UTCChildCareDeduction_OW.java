package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Child care deduction for OW, based on the CH version.
 * The third-party care factor is full if the taxable person pays all external care costs.
 */
public class UTCChildCareDeduction_OW extends UTCChildCareDeduction_CH {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildCareDeduction_OW.class);

	public UTCChildCareDeduction_OW(ITaxRegistry theProvider, TaxConfig theConfig) {
		super(theProvider, theConfig);
	}

	/**
	 * The full factor applies whenever the taxable person pays all external care costs. Otherwise
	 * the CH rules decide.
	 */
	@Override
	public BigDecimal thirdPartyDeductionFactor(IUtcTaxGlobalsNp theGlobals, IUtcChild theChild) {
		if (theChild.taxablePersonPaysAllExternalCareCosts()) {
			return FULL_FACTOR;
		}
		return super.thirdPartyDeductionFactor(theGlobals, theChild);
	}
	
}
