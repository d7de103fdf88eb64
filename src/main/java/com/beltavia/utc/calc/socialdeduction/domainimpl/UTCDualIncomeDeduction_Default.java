/*
 * Computes a couple's dual income deduction with the common rules and serves as the base that the
 * LU and GR classes extend. deduction pools each partner's dependent base with business revenue,
 * takes off personal contributions, and returns null unless both partners end with positive
 * revenue. It then multiplies the lower revenue by the configured multiplier and bounds it by the
 * maximum and minimum, each first passed through the inherited reduceByTaxDays. requires lists the
 * inputs the calculation reads, and subclasses add to it.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Calculation of the dual income deduction with default parameters.
 * <p>
 * This is the superclass of those with additional rules like
 * {@link UTCDualIncomeDeduction_LU} and {@link UTCDualIncomeDeduction_GR}.
 */
public class UTCDualIncomeDeduction_Default extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDualIncomeDeductionService {

	/**
	 * Shared with subclasses so that GR can split collaborative revenue the same way.
	 */
	protected static final BigDecimal ONE_HALF = new BigDecimal("0.5");

	public UTCDualIncomeDeduction_Default(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Returns true for the listed globals, business and revenue ids and false for everything
		// else, including ids of unrelated types.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
				case ModuleType:
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
				case IsCouple:
					return true;
				default:
			}
		} else if (id instanceof IUtcBusiness.BusinessId) {
			switch ((IUtcBusiness.BusinessId) id) {
				case Revenue:
				case DualIncomeBase:
				case RelevantCollaboration:
					return true;
				default:
			}
		} else if (id instanceof IUtcRevenue.RevenueId) {
			switch ((IUtcRevenue.RevenueId) id) {
				case DualIncomeDependentBaseP1:
				case DualIncomeDependentBaseP2:
				case PersonalContributionsP1:
				case PersonalContributionsP2:
					return true;
				default:
			}
		}

		return false;
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses) {
		// Non-couples get null; subclasses that delegate here inherit that result.
		if (globals.isCouple()) {
			IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();

			BigDecimal revenueP1 = revenue.getDualIncomeDependentBaseP1();
			BigDecimal revenueP2 = revenue.getDualIncomeDependentBaseP2();

			boolean hasRelevantCollaboration = false;

			// add revenue from businesses
			if (businesses != null) {
				for (IUtcBusiness business : businesses) {
					// The dual income base wins over plain revenue whenever it is not null.
					BigDecimal businessRevenue = business.getDualIncomeBase() != null ? business.getDualIncomeBase() : business.getRevenue();
					hasRelevantCollaboration |= business.hasRelevantCollaboration();

					// A collaborative business gives half to each partner; a non-collaborative one
					// goes fully to P2 only when P2 owns it, and to P1 in every other case,
					// including a null owner.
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
			
			// subtract personal contributions from revenue
			if (hasRelevantCollaboration) {
				// Once any business has relevant collaboration, both partners' contributions are
				// pooled and half is taken from each; with P1 paying 3000 and P2 1000, each
				// partner loses 2000.
				BigDecimal contribution = BigMathUtils.add(revenue.getPersonalContributionsP1(), revenue.getPersonalContributionsP2());
				contribution = BigMathUtils.multiply(contribution, ONE_HALF);

				revenueP1 = BigMathUtils.subtract(revenueP1, contribution);
				revenueP2 = BigMathUtils.subtract(revenueP2, contribution);
			} else {
				// Without collaboration each partner bears only their own contributions.
				revenueP1 = BigMathUtils.subtract(revenueP1, revenue.getPersonalContributionsP1());
				revenueP2 = BigMathUtils.subtract(revenueP2, revenue.getPersonalContributionsP2());
			}

			// Either partner with null or non-positive revenue ends the calculation with null,
			// before the multiplier or the bounds are used.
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

			// raise to the minimum (at most the lowest revenue), reduced by tax days
			if (config.minimum() != null) {
				BigDecimal min = reduceByTaxDays(globals, config.minimum());
				// Capping the minimum at the lower revenue keeps it from lifting the deduction
				// above that revenue; with lower revenue 1500 and reduced minimum 3000, the floor
				// becomes 1500.
				min = BigMathUtils.amin(deductionRevenue, min);
				deduction = BigMathUtils.amax(deduction, min);
			}

			return deduction;
		} else {
			return null;
		}
	}

}
