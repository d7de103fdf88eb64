package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Impl of {@link IUtcPersonSupportDeductionService} for NE.
 *
 */
public class UTCPersonSupportDeduction_NE extends UTCPersonSupportDeduction_CH {

	@SuppressWarnings("unused")
	private static final Logger LOGGER = LoggerFactory.getLogger(UTCPersonSupportDeduction_NE.class);

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPersonSupportDeduction_NE(ITaxRegistry taxRegistry, TaxConfig config) {

		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {

		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {

				case ModuleType:
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
					return true;
			}

		} else if (id instanceof IUtcSupportedPerson.IUtcSupportedPersonId) {
			// All supported-person fields are required, because the household flag is read as well
			// as the amount.
			return true;
		}
		return false;
	}

	@Override
	public BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPersons) {

		// each person with a known household state and a paid amount of at least 3000 adds the reduced deduction amount
		BigDecimal res = null;
		for (IUtcSupportedPerson p : supportedPersons) {
			// Only whether the household flag is set matters; true and false both qualify. The
			// 3000 check uses the truncated long value, so 2999.99 fails. The amount paid above
			// 3000 does not change the deduction.
			Boolean isLivingInHoushold = p.isLivingInTaxablePersonHousehold();
			if ((isLivingInHoushold != null) && (p.getAmount() != null) && (p.getAmount().longValue() >= 3000L)) {
				BigDecimal min = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().personSupportDeductionAmount()));
				res = BigMathUtils.add(res, min);
			}
		}
		return res;
	}

	@Override
	protected BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {
		// The factor is always null, so incomeFactor sums nulls. incomeDeduction above does not
		// use the inherited incomeDeductionOne.
		return null;
	}

}
