/*
 * Sums a per-child education deduction, where each child's education costs are capped at a
 * configured maximum reduced by tax days. No eligibility check or income factor is applied before
 * capping, and the total is not reduced again. requires lists the global and child inputs that
 * matter.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigSG;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildEducationDeduction_SG extends UTCAbstractChildDeduction<TaxConfigSG> implements
		IUtcChildEducationDeductionService {

	public UTCChildEducationDeduction_SG(ITaxRegistry taxRegistry, TaxConfigSG config) {
		super(taxRegistry, config);
	}

	@Override
	public TaxConfigSG getServiceConfig() {
		return (TaxConfigSG) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeduction(Set<IUtcChildDeductionService.ChildTypeIncome> what, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		// Accumulates each child's capped costs with BigMathUtils.add starting from null, so an
		// empty children array yields null.
		BigDecimal result = null;

		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
		}

		return result;
	}

	private BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcChild child) {

		// The cap is reduced by tax days for each child, so it is recomputed on every loop
		// iteration. For example, capped costs of 9000 against a reduced maximum of 6000 give
		// 6000.
		BigDecimal max = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().maxEducationDeducationAmount()));
		// Whatever BigMathUtils.amin returns for missing education costs is passed on unchanged to
		// the sum.
		return BigMathUtils.amin(child.getEducationCosts(), max);
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null; // not used by SG op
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
