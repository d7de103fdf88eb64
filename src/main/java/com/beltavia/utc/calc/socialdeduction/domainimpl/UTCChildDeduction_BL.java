/*
 * Grants a deduction only when TAX_REDUCTION is requested. The income factor comes from the
 * ModuleType.CH child deduction service. When that factor is partial, the CH parents tax reduction
 * factor turns it into FULL_FACTOR or null. The deduction is the index-0 configured amount times
 * that factor.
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
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildDeduction_BL extends UTCChildDeduction_CH {
	public UTCChildDeduction_BL(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public void initService() {
		super.initService();
	}

	@Override
	public BigDecimal incomeFactorOne(ChildTypeIncome selector,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal f = getTaxCalcService(ModuleType.CH,
				IUtcChildDeductionService.class).incomeFactor(selector, globals, child);
		// Null, the BigDecimal.ZERO constant and the BigDecimal.ONE constant pass through
		// unchanged; any other value, such as 0.5, goes to the parents tax reduction check.
		if (f == null || f == BigDecimal.ZERO || f == BigDecimal.ONE)
			return f;
		
		BigDecimal e = getTaxCalcService(ModuleType.CH,
				IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		// A missing or zero parents reduction factor removes the child; otherwise the child counts
		// fully.
		return (e == null || e == BigDecimal.ZERO ? null : FULL_FACTOR);
	}
	
	@Override
	protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what,
			IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child) {
		
		BigDecimal result = null;
		
		// Requests without TAX_REDUCTION, including STANDARD alone, return null.
		if (what.contains(ChildTypeIncome.TAX_REDUCTION)) {
			BigDecimal factor = incomeFactorOne(ChildTypeIncome.TAX_REDUCTION, globals, child);
			if (factor != null && factor != BigDecimal.ZERO) {
				// Every child gets the same index-0 amount, whatever its position among the
				// children.
				double amount = getServiceConfig().childDeductionAmount(0);
				result = BigMathUtils.add(result, BigMathUtils.multiply(new BigDecimal(amount),factor));
			}
		}		
		
		return result;
	}
	
}
