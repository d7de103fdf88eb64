/*
 * Adapts the basic deduction for canton Obwalden. It requires the adjusted net revenue as input
 * and reads its settings as TaxConfig_OW. It never treats anyone as a single parent. It also
 * replaces the couple income deduction with a rate on adjusted net, kept between a minimum and the
 * couple increment. Both bounds grow by the single amount when BASIC is requested and are reduced
 * by tax days.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_OW;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Canton Obwalden (OW).
 *
 */
public class UTCBasicDeduction_OW extends UTCBasicDeduction {
	//
	// constructor
	//

	/**
	 * Constructor.
	 * 
	 * @param taxRegistry
	 * @param config
	 */
	public UTCBasicDeduction_OW(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	//
	// IUtcTaxCalcMvcService
	//

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TaxConfig_OW getServiceConfig() {
		return (TaxConfig_OW) super.getServiceConfig();
	}

	@Override
	public boolean requires(IUtcId id) {
		// AdjustedNet must be supplied because incomeDeductionForCouple multiplies
		// revenue.getAdjustedNet() by the rate.
		if (id instanceof IUtcRevenue.RevenueId) {
			switch ((IUtcRevenue.RevenueId) id) {
			case AdjustedNet: // OW requires another data
				return true;
			default:
				break;
			}
		}
		return super.requires(id);
	}

	//
	// overrides
	//

	@Override
	protected boolean isSingleParent(IUtcTaxGlobalsNp globals, BigDecimal childCount) {

		/** OW treats no one as single parent. */
		return false;
	}

	/**
	 * Adds specific coupleIncrement.
	 */
	@Override
	protected BigDecimal incomeDeductionForCouple(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount, IUtcRevenue revenue) {

		// Without COUPLE in the request, the method returns null.
		if (what.contains(IUtcBasicDeductionService.BasicType.COUPLE)) {
			/** Rate is applied to the adjusted net, not the revenue net. */
			BigDecimal result = BigMathUtils.multiply(revenue.getAdjustedNet(), getServiceConfig().incomeDeductionRate());
			BigDecimal min = getServiceConfig().incomeDeductionMin();
			// The couple increment is used as the upper cap, not as an amount added on top.
			BigDecimal max = getServiceConfig().incomeDeductionCoupleIncrement();

			/** When basic included. */
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				// Adding the single amount to the result and to both bounds shifts the whole clamp
				// window by the same amount.
				result = BigMathUtils.add(result, getServiceConfig().incomeDeductionSingle());
				min = BigMathUtils.add(min, getServiceConfig().incomeDeductionSingle());
				max = BigMathUtils.add(max, getServiceConfig().incomeDeductionSingle());
			}

			/* Apply taxdays */
			min = reduceByTaxDays(globals, min);
			// Only the bounds are reduced by tax days; the rate-based result is not reduced and is
			// only held inside the reduced bounds.
			max = reduceByTaxDays(globals, max);

			// amax against min, then amin against max, clamps the result. For example, 100000 ×
			// 0.1 = 10000 with min 2000 and max 8000 ends at 8000.
			result = BigMathUtils.amax(result, min);
			result = BigMathUtils.amin(result, max);

			return result;
		}

		/**
		 * No couple.
		 */
		return null;
	}
}
