/*
 * Computes a couple's dual-income deduction without a multiplier: the deduction is the smaller
 * partner income, capped by the configured maximum after reduceByTaxDays. Each partner's total
 * starts at zero plus their dependent-income base. It then gains the dual-income base, or failing
 * that the revenue, of each business that partner owns. If any business has a relevant
 * collaboration, both totals are replaced by the sum over all businesses, so the dependent-income
 * bases no longer count.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcBusiness.BusinessId;
import com.beltavia.utc.calc.core.IUtcBusiness.Owner;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * SO Doppelverdienerabzug
 * 
 * 
 * 
 */
public class UTCDualIncomeDeduction_SO extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDualIncomeDeductionService {

	protected static final BigDecimal ONE_HALF = new BigDecimal("0.5");

	public UTCDualIncomeDeduction_SO(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Only the listed constants of these three id kinds return true; any other id yields
		// false.
		if (id instanceof GlobalsId) {
			switch ((GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
			case IsCouple:
				return true;
			default:
				break;
			}
		} else if (id instanceof BusinessId) {
			switch ((BusinessId) id) {
			case Revenue:
			case DualIncomeBase:
			case RelevantCollaboration:
				return true;
			default:
				break;
			}
		} else if (id instanceof RevenueId) {
			switch ((RevenueId) id) {
			case DualIncomeDependentBaseP1:
			case DualIncomeDependentBaseP2:
			case PersonalContributionsP1:
			case PersonalContributionsP2:
				return true;
			default:
				break;
			}
		}

		return false;
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses) {
		if (globals.isCouple()) {
			IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();

			// Ermittle Einkünfte/Einkünftebasis-Doppelverdiener der
			// Unternehmen/Freiberufler
			BigDecimal revenueP1 = new BigDecimal(0);
			BigDecimal revenueP2 = new BigDecimal(0);
			BigDecimal revenueBusinessP1P2 = new BigDecimal(0);

			boolean hasRelevantCollaboration = false;

			revenueP1 = BigMathUtils.add(revenueP1, revenue.getDualIncomeDependentBaseP1());
			revenueP2 = BigMathUtils.add(revenueP2, revenue.getDualIncomeDependentBaseP2());

			// Ermittle Einkünfte/Einkünftebasis-Doppelverdiener der Unternehmen
			// (Freiberufler)
			if (businesses != null) {
				for (IUtcBusiness business : businesses) {
					BigDecimal businessRevenue = business.getDualIncomeBase() != null ? business.getDualIncomeBase()
							: business.getRevenue();
					// A single collaborating business is enough to switch the whole calculation to
					// combined business income.
					hasRelevantCollaboration |= business.hasRelevantCollaboration();

					// This sum includes every business, whatever its owner or collaboration flag.
					revenueBusinessP1P2 = BigMathUtils.add(revenueBusinessP1P2, businessRevenue);
					if (business.getOwner() == Owner.P2)
						revenueP2 = BigMathUtils.add(revenueP2, businessRevenue);
					else
						revenueP1 = BigMathUtils.add(revenueP1, businessRevenue);
				}
			}

			// Example: dependent bases of 50000 and 30000, a P1 business with 10000 and a
			// collaborating P2 business with 20000 set both totals to 30000. Without this step the
			// totals would be 60000 and 50000.
			if (hasRelevantCollaboration) {
				revenueP1 = revenueBusinessP1P2;
				revenueP2 = revenueBusinessP1P2;
			}
			
			// With a collaboration both totals are equal, so only a non-positive business sum is
			// rejected. Without one, either partner lacking positive income yields null.
			if (revenueP1 == null || revenueP1.signum() <= 0)
				return null;
			if (revenueP2 == null || revenueP2.signum() <= 0)
				return null;

			// === Operation (DV-Abzug) ===

			BigDecimal deductionRevenue = BigMathUtils.min(revenueP1, revenueP2);
			// The smaller income itself is the starting amount; this variant applies no multiplier
			// and no minimum.
			BigDecimal deduction = deductionRevenue;

			BigDecimal max;
			// Max. Betrag ermitteln (Abhängig von den Steuertagen)
			if (config.maximum() != null) {
				max = reduceByTaxDays(globals, config.maximum());
				// Without a configured maximum, the full smaller income is returned.
				deduction = BigMathUtils.amin(deduction, max);
			}

			return deduction;
		}

		return null;
	}
}
