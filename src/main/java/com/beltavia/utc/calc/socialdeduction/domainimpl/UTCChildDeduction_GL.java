/*
 * Computes GL child deductions on top of the CH child-deduction logic. incomeDeductionOne takes
 * one amount from the GL config and scales it by the factor from incomeFactorOne. incomeFactorOne
 * asks the CH child-deduction service first and, for any other factor, lets the CH
 * parents-tax-reduction service decide between no factor and the full factor. assetFactorOne
 * reuses that income factor, but only for minor children.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigGL;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildDeduction_GL extends UTCChildDeduction_CH {

	public UTCChildDeduction_GL(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public TaxConfigGL getServiceConfig() {
		// Casts the config handed to the constructor, which is typed only as TaxConfig, so a
		// config of another type throws ClassCastException here.
		return (TaxConfigGL) super.getServiceConfig();
	}

	@Override
	protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child) {
		BigDecimal result = null;
		// STANDARD takes precedence: when the set holds both STANDARD and RESIDENCE_EXTERNAL, only
		// the standard amount is computed.
		if (what.contains(ChildTypeIncome.STANDARD)) {
			BigDecimal factor = this.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
			BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionAmount(0));
			result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
		}
		else if (what.contains(ChildTypeIncome.RESIDENCE_EXTERNAL)) {
			// The external-residence amount is scaled by the STANDARD factor as well.
			BigDecimal factor = this.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
			BigDecimal amount = child.getEducationCosts(); // only if this value is set, we can get this deduction
			// Education costs serve only as a presence check; the deducted amount is the
			// configured maximum, not the costs themselves.
			if (amount != null) {
				amount = new BigDecimal(getServiceConfig().childMaxResidenceExternalDeductionAmount());
				result = BigMathUtils.add(result, BigMathUtils.multiply(amount, factor));
			}
		}
		// Stays null when the set holds neither selector, or when education costs are missing.
		return result;
	}

	@Override
	public BigDecimal incomeFactorOne(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(selector, globals, child);
		// If the CH factor is null or is the ZERO or FULL_FACTOR constant itself, it is passed
		// through; any other value is replaced by the parents-tax-reduction check below.
		if ((f == null) || (f == BigDecimal.ZERO) || (f == FULL_FACTOR))
			return f;
		BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		// A null or ZERO-constant parents factor means no deduction; anything else grants
		// FULL_FACTOR.
		return ((e == null) || (e == BigDecimal.ZERO)) ? null : FULL_FACTOR;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// Adult children get no asset factor here.
		if (isMinorChild(globals, child))
			return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
		return null;
	}

}
