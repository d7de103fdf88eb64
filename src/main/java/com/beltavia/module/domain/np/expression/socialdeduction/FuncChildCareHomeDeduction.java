/*
 * Implements childCareHomeDeduction. The child deduction base builds the globals and child bridges
 * and fetches IUtcChildCareDeductionService. eval asks that service for the income deduction of
 * those children with PARENTAL as the only care type, so this differs from childCareDeduction in
 * nothing but that type.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildCareHomeDeduction extends AbstractChildDeductionFunction<IUtcChildCareDeductionService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncChildCareHomeDeduction.class);

	public static final String NAME = "childCareHomeDeduction";

	/**
	 * The constructor fills the set after its field initializer has run, so the set exists despite
	 * its later declaration.
	 */
	public FuncChildCareHomeDeduction() {
		WHAT.add(IUtcChildCareDeductionService.CareType.PARENTAL);
	}
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	private final Set<IUtcChildCareDeductionService.CareType> WHAT = new HashSet<IUtcChildCareDeductionService.CareType>();

	@Override
	protected Class<IUtcChildCareDeductionService> getServiceClazz() {
		return IUtcChildCareDeductionService.class;
	}

	@Override
	protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcChildCareDeductionService taxCalcService) {
		return taxCalcService.incomeDeduction(WHAT, globals, children);
	}

}
