package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigFR;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Impl of {@link IUtcPersonSupportDeductionService} for FR, giving the full deduction factor per supported person once the minimum paid amount is
 * reached.
 *
 */
public class UTCPersonSupportDeduction_FR extends UTCPersonSupportDeduction_CH {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCPersonSupportDeduction_FR.class);

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPersonSupportDeduction_FR(ITaxRegistry taxRegistry, TaxConfig config) {

		super(taxRegistry, config);
	}

	@Override
	public ITaxConfigFR getServiceConfig() {
		// The cast holds only if the config given to the constructor implements ITaxConfigFR. Any
		// other TaxConfig throws ClassCastException on first use.
		return (ITaxConfigFR)super.getServiceConfig();
	}

	@Override
	protected BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		BigDecimal amount = person.getAmount();

		if (amount != null) {
			// Unlike the base class, the threshold is the minimum paid amount, not the deduction
			// amount. The granted amount still comes from the inherited incomeDeductionOne.
			final BigDecimal min = reduceByTaxDays(globals, getServiceConfig().personSupportMinimumPaidAmount());

			if (amount.compareTo(min) >= 0) {
				return BigDecimal.ONE;
			}
		}
		return null;
	}
}
