/*
 * Treats all deduction kinds as one Standard total instead of separate fee and saving-interest
 * caps. maxDeduction sums the requested basic part (or the small and extra parts), children and
 * supported persons, and reduces that sum to the tax period. deduction adds paid insurance fees,
 * the supported-person amount and saving interests, then limits this total to the cap.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig.DeductionsType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService.IncomeDeductionType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

public class UTCInsuranceDeduction_VD_CH extends UTCInsuranceDeduction_VD {

	public UTCInsuranceDeduction_VD_CH(final ITaxRegistry taxRegistry,
			final TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	protected IInsuranceFactorFactory createFactorFactory(
			ITaxRegistry taxRegistry, TaxConfig serviceConfig) {
		// Uses the default factor factory with the same registry and config.
		return new DefaultInsuranceFactorFactory<>(taxRegistry,
			serviceConfig);
	}

	@Override
	protected BigDecimal maxDeductionSupportedPersons(
			final IUtcTaxGlobalsNp globals, final IUtcChild[] children,
			final IUtcSupportedPerson[] supportedPersons,
			DeductionsType type) {

		BigDecimal result = null;

        final BigDecimal max = reduceByTaxDays(globals, new BigDecimal(
			getServiceConfig().personSupportDeductionAmount()));

        for (IUtcSupportedPerson supportedPerson : supportedPersons) {
			final BigDecimal amount = supportedPerson.getAmount();
			BigDecimal effective = null;
			if (amount != null && (amount.compareTo(max) > 0)) {
				effective = BigMathUtils.subtract(amount, max);
				// Same threshold logic as the parent class, but the per-person ceiling is read
				// with DeductionsType.Standard.
				final BigDecimal maxDeductionAllowed = getServiceConfig()
					.getInsuranceDeductionsConfig().perSupportedPerson(
					globals.hasPaidPillar2or3a(), DeductionsType.Standard);
				effective = BigMathUtils.amin(effective, maxDeductionAllowed);
			}
			result = BigMathUtils.add(result, effective);
		}

		return result;
	}

	@Override
	public BigDecimal maxDeduction(Set<IncomeDeductionType> what,
			IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons) {
		BigDecimal result = null;

		// BASIC covers the whole basic amount, and the small and extra parts are added only
		// without it, so the basic amount is never counted twice.
		if (shouldAdd(what, IncomeDeductionType.BASIC)) {
			result = BigMathUtils.add(result,
				maxDeductionBasic(globals, children, supportedPersons,
					DeductionsType.Standard));
		} else {
			if (shouldAdd(what, IncomeDeductionType.BASIC_SMALL)) {
				result = BigMathUtils.add(result,
						maxDeductionBasicSmall(globals, children,
								supportedPersons, DeductionsType.Standard));
			}
			if (shouldAdd(what, IncomeDeductionType.BASIC_EXTRA)) {
				result = BigMathUtils.add(result,
						maxDeductionBasicExtra(globals, children,
								supportedPersons, DeductionsType.Standard));
			}
		}
		if (shouldAdd(what, IncomeDeductionType.CHILDREN)) {
			result = BigMathUtils.add(result,
				maxDeductionChildren(globals, children, supportedPersons,
					DeductionsType.Standard));
		}
		if (shouldAdd(what, IncomeDeductionType.SUPPORTED_PERSONS)) {
			result = BigMathUtils.add(result,
				maxDeductionSupportedPersons(globals, children,
					supportedPersons, DeductionsType.Standard));
		}

		// The summed cap is reduced to the tax period once, after all parts are added.
		result = reduceToTaxPeriod(globals, result);

		return result;
	}



	@Override
	public BigDecimal deduction(Set<IncomeDeductionType> what,
			IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, IUtcInsuranceExpenses expenses) {

		BigDecimal deductionInsuranceFeesCH = null;
		BigDecimal deductionInsuranceFees = null;
		BigDecimal maxSupportedPersons = null;
		BigDecimal deductionSavingInterests = null;

		BigDecimal maxDeduction = maxDeduction(what, globals, children, supportedPersons);

		// Without a cap nothing is deducted, and the method returns null.
		if (maxDeduction != null) {
			deductionInsuranceFeesCH = expenses.getInsuranceFees();
			deductionSavingInterests = expenses.getSavingsInterests();

			// The supported-person amount is added to the paid fees as if it were an expense; e.g.
			// fees 2000, supported persons 1000 and interests 500 give 3500, which a cap of 3000
			// limits to 3000.
			maxSupportedPersons = maxDeductionSupportedPersons(globals, children,
					supportedPersons, DeductionsType.Standard);

			deductionInsuranceFees = BigMathUtils.add(deductionInsuranceFeesCH, maxSupportedPersons);

			final BigDecimal total = BigMathUtils.add(deductionInsuranceFees,
					deductionSavingInterests);

			return BigMathUtils.amin(total, maxDeduction);
		}

		return null;
	}

}
