/*
 * Default rules for weighting persons in insurance caps, plus static child helpers. A child's
 * factor is the income factor from the module's IUtcChildDeductionService. A child counts fully as
 * a supported person when the module's IUtcChildSupportDeductionService grants it a positive
 * income deduction. A listed supported person counts fully when their amount reaches the personal
 * support amount prorated to the tax period. Services are looked up by the config's tax year and
 * module type, and null is returned when a service is absent or the person does not qualify.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.tools.AgeCalculator;
import com.beltavia.utc.calc.tools.BasicTools;

import java.math.BigDecimal;
import java.util.Date;

/**
 * helper class with default implementation of
 * the methods for IInsuranceFactorFactory
 * 
 *
 * @param <T>
 */
public class DefaultInsuranceFactorFactory<T extends TaxConfig> implements IInsuranceFactorFactory {

	private final ITaxRegistry m_taxRegistry;
	private final T m_config;

	public DefaultInsuranceFactorFactory(ITaxRegistry registry, T config) {
		m_taxRegistry = registry;
		m_config = config;
	}

	public T getConfig() {
		return m_config;
	}

	protected <S extends TaxCalcService> S getModuleService(Class<S> srvClass) {
		return getTaxRegistry().get(new TaxRegistryId(m_config.getTaxYear(), m_config.getModuleType()))
				.getTaxCalcService(srvClass);
	}

	/**
	 * Income must be strictly above the limit; a child with no income recorded never counts as
	 * having relevant income.
	 */
	public static boolean childHasRelevantIncome(TaxConfig config, IUtcChild child) {
		if (child.getOwnIncome() != null) {
			return child.getOwnIncome().doubleValue() > config.childIncomeLimit();
		} else {
			return false;
		}
	}

	/**
	 * Age is measured at the end of the period; -1 signals that the birth date or the period end
	 * is missing.
	 */
	public static int childAge(IUtcTaxGlobalsNp globals, IUtcChild child) {
		Date birthDate = child.getBirthdate();
		Date periodTo = globals.getPeriodTo();
		if (birthDate != null && periodTo != null) {
			return AgeCalculator.calcAge(birthDate, periodTo);
		}
		return -1;
	}

	/**
	 * The age >= 0 check keeps a child of unknown age (-1) from ever counting as younger.
	 */
	public static boolean isChildYoungerThan(IUtcTaxGlobalsNp globals, IUtcChild child, int maxAge) {
		int age = childAge(globals, child);
		return age >= 0 && age < maxAge;
	}

	@Override
	public BigDecimal getChildFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
		IUtcChildDeductionService childService = getModuleService(IUtcChildDeductionService.class);
		if (childService != null) {
			return childService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);
		}
		return null;
	}

	@Override
	public BigDecimal getSupportedPersonFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
		IUtcChildSupportDeductionService service = getModuleService(IUtcChildSupportDeductionService.class);
		if (service != null) {
			BigDecimal supportDeduction = service.incomeDeduction(globals, child);
			if (supportDeduction != null && supportDeduction.compareTo(BigDecimal.ZERO) > 0) {
				return AbstractInsuranceDeduction.FULL_FACTOR;
			}
		}
		return null;
	}

	/**
	 * For example, with an annual support amount of 6,000 and a period covering half the year's
	 * tax days, an amount of 3,000 or more counts fully.
	 */
	@Override
	public BigDecimal getSupportedPersonFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person) {
		BigDecimal max = new BigDecimal(getConfig().personSupportDeductionAmount());
		max = reduceByTaxDays(globals, max);
		if (BigMathUtils.compare(person.getAmount(), max) >= 0) {
			return AbstractInsuranceDeduction.FULL_FACTOR;
		}
		return null;
	}

	/**
	 * A missing period start or end falls back to the tax year's first or last day. The value is
	 * multiplied by the period's tax days divided by the year's tax days, and null input stays
	 * null.
	 */
	public BigDecimal reduceByTaxDays(IUtcTaxGlobalsNp globals, BigDecimal value) {
		if (value == null) {
			return null;
		}
		T config = getConfig();
		Date start = globals.getPeriodFrom();
		if (start == null) {
			start = BasicTools.getYearStart(config.getTaxYear());
		}
		Date end = globals.getPeriodTo();
		if (end == null) {
			end = BasicTools.getYearEnd(config.getTaxYear());
		}
		BigDecimal factor = BigMathUtils.divide(new BigDecimal(config.getTaxDays(start, end)),
				new BigDecimal(config.getTaxDays()));
		return value.multiply(factor);
	}

	public ITaxRegistry getTaxRegistry() {
		return m_taxRegistry;
	}

}
