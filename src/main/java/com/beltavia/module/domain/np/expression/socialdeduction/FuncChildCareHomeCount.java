/*
 * Exposes the expression function childCareHomeCount, which passes the children and tax globals to
 * the care deduction service's incomeFactor with the PARENTAL care type. getServiceClazz returns
 * the same service interface that eval takes as its last parameter.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildCareHomeCount extends AbstractChildDeductionFunction<IUtcChildCareDeductionService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncChildCareHomeCount.class);

	public static final String NAME = "childCareHomeCount";
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	protected Class<IUtcChildCareDeductionService> getServiceClazz() {
		return IUtcChildCareDeductionService.class;
	}

	/**
	 * Passes the single PARENTAL type, not a set, to incomeFactor. FuncChildCareHomeDeduction
	 * sends the same type to incomeDeduction instead.
	 */
	@Override
	protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcChildCareDeductionService taxCalcService) {
		// No set is built for this call, so unlike FuncChildCareHomeDeduction this class needs no
		// constructor or WHAT field.
		return taxCalcService.incomeFactor(IUtcChildCareDeductionService.CareType.PARENTAL, globals, children);
	}

}
