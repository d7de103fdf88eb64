/*
 * Computes a couple's dual income deduction from the two partners' dependent income bases, their
 * business revenue and their personal contributions. deduction adds each business to one or both
 * partners, takes each partner's own contributions off that partner, and returns null when either
 * partner ends without positive revenue. Otherwise it scales the lower revenue by the configured
 * multiplier and bounds the result by the configured maximum and minimum, both first passed
 * through the inherited reduceByTaxDays. requires tells the framework which globals, business and
 * revenue values this calculation reads.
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
 * Calculation of the dual income deduction BS
 */
public class UTCDualIncomeDeduction_BS extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDualIncomeDeductionService {

	/**
	 * Used to split the revenue of a business with relevant collaboration into two equal halves,
	 * one per partner.
	 */
	protected static final BigDecimal ONE_HALF = new BigDecimal("0.5");

	public UTCDualIncomeDeduction_BS(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses) {
		// A taxpayer who is not part of a couple gets null, not zero.
		if (globals.isCouple()) {
			IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();

			BigDecimal revenueP1 = revenue.getDualIncomeDependentBaseP1();
			BigDecimal revenueP2 = revenue.getDualIncomeDependentBaseP2();

			boolean hasRelevantCollaboration = false;

			// add revenue from businesses
			if (businesses != null) {
				for (IUtcBusiness business : businesses) {
					// A business's dual income base takes precedence, and its plain revenue is
					// used only when that base is null.
					BigDecimal businessRevenue = business.getDualIncomeBase() != null ? business.getDualIncomeBase() : business.getRevenue();
					hasRelevantCollaboration |= business.hasRelevantCollaboration();

					// Collaborative revenue is halved onto both partners, so 20000 adds 10000 to
					// each; otherwise the whole amount goes to P2 only for owner P2, and to P1 for
					// owner P1, any other owner or no owner.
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
			revenueP1 = BigMathUtils.subtract(revenueP1, revenue.getPersonalContributionsP1());
			// Each partner loses only their own contributions, even when some business has
			// relevant collaboration.
			revenueP2 = BigMathUtils.subtract(revenueP2, revenue.getPersonalContributionsP2());

			// Null or non-positive revenue for either partner ends the calculation with null, so
			// the steps below only see positive amounts.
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
				// The minimum is capped at the lower revenue before raising: lower revenue 2000,
				// multiplier 0.5 and reduced minimum 3000 give 1000, which is raised only to 2000.
				min = BigMathUtils.amin(deductionRevenue, min);
				deduction = BigMathUtils.amax(deduction, min);
			}

			return deduction;
		} else {
			return null;
		}
	}

	@Override
	public boolean requires(IUtcId id) {
		// Besides the shared ids, the P1 and P2 maximum ids are also reported as needed; any id
		// not listed, including ids of other types, falls through to false.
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
				case DualIncomeDependentMaxP1:
				case DualIncomeDependentMaxP2:
				case PersonalContributionsP1:
				case PersonalContributionsP2:
					return true;
				default:
			}
		}

		return false;
	}

}
