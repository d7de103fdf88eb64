/*
 * Computes an education deduction per child as an income factor times a configured amount reduced
 * by tax days, and sums it over the children. The factor comes from the CH module's child
 * deduction service and may be replaced using the CH parents tax reduction service. Because
 * shouldReduceInTotal is overridden to false, the tax-day reduction happens only on each child's
 * amount and never on the sum. requires declares the inputs that are read.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigOW;

import java.math.BigDecimal;
import java.util.Set;

/**
 * 
 * OW specifics: the deduction is only given if the child lives external
 * 
 */
public class UTCChildEducationDeduction_OW extends UTCAbstractChildDeduction<TaxConfigOW> implements
		IUtcChildEducationDeductionService {

	public UTCChildEducationDeduction_OW(ITaxRegistry taxRegistry, TaxConfigOW config) {
		super(taxRegistry, config);
	}

	@Override
	public TaxConfigOW getServiceConfig() {
		return (TaxConfigOW) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeduction(Set<IUtcChildDeductionService.ChildTypeIncome> what, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		// Starts at null and adds each child's amount with BigMathUtils.add; children that are not
		// external contribute null.
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
		}
		// With shouldReduceInTotal fixed to false, this always returns the plain sum.
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
	}

	@Override
	protected boolean shouldReduceInTotal() {
		return false; // the reduction by tax days is applied per child in incomeDeductionOne
	}

	private BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcChild child) {

		if (!child.isResidenceExternal()) {
			return null;
		}

		BigDecimal f = incomeFactorOne(globals, child);
		// The configured amount is reduced by tax days before the factor is applied. This matches
		// the false return of shouldReduceInTotal, which prevents the total from being reduced a
		// second time.
		BigDecimal max = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().childDeductionEducation()));
		return BigMathUtils.multiply(f, max);
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null; // not used by OW
	}

	private BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(
				IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
		// ZERO and ONE are compared by object reference, so only those exact constants and null
		// pass through unchanged. Any other factor becomes FULL_FACTOR if the CH parents tax
		// reduction factor is non-null and non-zero, otherwise zero.
		if (f != null && f != BigDecimal.ZERO && f != BigDecimal.ONE) {
			BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(
					globals, child);
			if (e != null && e.signum() != 0) {
				return FULL_FACTOR;
			} else {
				return BigDecimal.ZERO;
			}
		}

		return f;
	}

	@Override
	public boolean requires(IUtcId id) {
		// Needs only the ModuleType, PeriodFrom, PeriodTo and TaxYear global ids, plus every child
		// id except OwnIncome and IsLivingInSharedHousehold.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
				return true;
			default:
				return false;
			}
		}
		else if (id instanceof IUtcChild.ChildId) {
			switch ((IUtcChild.ChildId) id) {
			case OwnIncome:
			case IsLivingInSharedHousehold:
				return false;
			default:
				return true;
			}
		}

		return false;
	}

}
