/*
 * Computes the GR variant of a couple's dual income deduction by reusing the default's fields and
 * ONE_HALF but overriding deduction. It pools dependent bases and business revenue as the default
 * does, but subtracts no personal contributions, and it raises the result to the reduced minimum
 * without capping that minimum at the lower revenue. requires is inherited unchanged.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Calculation of the GR dual income deduction.
 */
public class UTCDualIncomeDeduction_GR extends UTCDualIncomeDeduction_Default {

	public UTCDualIncomeDeduction_GR(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses) {
		// Non-couples get null.
		if (globals.isCouple()) {
			IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();

			BigDecimal revenueP1 = revenue.getDualIncomeDependentBaseP1();
			BigDecimal revenueP2 = revenue.getDualIncomeDependentBaseP2();

			// add revenue from businesses
			if (businesses != null) {
				for (IUtcBusiness business : businesses) {
					// The dual income base is used when present, otherwise plain revenue;
					// collaborative amounts are halved, and non-collaborative ones go to P2 only
					// for owner P2 and otherwise to P1.
					BigDecimal businessRevenue = business.getDualIncomeBase() != null ? business.getDualIncomeBase() : business.getRevenue();

					if (business.hasRelevantCollaboration()) {
						BigDecimal halfRevenue = BigMathUtils.multiply(businessRevenue, ONE_HALF);
						revenueP1 = BigMathUtils.add(revenueP1, halfRevenue);
						revenueP2 = BigMathUtils.add(revenueP2, halfRevenue);
					} else if (business.getOwner() == IUtcBusiness.Owner.P2) {
						revenueP2 = BigMathUtils.add(revenueP2, businessRevenue);
					} else {
						revenueP1 = BigMathUtils.add(revenueP1, businessRevenue);
					}
				}
			}

			// No contributions are taken off here, so these checks apply to the gross pooled
			// revenue of each partner.
			if (revenueP1 == null || revenueP1.signum() <= 0) {
				return null;
			}
			if (revenueP2 == null || revenueP2.signum() <= 0) {
				return null;
			}

			// deducted amount must not exceed the lowest revenue
			BigDecimal deductionRevenue = BigMathUtils.min(revenueP1, revenueP2);

			// apply the configured multiplier
			BigDecimal deduction = BigMathUtils.multiply(deductionRevenue, config.multiplier());

			// restrict to the maximum, reduced by tax days
			if (config.maximum() != null) {
				BigDecimal max = reduceByTaxDays(globals, config.maximum());
				deduction = BigMathUtils.amin(deduction, max);
			}

			// raise to the minimum, reduced by tax days
			if (config.minimum() != null) {
				// The minimum is not capped at the lower revenue, so lower revenue 2000,
				// multiplier 0.5 and reduced minimum 3000 give 3000, above that revenue.
				BigDecimal min = reduceByTaxDays(globals, config.minimum());
				deduction = BigMathUtils.amax(deduction, min);
			}

			return deduction;
		} else {
			return null;
		}
	}

}
