package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigTI;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Impl of {@link IUtcPersonSupportDeductionService} for TI.<br>
 * The income deduction is the paid amount, limited by the reduced support limit, multiplied by the income factor.
 *
 */
public class UTCPersonSupportDeduction_TI extends UTCPersonSupportDeduction_CH {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCPersonSupportDeduction_TI.class);

	/**
	 * CTOR.<br>
	 * @param taxRegistry The tax registry where the tax service is registered.
	 * @param config Our TI config.
	 */
	public UTCPersonSupportDeduction_TI(ITaxRegistry taxRegistry, ITaxConfigTI config) {

		super(taxRegistry, config);
	}

	@Override
	public ITaxConfigTI getServiceConfig() {
		// The constructor only accepts ITaxConfigTI, which matches this cast.
		return (ITaxConfigTI)super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		// Get the amount paid for the person
		BigDecimal amount = person.getAmount();
		// limit the income deduction per person to the config max limit.
		amount = BigMathUtils.amin(amount, reduceByTaxDays(globals, getServiceConfig().personSupportLimit()));

		// apply the income deduction factor of the person
		BigDecimal f = incomeFactorOne(globals, person);
		// The paid amount is capped at the reduced limit and then multiplied by the inherited
		// factor, which is ONE only once the reduced deduction amount is reached. Example: paid
		// 8000, limit 6000, factor 1 gives 6000.
		return BigMathUtils.multiply(amount, f);
	}
}
