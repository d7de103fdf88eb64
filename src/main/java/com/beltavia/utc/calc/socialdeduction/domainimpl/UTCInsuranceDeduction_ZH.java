/*
 * Overrides the maximum insurance deduction so that each requested part is reduced to the tax
 * period on its own. After each part is added, the running sum is rounded up. A BASIC request
 * replaces the small and extra parts, and children and supported persons are added on top.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig.DeductionsType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService.IncomeDeductionType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Set;

public class UTCInsuranceDeduction_ZH extends UTCInsuranceDeduction_CH {

	public UTCInsuranceDeduction_ZH(final ITaxRegistry taxRegistry,
			final TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public BigDecimal maxDeduction(Set<IncomeDeductionType> what,
			IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons) {
		BigDecimal result = null;

		// each part is reduced to the tax period and rounded up on its own
		if (shouldAdd(what, IncomeDeductionType.BASIC)) {
			result = BigMathUtils.add(result,
				reduceToTaxPeriod(globals,
					maxDeductionBasic(globals, children, supportedPersons,
						DeductionsType.Standard)));

			// Rounding after each part, rather than once at the end, lets each part's fraction
			// raise the total, so the result can differ from rounding the final sum.
			result = BigMathUtils.round(result, RoundingMode.CEILING, null);
		} else {
			// The small and extra parts count only when BASIC is not requested.
			if (shouldAdd(what, IncomeDeductionType.BASIC_SMALL)) {
				result = BigMathUtils.add(result,
						reduceToTaxPeriod(globals,
								maxDeductionBasicSmall(globals, children,
										supportedPersons, DeductionsType.Standard)));

				result = BigMathUtils.round(result, RoundingMode.CEILING, null);
			}
			if (shouldAdd(what, IncomeDeductionType.BASIC_EXTRA)) {
				result = BigMathUtils.add(result,
						reduceToTaxPeriod(globals,
								maxDeductionBasicExtra(globals, children,
										supportedPersons, DeductionsType.Standard)));

				result = BigMathUtils.round(result, RoundingMode.CEILING, null);
			}
		}
		if (shouldAdd(what, IncomeDeductionType.CHILDREN)) {
			result = BigMathUtils.add(result,
				reduceToTaxPeriod(globals,
					maxDeductionChildren(globals, children, supportedPersons,
						DeductionsType.Standard)));
			result = BigMathUtils.round(result, RoundingMode.CEILING, null);
		}
		if (shouldAdd(what, IncomeDeductionType.SUPPORTED_PERSONS)) {
			result = BigMathUtils.add(result,
				reduceToTaxPeriod(
					globals,
					maxDeductionSupportedPersons(globals, children,
						supportedPersons, DeductionsType.Standard)));
			result = BigMathUtils.round(result, RoundingMode.CEILING, null);
		}

		return result;
	}
}
