package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Default empty impl of {@link IUtcPersonSupportDeductionService}.
 *
 */
public class UTCPersonSupportDeduction_Empty extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcPersonSupportDeductionService {

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPersonSupportDeduction_Empty(ITaxRegistry taxRegistry, TaxConfig config) {

		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// No input field is needed, since every result below is null whatever is passed.
		return false;
	}

	@Override
	public BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPerson) {
		// Always null, so this service never contributes a deduction or factor for any number of
		// supported persons.
		return null;
	}

	@Override
	public BigDecimal incomeFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPerson) {
		return null;
	}

	@Override
	public BigDecimal assetDeduction(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPerson) {
		return null;
	}

	@Override
	public BigDecimal assetFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPerson) {
		return null;
	}
}
