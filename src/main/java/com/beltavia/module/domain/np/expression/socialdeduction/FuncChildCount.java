/*
 * Exposes the expression function childCount, which passes the children and tax globals to the
 * child deduction service's incomeFactor with the STANDARD income type. getServiceClazz returns
 * the same service interface that eval takes as its last parameter, and eval does not read its
 * data context.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildCount extends AbstractChildDeductionFunction<IUtcChildDeductionService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncChildCount.class);

	public static final String NAME = "childCount";
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	protected Class<IUtcChildDeductionService> getServiceClazz() {
		return IUtcChildDeductionService.class;
	}

	/**
	 * Passes the single ChildTypeIncome STANDARD value, not a set, to incomeFactor. The result is
	 * returned unchanged.
	 */
	@Override
	protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcChildDeductionService taxCalcService) {
		// This is the ChildTypeIncome enum, not the ChildTypeAsset set that
		// FuncChildAssetDeduction sends to assetDeduction on the same service.
		return taxCalcService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, children);
	}

}
