/*
 * Computes a couple's dual-income deduction with its own rules for collecting income and applying
 * limits. Each business contributes its dual-income base when one is set, otherwise its revenue.
 * That amount goes either to its owner or, under a relevant collaboration, half to each partner.
 * The smaller partner total times the multiplier is then kept between a tax-day-reduced minimum
 * and maximum, and that minimum is itself limited to the smaller total.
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
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * NW Doppelverdienerabzug
 * 
 * 
 * 
 */
public class UTCDualIncomeDeduction_NW extends UTCDualIncomeDeduction_Default {

	/**
	 * Share of a collaborating business's income that is credited to each partner.
	 */
	protected static final BigDecimal ONE_HALF = new BigDecimal("0.5");

	public UTCDualIncomeDeduction_NW(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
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
			// DualIncomeBase is listed because deduction prefers it over Revenue when it is set.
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

			BigDecimal revenueP1 = revenue.getDualIncomeDependentBaseP1();
			BigDecimal revenueP2 = revenue.getDualIncomeDependentBaseP2();

			// Ermittle Einkünfte/Einkünftebasis-Doppelverdiener der Unternehmen
			// (Freiberufler)
			if (businesses != null) {
				for (IUtcBusiness business : businesses) {
					// Ermittle Einkünftebasis Basis der Unternehmen/Freiberufler
					BigDecimal businessRevenue = business.getDualIncomeBase() != null ? business.getDualIncomeBase()
							: business.getRevenue();
					// Example: a collaborating business with 40000 adds 20000 to P1 and 20000 to
					// P2, so both partners gain income from it.
					if (business.hasRelevantCollaboration()) {
						// Bei einer Kooperation wird der Geschäftsgewinn je zur Hälfte beiden Personen zugerechnet
						businessRevenue = BigMathUtils.multiply(businessRevenue, ONE_HALF);
						revenueP1 = BigMathUtils.add(revenueP1, businessRevenue);
						revenueP2 = BigMathUtils.add(revenueP2, businessRevenue);
					} else {
						if (business.getOwner() == Owner.P2)
							revenueP2 = BigMathUtils.add(revenueP2, businessRevenue);
						else
							revenueP1 = BigMathUtils.add(revenueP1, businessRevenue);
					}
				}
			}
			// A missing, zero or negative total for either partner means there is no dual income,
			// so the result is null.
			if (revenueP1 == null || revenueP1.signum() <= 0)
				return null;
			if (revenueP2 == null || revenueP2.signum() <= 0)
				return null;

			// === Operation (DV-Abzug) ===

			BigDecimal deductionRevenue = BigMathUtils.min(revenueP1, revenueP2);
			// Prozent/Anteil
			BigDecimal deduction = BigMathUtils.multiply(deductionRevenue, config.multiplier());

			// Max. Betrag ermitteln (Abhängig von den Steuertagen)
			if (config.maximum() != null) {
				// Here the maximum itself is reduced by tax days before it caps the deduction,
				// instead of the finished amount being reduced.
				BigDecimal max = reduceByTaxDays(globals, config.maximum());
				deduction = BigMathUtils.amin(deduction, max);
			}
			// Min. Betrag ermitteln (Abhängig von den Steuertagen)
			if (config.minimum() != null) {
				BigDecimal min = reduceByTaxDays(globals, config.minimum());
				// Example: a smaller income of 3000 with multiplier 0.5 gives 1500. A reduced
				// minimum of 5000 is lowered to 3000, so the deduction is raised to 3000.
				min = BigMathUtils.amin(deductionRevenue, min);
				deduction = BigMathUtils.amax(deduction, min);
			}

			// No further tax-day reduction is applied, because both limits were already reduced.
			return deduction;
		}

		return null;
	}
}
