/*
 * Takes the deduction computed by UTCDualIncomeDeduction_Default and raises any non-negative
 * result at or below the configured minimum to exactly that minimum. A null result from the parent
 * stays null.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * SG Doppelverdienerabzug
 * 
 * 
 * 
 */
public class UTCDualIncomeDeduction_SG extends UTCDualIncomeDeduction_Default {

	public UTCDualIncomeDeduction_SG(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses) {
		BigDecimal superCalculationDeduction = super.deduction(globals, revenue, businesses);

		if (superCalculationDeduction == null)
			return null;

		// Compared as doubles: a parent result of 300 with a minimum of 500 returns 500, while 800
		// passes unchanged. This minimum is not reduced by tax days.
		double deduction = superCalculationDeduction.doubleValue();

		double min = getServiceConfig().getDualIncomeDeductionsConfig().minimum().doubleValue();

		if (deduction >= 0 && deduction <= min) {
			return BigDecimal.valueOf(min);
		}

		return superCalculationDeduction;
	}
}
