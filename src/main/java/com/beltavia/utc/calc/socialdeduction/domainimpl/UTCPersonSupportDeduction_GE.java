package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigGE;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Impl of {@link IUtcPersonSupportDeductionService} for GE.
 *
 */
public class UTCPersonSupportDeduction_GE extends UTCPersonSupportDeduction_CH {

	private static final Logger LOGGER = LoggerFactory.getLogger(UTCPersonSupportDeduction_GE.class);

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPersonSupportDeduction_GE(ITaxRegistry taxRegistry, TaxConfig config) {

		super(taxRegistry, config);
	}

	@Override
	public ITaxConfigGE getServiceConfig() {
		return (ITaxConfigGE)super.getServiceConfig();
	}

	@Override
	public boolean requires(IUtcId id) {
		// all supported person fields are needed
		if (id instanceof IUtcSupportedPerson.IUtcSupportedPersonId) {

			// Every supported-person field is required, because the factor also reads own assets,
			// own income and the forced half flag.
			return true;
		}
		return super.requires(id);

	}

	@Override
	protected BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		BigDecimal res = null;
		final BigDecimal min = reduceByTaxDays(globals, new BigDecimal(getServiceConfig().personSupportDeductionAmount()));

		BigDecimal f = incomeFactorOne(globals, person);

		// Without a factor the deduction stays null. There is no rounding here, unlike the base
		// class. Example: reduced amount 6000, factor 0.5, paid 2000 gives min(2000, 3000) = 2000.
		if (f != null) {
			// take the minimum of the paid amount and the factored deduction amount
			res = BigMathUtils.amin(person.getAmount(), BigMathUtils.multiply(min, f));
		}
		return res;
	}

	/**
	 * Calculates the income deduction factor for one supported person depending on the own assets and own income of the person.
	 *
	 * @param globals contains the relevant global information about the supported person.
	 * @param person to whom the tax payer gives support.
	 * @return the income deduction factor for given supported person.
	 */
	@Override
	protected BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		final BigDecimal amount = person.getAmount();
		// longValue truncates, so a paid amount between 0 and 1 counts as nothing paid. Own assets
		// above childAssetLimit give no factor at all. The order matters: a forced half wins over
		// both income limits. Income up to the full limit gives 1, up to the half limit gives 0.5,
		// and above that null.
		if ((amount != null) && (amount.longValue() > 0L) && (BigMathUtils.compare(person.getOwnAssets(), getServiceConfig().childAssetLimit()) <= 0)) {

			if (Boolean.TRUE.equals(person.isHalfDeductionForced())) {
				return BigMathUtils.DotFive;
			}
			if (BigMathUtils.compare(person.getOwnIncome(), getServiceConfig().childIncomeFullLimit()) <= 0) {
				return BigDecimal.ONE;
			}
			if (BigMathUtils.compare(person.getOwnIncome(), getServiceConfig().childIncomeHalfLimit()) <= 0) {
				return BigMathUtils.DotFive;
			}
		}
		return null;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		final BigDecimal amount = person.getAmount();
		// These rules are the same as in incomeFactorOne. Income and asset factors only stay
		// consistent if both are changed together.
		if ((amount != null) && (amount.longValue() > 0L) && (BigMathUtils.compare(person.getOwnAssets(), getServiceConfig().childAssetLimit()) <= 0)) {

			if (Boolean.TRUE.equals(person.isHalfDeductionForced())) {
				return BigMathUtils.DotFive;
			}
			if (BigMathUtils.compare(person.getOwnIncome(), getServiceConfig().childIncomeFullLimit()) <= 0) {
				return BigDecimal.ONE;
			}
			if (BigMathUtils.compare(person.getOwnIncome(), getServiceConfig().childIncomeHalfLimit()) <= 0) {
				return BigMathUtils.DotFive;
			}
		}
		return null;

	}

	/**
	 * Calculates the asset deduction for one supported person which is multiplied by the asset deduction factor.<br>
	 *
	 * @param globals contains the relevant global information about the supported person.
	 * @param person to whom the tax payer gives support.
	 * @return the asset support base for given supported person.
	 */
	@Override
	protected BigDecimal assetDeductionOne(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {

		// Calculation of the deduction: = assetFactor * MAX(0, assetDeductionMinorChild - child own assets)

		// get the max deduction
		BigDecimal minorChildLimitMinusAssets = getServiceConfig().assetDeductionMinorChild();
		// remove assets of the child
		minorChildLimitMinusAssets = BigMathUtils.subtract(minorChildLimitMinusAssets, person.getOwnAssets());

		// never below zero
		minorChildLimitMinusAssets = BigMathUtils.max(minorChildLimitMinusAssets, BigDecimal.ZERO);

		// multiply the result with the relevant deduction amount factor
		BigDecimal f = assetFactorOne(globals, person);

		// f is null when the person does not qualify. Example: assetDeductionMinorChild 10000, own
		// assets 4000, factor 0.5 gives 6000 * 0.5 = 3000.
		return BigMathUtils.multiply(minorChildLimitMinusAssets, f);
	}
}
