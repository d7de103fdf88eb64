/*
 * Supplies module VS child care, school and residence caps, an age-graded child deduction and a
 * parents' tariff deduction as fixed constants over AbstractSocialConfig. All remaining values
 * come from the base class for the given tax year.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigVS;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxConfig_VS extends AbstractSocialConfig implements TaxConfigVS {
	
	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxConfig_VS.class);


	public TaxConfig_VS(ITaxDataProvider taxFactorsProvider, int taxYear) {
		super(taxFactorsProvider, Module.VS, ModuleType.VS, taxYear);
	}

	@Override
	public double childInHouseCareDeductionAmount() {
		return 3_000;
	}
	
	@Override
	public double childMaxResidenceExternalDeductionAmount() {
		return 5_000;
	}

	@Override
	public double childMaxExternalSchoolDeductionAmount() {
		return 5_470;
	}

	@Override
	public double childMaxExternalCareDeductionAmount() {
		return 3_000;
	}

	/**
	 * Starts from the per-index amount and adds age steps cumulatively: age 5 gets the base only,
	 * age 6 gets base + 1,050, and age 17 gets base + 3,900. A negative age adds nothing.
	 */
	@Override
	public double childDeductionAmount(int age, int index) {
		double result = childDeductionAmount(index);
		if (age >= 6 ) {
			result += 1_050;
		}
		if (age >= 16) {
			result += 2_850;
		}
		return result;
	}

	@Override
	public double parentsTariffDeductionAmount() {
		return 300;
	}

	/**
	 * A single parent gets the same asset-deduction increment as a couple.
	 */
	@Override
	public BigDecimal assetDeductionSingleParentIncrement() {
		return assetDeductionCoupleIncrement();
	}

}
