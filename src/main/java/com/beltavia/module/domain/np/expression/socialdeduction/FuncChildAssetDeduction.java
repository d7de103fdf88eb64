/*
 * Implements childAssetDeduction on top of the child deduction base. The base builds the globals
 * and child bridges and finds IUtcChildDeductionService. eval then asks that service for the asset
 * deduction of those children, restricted to the STANDARD asset type.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChildAssetDeduction extends AbstractChildDeductionFunction<IUtcChildDeductionService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncChildAssetDeduction.class);

	public static final String NAME = "childAssetDeduction";

	/**
	 * The set is filled in the constructor even though it is declared below; field initializers
	 * have already run by then.
	 */
	public FuncChildAssetDeduction() {
		WHAT.add(IUtcChildDeductionService.ChildTypeAsset.STANDARD);
	}
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	private final Set<IUtcChildDeductionService.ChildTypeAsset> WHAT = new HashSet<IUtcChildDeductionService.ChildTypeAsset>();

	@Override
	protected Class<IUtcChildDeductionService> getServiceClazz() {
		return IUtcChildDeductionService.class;
	}

	@Override
	protected Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcChildDeductionService taxCalcService) {
		return taxCalcService.assetDeduction(WHAT, globals, children);
	}

}
