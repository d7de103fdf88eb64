/*
 * Computes caps for insurance-fee and saving-interest deductions, and the deductions themselves,
 * by building on the general insurance deduction and overriding three of its hooks. maxDeduction
 * builds two separate caps from the inherited basic and children amounts plus this class's
 * supported-person amount. It reduces only the insurance-fee cap by tax days and then sums the two
 * caps. deduction calls maxDeduction once per cap, each time with a singleton set, and limits each
 * expense to its own cap before adding the two results.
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
import java.util.Collections;
import java.util.Set;

public class UTCInsuranceDeduction_VD extends UTCInsuranceDeduction_CH {

	public UTCInsuranceDeduction_VD(final ITaxRegistry taxRegistry,
			final TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	protected BigDecimal maxDeductionSupportedPersons(
			final IUtcTaxGlobalsNp globals, final IUtcChild[] children,
			final IUtcSupportedPerson[] supportedPersons,
			DeductionsType type) {

		BigDecimal result = null;

		// The per-person allowance from the config is first reduced by tax days, so only support
		// above this reduced threshold counts.
		final BigDecimal max = reduceByTaxDays(globals, new BigDecimal(
			getServiceConfig().personSupportDeductionAmount()));

		for (IUtcSupportedPerson supportedPerson : supportedPersons) {
			final BigDecimal amount = supportedPerson.getAmount();
			BigDecimal effective = null;
			// A person with no amount, or with an amount at or below the threshold, adds nothing;
			// e.g. amount 9000 against threshold 6000 leaves 3000, which is then held to the
			// per-person ceiling.
			if ((amount != null) && (amount.compareTo(max) > 0)) {
				effective = BigMathUtils.subtract(amount, max);
				// The ceiling depends on whether pillar 2 or 3a contributions were paid, and it is
				// read with InsuranceFees.
				final BigDecimal maxDeductionAllowed = getServiceConfig()
					.getInsuranceDeductionsConfig().perSupportedPerson(
						globals.hasPaidPillar2or3a(), DeductionsType.InsuranceFees);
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
		BigDecimal maxInsuranceFees = null;
		BigDecimal maxSavingInterests = null;

		// The STANDARD_ types take their own path: the fee cap gets basic, children and supported
		// persons, while the saving-interest cap gets only basic and children.
		if (what.contains(IncomeDeductionType.STANDARD_INSURANCEFEES)
				|| what.contains(IncomeDeductionType.STANDARD_SAVINGINTERESTS)) {
			if (what.contains(IncomeDeductionType.STANDARD_INSURANCEFEES)) {
				maxInsuranceFees = BigMathUtils.add(maxInsuranceFees,
					maxDeductionBasic(globals, children, supportedPersons,
						DeductionsType.InsuranceFees));
				maxInsuranceFees = BigMathUtils.add(maxInsuranceFees,
					maxDeductionChildren(globals, children, supportedPersons,
						DeductionsType.InsuranceFees));
				maxInsuranceFees = BigMathUtils.add(maxInsuranceFees,
					maxDeductionSupportedPersons(globals, children,
						supportedPersons, DeductionsType.InsuranceFees));
			}
			if (what.contains(IncomeDeductionType.STANDARD_SAVINGINTERESTS)) {
				maxSavingInterests = BigMathUtils.add(maxSavingInterests,
					maxDeductionBasic(globals, children, supportedPersons,
						DeductionsType.SavingInterests));
				maxSavingInterests = BigMathUtils.add(maxSavingInterests,
					maxDeductionChildren(globals, children, supportedPersons,
						DeductionsType.SavingInterests));
			}
		} else {
			// On this path a BASIC request adds to both caps, while CHILDREN and SUPPORTED_PERSONS
			// add to insurance fees only.
			if (shouldAdd(what, IncomeDeductionType.BASIC)) {
				maxInsuranceFees = BigMathUtils.add(maxInsuranceFees,
					maxDeductionBasic(globals, children, supportedPersons,
						DeductionsType.InsuranceFees));
				maxSavingInterests = BigMathUtils.add(maxSavingInterests,
					maxDeductionBasic(globals, children, supportedPersons,
						DeductionsType.SavingInterests));
			}
			if (shouldAdd(what, IncomeDeductionType.CHILDREN)) {
				maxInsuranceFees = BigMathUtils.add(maxInsuranceFees,
					maxDeductionChildren(globals, children, supportedPersons,
						DeductionsType.InsuranceFees));
			}
			if (shouldAdd(what, IncomeDeductionType.SUPPORTED_PERSONS)) {
				maxInsuranceFees = BigMathUtils.add(maxInsuranceFees,
					maxDeductionSupportedPersons(globals, children,
						supportedPersons, DeductionsType.InsuranceFees));
			}
		}

		// only the insurance fees part is reduced to the taxable days
		maxInsuranceFees = reduceByTaxDays(globals, maxInsuranceFees);
		return BigMathUtils.add(maxInsuranceFees, maxSavingInterests);
	}

	@Override
	public BigDecimal deduction(Set<IncomeDeductionType> what,
			IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, IUtcInsuranceExpenses expenses) {

		BigDecimal deductionInsuranceFees = null;
		BigDecimal deductionSavingInterests = null;

		// STANDARD asks for both parts, and each part can also be requested on its own.
		if (what.contains(IncomeDeductionType.STANDARD)
				|| what.contains(IncomeDeductionType.STANDARD_INSURANCEFEES)) {
			// Asking for STANDARD_INSURANCEFEES alone returns just the fee cap, already reduced by
			// tax days, and the paid insurance fees are held to it.
			BigDecimal maxDeduction = maxDeduction(
				Collections.singleton(IncomeDeductionType.STANDARD_INSURANCEFEES),
				globals, children, supportedPersons);
			deductionInsuranceFees = BigMathUtils.amin(maxDeduction,
				expenses.getInsuranceFees());
		}

		if (what.contains(IncomeDeductionType.STANDARD)
				|| what.contains(IncomeDeductionType.STANDARD_SAVINGINTERESTS)) {
			BigDecimal maxDeduction = maxDeduction(
				Collections.singleton(IncomeDeductionType.STANDARD_SAVINGINTERESTS),
				globals, children, supportedPersons);
			// Saving interests are capped only when a cap exists; otherwise this part stays null.
			if (maxDeduction != null) {
				deductionSavingInterests = BigMathUtils.amin(
					expenses.getSavingsInterests(), maxDeduction);
			}
		}

		return BigMathUtils.add(deductionInsuranceFees,
			deductionSavingInterests);
	}
}
