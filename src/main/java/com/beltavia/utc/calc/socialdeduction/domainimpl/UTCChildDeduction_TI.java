package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService.ChildTypeIncome;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_TI;

import java.math.BigDecimal;

/**
 * Service to compute child deductions, canton {@link TaxConfig_TI 'TI', 'Ticino'} version.
 * 
 * <p>
 * Deductions for children are only granted up to the configured maximum age.
 */
public class UTCChildDeduction_TI extends UTCChildDeduction_CH
{

	/**
	 * @param taxReg Tax registry
	 * @param config Tax config file content
	 */
	public UTCChildDeduction_TI(final ITaxRegistry taxReg, final TaxConfig config)
	{
		super(taxReg, config);
	}


	@Override
	public TaxConfig_TI getServiceConfig()
	{
		return (TaxConfig_TI) super.getServiceConfig();
	}

	@Override
	protected BigDecimal incomeFactorOne(final ChildTypeIncome selector, final IUtcTaxGlobalsNp globals,
		final IUtcChild child)
	{
		// age must not exceed maxAgeChildDeduction
		int age = getChildAge(globals, child);
		// A child exactly at maxAgeChildDeduction still qualifies; only older children are
		// excluded.
		if (age > getServiceConfig().maxAgeChildDeduction().intValue())
			return null;

		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(selector,
			globals, child);
		// Only a partial CH factor is checked further. It becomes the full factor when the
		// parents' tax reduction applies, otherwise null.
		if (f == null || f == BigDecimal.ZERO || f == FULL_FACTOR) // no further restrictions
			return f;

		BigDecimal e =
			getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		if (e == null || e == BigDecimal.ZERO)
			return null;

		return FULL_FACTOR;
	}

	@Override
	protected BigDecimal assetFactorOne(final IUtcTaxGlobalsNp globals, final IUtcChild child)
	{
		// above maxAgeChildDeduction there is no asset deduction at all
		int age = getChildAge(globals, child);
		if (age > getServiceConfig().maxAgeChildDeduction().intValue())
			return null;

		// The asset deduction also excludes adult children, while the income factor allows them up
		// to the maximum age.
		if (isAdultChild(globals, child))
			return null;

		// The asset factor always uses the STANDARD income factor from CH.
		BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(
			ChildTypeIncome.STANDARD, globals, child);
		if (f == null || f == BigDecimal.ZERO || f == BigDecimal.ONE) // no further restrictions
			return f;

		BigDecimal e =
			getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		if (e == null || e == BigDecimal.ZERO)
			return null;

		return FULL_FACTOR;
	}

}
