/*
 * Computes the FR variant of a couple's dual income deduction, which uses no multiplier, no
 * minimum and no personal contributions. deduction adds business revenue to the partners'
 * dependent bases, halving collaborative revenue between them. With collaboration the deduction is
 * based on the partners' combined revenue; without it, on the lower revenue, and then only when
 * both are positive. The result is bounded by the configured maximum after reduceByTaxDays and by
 * that revenue. requires matches this narrower set of inputs.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calculation of the FR dual income deduction.
 */
public class UTCDualIncomeDeduction_FR extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDualIncomeDeductionService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCDualIncomeDeduction_FR.class);
	private static final BigDecimal ONE_HALF = new BigDecimal("0.5");

	public UTCDualIncomeDeduction_FR(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Only plain business revenue, collaboration and the two dependent bases are listed,
		// because deduction reads no dual income base and no contributions.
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
				case RelevantCollaboration:
					return true;
				default:
			}
		} else if (id instanceof IUtcRevenue.RevenueId) {
			switch ((IUtcRevenue.RevenueId) id) {
				case DualIncomeDependentBaseP1:
				case DualIncomeDependentBaseP2:
					return true;
				default:
			}
		}

		return false;
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenueDependent, IUtcBusiness[] businesses) {
		if (globals.isCouple()) {
			boolean hasRelevantCollaboration = false;

			BigDecimal revenueP1 = revenueDependent.getDualIncomeDependentBaseP1();
			BigDecimal revenueP2 = revenueDependent.getDualIncomeDependentBaseP2();

			if (businesses != null) {
				for (IUtcBusiness business : businesses) {
					// Collaborative businesses split plain revenue in half; the business's dual
					// income base is never consulted.
					if (business.hasRelevantCollaboration()) {
						hasRelevantCollaboration = true;
						BigDecimal halfRevenue = BigMathUtils.multiply(business.getRevenue(), ONE_HALF);
						revenueP1 = BigMathUtils.add(revenueP1, halfRevenue);
						revenueP2 = BigMathUtils.add(revenueP2, halfRevenue);
					} else if (business.getOwner() != null) {
						// Only P1 and P2 add revenue; any other owner value falls to default and
						// is dropped, as is a business without an owner.
						switch (business.getOwner()) {
							case P1:
								revenueP1 = BigMathUtils.add(revenueP1, business.getRevenue());
								break;
							case P2:
								revenueP2 = BigMathUtils.add(revenueP2, business.getRevenue());
								break;
							default:
						}
					}
				}
			}

			// Both partners must be positive only when no business has collaboration; with
			// collaboration a partner may be zero or negative.
			if (!hasRelevantCollaboration) {
				if (revenueP1 == null || revenueP1.signum() <= 0) {
					return null;
				}
				if (revenueP2 == null || revenueP2.signum() <= 0) {
					return null;
				}
			}

			// deducted amount must not exceed the lowest revenue if there is no
			// relevant collaboration
			BigDecimal revenue = hasRelevantCollaboration ? BigMathUtils.add(revenueP1, revenueP2) : BigMathUtils.min(revenueP1, revenueP2);
			// With collaboration the sum is used and only a negative total is rejected: P1 35000
			// and P2 -5000 give 30000 and still yield a deduction.
			if (revenue != null && revenue.signum() < 0) {
				return null;
			}

			// Configuration is read only once the early returns are past.
			IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();

			// restrict to the maximum, reduced by tax days
			BigDecimal max = reduceByTaxDays(globals, config.maximum());
			// The revenue is bounded directly by the reduced maximum, with no multiplier applied
			// first.
			BigDecimal deduction = BigMathUtils.amin(revenue, max);

			// A second bound by the revenue keeps the result from exceeding the chosen revenue.
			deduction = BigMathUtils.amin(deduction, revenue);

			return deduction;
		} else {
			return null;
		}
	}

}
