/*
 * Computes a per-child education deduction as the child's education costs capped by a configured
 * maximum. That maximum is reduced by tax days and scaled by an age-dependent income factor. This
 * class overrides the inherited above-age-limit factor and own-income test so that an education
 * ending in the tax year, and adult alimony or support, change the factor. Per-child amounts are
 * summed and may be reduced in total by tax days. The child deduction service is looked up in
 * initService and released in destroyService, so it is only set between those calls.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigBE;
import com.beltavia.utc.calc.tools.BasicTools;

import java.math.BigDecimal;
import java.util.Set;

public class UTCChildEducationDeduction_BE extends UTCAbstractChildDeduction<TaxConfigBE> implements
		IUtcChildEducationDeductionService {

	/**
	 * Assigned from the module registry in initService and set back to null in destroyService.
	 */
	protected IUtcChildDeductionService m_childDeductionService;

	public UTCChildEducationDeduction_BE(ITaxRegistry taxRegistry, TaxConfigBE config) {
		super(taxRegistry, config);
	}

	@Override
	public TaxConfigBE getServiceConfig() {
		return (TaxConfigBE) super.getServiceConfig();
	}

	@Override
	public void initService() {
		super.initService();
		m_childDeductionService = getModuleService(IUtcChildDeductionService.class);
	}

	@Override
	public void destroyService() {
		// Cleared before the superclass teardown runs, the reverse of the order in initService.
		m_childDeductionService = null;
		super.destroyService();
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null; // not used by OP
	}

	protected BigDecimal incomeFactorOne(IUtcChildEducationDeductionService.EducationType educationType,
			IUtcTaxGlobalsNp globals, IUtcChild child) {
		// Without a birthdate the minor/adult decision cannot be made, so the child gets no factor
		// and therefore no deduction. The educationType argument does not affect the result.
		if (child.getBirthdate() == null) {
			return null;
		}

		if (isMinorChild(globals, child)) {
			return incomeFactorBelowAgeLimit(child, globals);
		}
		else {
			return incomeFactorAboveAgeLimit(child, globals);
		}
	}

	@Override
	protected boolean hasRelevantOwnIncome(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// When the education ends in the tax year and an in-education income is given, that income
		// is checked against the limit instead of the regular own income. Otherwise the regular
		// own income is checked, and with neither income set the child counts as having no
		// relevant income. The comparison is strictly greater than, so income equal to the limit
		// is not relevant.
		if (educationEndsInTaxYear(globals, child) && child.getOwnIncomeInEducation() != null) {
			return child.getOwnIncomeInEducation().doubleValue() > getServiceConfig().childIncomeLimit();
		}

		if (child.getOwnIncome() != null) {
			return child.getOwnIncome().doubleValue() > getServiceConfig().childIncomeLimit();
		}

		return false;
	}

	@Override
	public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		boolean hasAdultAlimonyFromTaxablePerson = child.hasAdultAlimonyFromTaxablePerson();
		// Boolean.TRUE.equals treats a null answer as false.
		boolean hasAdultAlimonyFromOtherPerson = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson());
		boolean hasAdultSupportFromBothParents =
			Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
		boolean hasAdultAlimonyFromOtherOrBoth = hasAdultAlimonyFromOtherPerson || hasAdultSupportFromBothParents;

		boolean hasAdultAlimony =
			hasAdultAlimonyFromTaxablePerson || hasAdultAlimonyFromOtherOrBoth;

		// The branches are checked in order: an education ending in the tax year overrides
		// alimony. In that case the full factor is given unless own income exceeds the limit,
		// which yields null and so no deduction. Support from both parents or alimony from another
		// person halves the factor, and all remaining cases fall back to the inherited rule.
		if (educationEndsInTaxYear(globals, child)) {
			return hasRelevantOwnIncome(globals, child) ? null : FULL_FACTOR;
		}
		else if (hasAdultSupportFromBothParents || hasAdultAlimonyFromOtherPerson) {
			return HALF_FACTOR;
		}
		else {
			return super.incomeFactorAboveAgeLimit(child, globals);
		}

	}

	private boolean educationEndsInTaxYear(IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (child.getEstimatedEducationEnd() == null) {
			return false;
		}

		// Compares only the calendar year of the estimated education end with the tax year.
		return BasicTools.getYear(child.getEstimatedEducationEnd()) == globals.getTaxYear();
	}

	@Override
	public BigDecimal incomeDeduction(Set<IUtcChildDeductionService.ChildTypeIncome> what, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		BigDecimal result = null;

		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(globals, child));
		}

		// When shouldReduceInTotal is true, the already per-child-reduced amounts are reduced
		// again by tax days as a whole.
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
	}

	private BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		if (child.getEducationCosts() == null) {
			return null;
		}

		BigDecimal factor = incomeFactorOne(IUtcChildEducationDeductionService.EducationType.STANDARD, globals, child);

		// The cap is reduced by tax days and then scaled by the factor. With a reduced cap of 6000
		// and factor f, the child receives min(costs, 6000·f).
		BigDecimal max = reduceByTaxDays(globals,
				new BigDecimal(getServiceConfig().childMaxExternalOrAdditionalEducationCostsDeductionAmount()));
		max = BigMathUtils.multiply(max, factor);

		return factor != null ? BigMathUtils.amin(child.getEducationCosts(), max) : null;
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
			default:
				return false;
			}
		}
		else if (id instanceof IUtcChild.ChildId) {
			// Unlike the other education deductions, every child id is reported as required,
			// including OwnIncome.
			switch ((IUtcChild.ChildId) id) {
			default:
				return true;
			}
		}

		return false;
	}
}
