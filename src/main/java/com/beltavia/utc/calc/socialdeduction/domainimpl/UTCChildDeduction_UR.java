/*
 * Adapts child deductions for the UR configuration: a child's own income is judged together with a
 * share of the child's assets, and only minors get an asset factor, which reuses the standard
 * income factor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigUR;

import java.math.BigDecimal;

/**
 * Service to compute child deductions, canton {@link TaxConfigUR 'UR', 'Uri'} version.
 */
public class UTCChildDeduction_UR extends UTCChildDeduction_CH
{

	/**
	 * @param taxReg Tax registry
	 * @param config Tax config file content
	 */
	public UTCChildDeduction_UR(final ITaxRegistry taxReg, final TaxConfig config)
	{
		super(taxReg, config);
	}

	@Override
	public void initService()
	{
		super.initService();
	}

	@Override
	public TaxConfigUR getServiceConfig()
	{
		return (TaxConfigUR) super.getServiceConfig();
	}


	@Override
	protected boolean hasRelevantOwnIncome(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		// A missing income or missing assets count as zero in the sum.
		BigDecimal childNetIncome = child.getOwnIncome() != null ? child.getOwnIncome() : BigDecimal.ZERO;
		// share of the child's own assets counted as income
		BigDecimal percentAsset = child.getOwnAssets() != null ? child.getOwnAssets().multiply(BigMathUtils.DotOne)
			: BigDecimal.ZERO;

		// Own income is relevant when income plus the asset share exceeds
		// childNetIncomeLimitAmount, or when the assets alone exceed childAssetLimitAmount; both
		// comparisons are strict and made on double values.
		return (childNetIncome.add(percentAsset).doubleValue() > getServiceConfig().childNetIncomeLimitAmount() || (child.getOwnAssets() != null && child.getOwnAssets().doubleValue() > getServiceConfig()
			.childAssetLimitAmount()));
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		if (isMinorChild(globals, child))
			return incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
		// Children who are not minors get a zero asset factor.
		return BigDecimal.ZERO;
	}

}
