/*
 * Applies its own own-income and factor rules to the inherited child deduction. Own income counts
 * as relevant only above the configured limit. The income factor is null without a birthdate, or
 * for a child turning adult in the tax year whose parents file separately and who gets minor
 * alimony from the taxable person. Otherwise the factor comes from the inherited below- or
 * above-age-limit calculation, and the asset factor reuses it.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigBE;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_BE extends UTCChildDeduction_CH {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_BE.class);
	
	public UTCChildDeduction_BE(ITaxRegistry taxRegistry, TaxConfigBE config) {
		super(taxRegistry, config);
	}

	

	@Override
	public TaxConfigBE getServiceConfig() {
		return (TaxConfigBE) super.getServiceConfig();
	}
	
	@Override
	protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsNp globals,
			IUtcChild child) {
		if (child.getOwnIncome() != null) {
			// The comparison is strict and done in double: income exactly at the limit is not
			// relevant, and a null income is not relevant either.
			return child.getOwnIncome().doubleValue() > getServiceConfig().childIncomeLimit();
		}
		return false;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
	}


	@Override
	protected BigDecimal incomeFactorOne(ChildTypeIncome selector,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (child.getBirthdate() == null) {
			return null;
		}
		// All three conditions must hold to drop the child; any one alone keeps the normal factor.
		if ( isGettingAdultInTaxYear(globals, child)
				&& child.hasParentsWithSeparateTaxDeclaration()
				&& child.hasMinorAlimonyFromTaxablePerson()) {
			return null;
		}
		boolean isMinor = isMinorChild(globals, child);
		// Minor status, judged through globals, picks between the two inherited factor
		// calculations.
		if (isMinor) {
			return incomeFactorBelowAgeLimit(child, globals);
		} else {
			return incomeFactorAboveAgeLimit(child, globals);
		}
	}
	
}
