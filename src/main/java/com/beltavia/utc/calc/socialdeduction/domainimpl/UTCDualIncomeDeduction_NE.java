/*
 * Computes a couple's dual-income deduction from both partners' incomes. deduction adds each
 * business's revenue to the dependent-income base of the partner who owns it and takes the smaller
 * of the two totals. It multiplies that total by the configured multiplier and caps the result at
 * the configured maximum. Only then does it pass the amount through reduceByTaxDays. requires
 * names the global, business and revenue values that this calculation asks to have loaded.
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
 * NE Doppelverdienerabzug
 * 
 * 
 * 
 */
public class UTCDualIncomeDeduction_NE extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcDualIncomeDeductionService {

	public UTCDualIncomeDeduction_NE(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Only the listed constants of these three id kinds return true; every other id falls
		// through to false.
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
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenueDependent, IUtcBusiness[] businesses) {
		// Non-couples get null rather than zero.
		if (globals.isCouple()) {
			IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();

			BigDecimal revenueP1 = revenueDependent.getDualIncomeDependentBaseP1();
			BigDecimal revenueP2 = revenueDependent.getDualIncomeDependentBaseP2();

			// Ermittle Einkünfte/Einkünftebasis-Doppelverdiener der Unternehmen
			// (Freiberufler)
			if (businesses != null) {
				// Any owner other than P2 is credited to P1, and only getRevenue is read here.
				for (IUtcBusiness business : businesses) {
					BigDecimal revenue = business.getRevenue();
					if (business.getOwner() == Owner.P2)
						revenueP2 = BigMathUtils.add(revenueP2, revenue);
					else
						revenueP1 = BigMathUtils.add(revenueP1, revenue);
				}
			}
			// Both totals must be positive: a missing, zero or negative total means there is no
			// dual income, so the result is null.
			if (revenueP1 == null || revenueP1.signum() <= 0)
				return null;
			if (revenueP2 == null || revenueP2.signum() <= 0)
				return null;

			// === Operation (DV-Abzug) ===

			BigDecimal revenue = BigMathUtils.min(revenueP1, revenueP2);
			// Prozent/Anteil
			BigDecimal deduction = BigMathUtils.multiply(revenue, config.multiplier());
			// Max. Betrag
			deduction = BigMathUtils.amin(deduction, config.maximum());
			// Reduzierung nach Steuertagen
			deduction = reduceByTaxDays(globals, deduction);

			// Example: P1 60000 and P2 20000 give 20000, and a multiplier of 0.5 makes 10000. A
			// maximum of 8000 caps that at 8000, and the capped figure is what reduceByTaxDays
			// receives.
			return deduction;
		}

		return null;
	}

}
