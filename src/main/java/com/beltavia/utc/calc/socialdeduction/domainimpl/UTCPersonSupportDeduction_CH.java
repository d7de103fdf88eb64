package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Default impl of {@link IUtcPersonSupportDeductionService} giving full deduction and full deduction factor per person to whom the tax payer gives
 * support.
 *
 */
public class UTCPersonSupportDeduction_CH extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcPersonSupportDeductionService {

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPersonSupportDeduction_CH(ITaxRegistry taxRegistry, TaxConfig config) {

		// The config passed here is what getServiceConfig() returns later, so subclasses that cast
		// it depend on the type given at construction.
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {

		// Only the globals and the paid amount are read. Enum constants not listed leave the
		// switch and fall through to the final false.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {

				case ModuleType:
				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
					return true;
			}

		} else if (id instanceof IUtcSupportedPerson.IUtcSupportedPersonId) {
			switch ((IUtcSupportedPerson.IUtcSupportedPersonId) id) {

				case Amount:
					return true;
			}
		}
		return false;
	}

	@Override
	public BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPersons) {

		// With no supported persons the loop never runs and the result stays null, not zero, so
		// callers must handle null.
		BigDecimal res = null;
		for (IUtcSupportedPerson p : supportedPersons) {
			res = BigMathUtils.add(res, incomeDeductionOne(globals, p));
		}
		return res;
	}

	@Override
	public BigDecimal incomeFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPerson) {

		BigDecimal res = null;
		for (IUtcSupportedPerson p : supportedPerson) {
			res = BigMathUtils.add(res, incomeFactorOne(globals, p));
		}
		return res;
	}

	@Override
	public BigDecimal assetDeduction(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPersons) {

		BigDecimal res = null;
		for (IUtcSupportedPerson p : supportedPersons) {
			res = BigMathUtils.add(res, assetDeductionOne(globals, p));
		}
		return res;
	}

	@Override
	public BigDecimal assetFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson... supportedPerson) {

		BigDecimal res = null;
		for (IUtcSupportedPerson p : supportedPerson) {
			res = BigMathUtils.add(res, assetFactorOne(globals, p));
		}
		return res;
	}

	/**
	 * Calculates the income deduction for one supported person.
	 *
	 * @param globals contains the relevant global information about the supported person.
	 * @param person to whom the tax payer gives support.
	 * @return the income support base for given supported person.
	 */
	protected BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		BigDecimal res = null;
		final BigDecimal min = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().personSupportDeductionAmount()));

		// The reduced amount is rounded HALF_UP before it is multiplied. The factor from
		// incomeFactorOne here is only ONE or null.
		BigDecimal f = BigMathUtils.round(min, RoundingMode.HALF_UP, null);
		res = BigMathUtils.multiply(f, incomeFactorOne(globals, person));

		return res;
	}

	/**
	 * Calculates the income deduction factor for one supported person.
	 *
	 * @param globals contains all the global information such as dates, value date, correction and correction reason.
	 * @param person to whom the tax payer gives support.
	 * @return the income deduction factor for given supported person.
	 */
	protected BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		BigDecimal amount = person.getAmount();

		// A null paid amount gives no factor. The paid amount must reach the same reduced amount
		// that is later granted, and equal counts: paid 6000 against a reduced 6000 gives ONE.
		if (amount != null) {
			final BigDecimal min = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().personSupportDeductionAmount()));

			if (amount.compareTo(min) >= 0) {
				return BigDecimal.ONE;
			}
		}
		return null;
	}

	/**
	 * Calculates the asset deduction for one supported person.<br>
	 * Default impl returns null.
	 *
	 * @param globals contains the relevant global information about the supported person.
	 * @param person to whom the tax payer gives support.
	 * @return the asset support base for given supported person.
	 */
	protected BigDecimal assetDeductionOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		// The asset side gives nothing by default. Subclasses override this and assetFactorOne.
		return null;
	}

	/**
	 * Calculates the asset deduction factor for one supported person.<br>
	 * Default impl returns null.
	 *
	 * @param globals contains all the global information such as dates, value date, correction and correction reason.
	 * @param person to whom the tax payer gives support.
	 * @return the asset deduction factor for given supported person.
	 */
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		return null;
	}
}
