package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Impl of {@link IUtcPersonSupportDeductionService} for TG.
 *
 */
public class UTCPersonSupportDeduction_TG extends UTCPersonSupportDeduction_CH {

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPersonSupportDeduction_TG(ITaxRegistry taxRegistry, TaxConfig config) {

		super(taxRegistry, config);
	}

	@Override
	protected BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		BigDecimal amount = person.getAmount();

		if (amount != null) {
			// The paid amount must reach both the reduced spend amount and the reduced deduction
			// amount, so in effect the larger of the two. A null amount gives null.
			final BigDecimal spendAmount = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().personSupportSpendAmount()));

			if (amount.compareTo(spendAmount) >= 0) {
				final BigDecimal min = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().personSupportDeductionAmount()));

				if (amount.compareTo(min) >= 0) {
					return BigDecimal.ONE;
				}
			}
		}
		return null;
	}
}
