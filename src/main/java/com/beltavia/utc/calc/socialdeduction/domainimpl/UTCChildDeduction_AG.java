/*
 * Computes a per-child deduction from the services registered for ModuleType.CH. The CH child
 * deduction service supplies the income factor. When that factor is partial, the CH parents tax
 * reduction factor decides whether the child counts with FULL_FACTOR or not at all. The deduction
 * is an age-dependent configured amount times that factor, and the asset factor reuses the same
 * income factor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigAG;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildDeduction_AG extends UTCChildDeduction_CH {

	public UTCChildDeduction_AG(ITaxRegistry taxRegistry, TaxConfigAG config) {
		super(taxRegistry, config);
	}

	@Override
	public void initService() {
		super.initService();
	}

	@Override
	public TaxConfigAG getServiceConfig() {
		return (TaxConfigAG) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeFactorOne(ChildTypeIncome selector,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal f = getTaxCalcService(ModuleType.CH,
				IUtcChildDeductionService.class).incomeFactor(selector, globals, child);
		// Null, the BigDecimal.ZERO constant and the BigDecimal.ONE constant pass through
		// unchanged; any other factor, such as 0.5, is resolved by the parents tax reduction
		// factor below.
		if (f == null || f == BigDecimal.ZERO || f == BigDecimal.ONE)
			return f;
		
		BigDecimal e = getTaxCalcService(ModuleType.CH,
				IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		// A missing or zero parents reduction factor drops the child (null); otherwise a partial
		// CH factor such as 0.5 is replaced by FULL_FACTOR.
		return (e == null || e == BigDecimal.ZERO ? null : FULL_FACTOR);
	}
	
	@Override
	protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what,
			IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child) {
		
		BigDecimal result = null;
		
		// The amount depends only on the child's age through the config, and the what set and
		// revenue are not read, so every request yields the same STANDARD-based amount.
		BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionAmountByAge(getChildAge(globals, child)));
		BigDecimal factor = incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
		result = BigMathUtils.add(result, BigMathUtils.multiply(amount,factor));
				
		return result;
	}
	

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// The asset factor is null whenever the STANDARD income factor is.
		return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
	}

}
