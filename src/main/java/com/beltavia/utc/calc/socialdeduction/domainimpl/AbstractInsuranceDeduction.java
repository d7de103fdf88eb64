/*
 * Computes the insurance-premium deduction for a module. maxDeduction adds up cap components
 * chosen by a set of IncomeDeductionType flags: the basic cap or its small/extra split, a
 * per-child cap and a per-supported-person cap. It then prorates the sum by the tax period, and
 * deduction caps insurance fees plus savings interests at that value. Person counts are weighted
 * sums of factors from the IInsuranceFactorFactory that each subclass supplies at construction.
 * Accumulators start at null and are combined through BigMathUtils, so a null result can reach
 * callers.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig.DeductionsType;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract implementation of IUtcInsuranceDeductionService.
 * Uses a IInsuranceFactorFactory to get the types of deductions
 * per person and calculates the totals.
 * 
 *
 * @param <T>
 * @see IInsuranceFactorFactory
 * @see IUtcInsuranceDeductionService
 */
public abstract class AbstractInsuranceDeduction<T extends TaxConfig> extends UTCAbstractTaxCalcService<TaxConfig>
		implements IUtcInsuranceDeductionService {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractInsuranceDeduction.class);

	/**
	 * Weight a factor factory returns for a person who counts once; DefaultInsuranceFactorFactory
	 * returns FULL_FACTOR.
	 */
	public static final BigDecimal FULL_FACTOR = BigDecimal.ONE;
	public static final BigDecimal HALF_FACTOR = new BigDecimal("0.5");
	private final IInsuranceFactorFactory m_personFactorFactory;

	public AbstractInsuranceDeduction(ITaxRegistry taxRegistry, T config) {
		super(taxRegistry, config);
		// The subclass override runs before the subclass's own fields are initialised, so
		// createFactorFactory must rely only on its arguments.
		m_personFactorFactory = createFactorFactory(taxRegistry, config);
	}

	@SuppressWarnings("unchecked")
	protected abstract IInsuranceFactorFactory createFactorFactory(ITaxRegistry taxRegistry, T config);

	/**
	 * Resolves a service registered for this service's own tax year and module type.
	 */
	protected <S extends TaxCalcService> S getModuleService(Class<S> srvClass) {
		return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), getModuleType())).getTaxCalcService(srvClass);
	}

	/**
	 * Same lookup, but in another module's registry entry for the same tax year.
	 */
	protected <S extends TaxCalcService> S getTaxCalcService(ModuleType moduleType, Class<S> srvClass) {
		return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), moduleType)).getTaxCalcService(srvClass);
	}

	/**
	 * STANDARD acts as a wildcard: a set holding only STANDARD selects BASIC, CHILDREN and
	 * SUPPORTED_PERSONS alike.
	 */
	protected boolean shouldAdd(Set<IncomeDeductionType> set, IncomeDeductionType elem) {
		return set.contains(IncomeDeductionType.STANDARD) || set.contains(elem);
	}

	/**
	 * Sums each child's factor; children whose factor is null add nothing, and an empty array
	 * leaves the result null.
	 */
	protected BigDecimal childrenCount(IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons) {
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, m_personFactorFactory.getChildFactor(globals, child));
		}
		return result;
	}

	/**
	 * Children are counted here as well, through the child overload of getSupportedPersonFactor,
	 * so a child can contribute to both this count and childrenCount.
	 */
	protected BigDecimal supportedPersonsCount(IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons) {
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, m_personFactorFactory.getSupportedPersonFactor(globals, child));
		}
		for (IUtcSupportedPerson person : supportedPersons) {
			result = BigMathUtils.add(result, m_personFactorFactory.getSupportedPersonFactor(globals, person));
		}
		return result;
	}

	@Override
	public BigDecimal additionalPersonsCount(Set<IncomeDeductionType> what, IUtcTaxGlobalsNp globals,
			IUtcChild[] children, IUtcSupportedPerson[] supportedPersons) {
		BigDecimal result = null;
		if (shouldAdd(what, IncomeDeductionType.CHILDREN)) {
			result = BigMathUtils.add(result, childrenCount(globals, children, supportedPersons));
		}
		if (shouldAdd(what, IncomeDeductionType.SUPPORTED_PERSONS)) {
			result = BigMathUtils.add(result, supportedPersonsCount(globals, children, supportedPersons));
		}
		return result;
	}

	/**
	 * The basic cap depends on couple status and on whether pillar 2 or 3a contributions were
	 * paid.
	 */
	protected BigDecimal maxDeductionBasic(IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, DeductionsType type) {
		return getServiceConfig().getInsuranceDeductionsConfig().basic(globals.isCouple(),
				globals.hasPaidPillar2or3a(), type);
	}

	/**
	 * Always uses the paid-pillar variant, so BASIC_SMALL plus BASIC_EXTRA equals BASIC. For
	 * example, with an unpaid cap of 3,000 and a paid cap of 2,000, a non-payer gets 2,000 +
	 * 1,000.
	 */
	protected BigDecimal maxDeductionBasicSmall(IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, DeductionsType type) {
		return getServiceConfig().getInsuranceDeductionsConfig().basic(globals.isCouple(), true, type);
	}

	/**
	 * The extra applies only to non-payers and is the gap between the unpaid and paid caps; payers
	 * get null.
	 */
	protected BigDecimal maxDeductionBasicExtra(IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, DeductionsType type) {
		if (!globals.hasPaidPillar2or3a()) {
			return BigMathUtils.subtract(
					getServiceConfig().getInsuranceDeductionsConfig().basic(globals.isCouple(), false, type),
					getServiceConfig().getInsuranceDeductionsConfig().basic(globals.isCouple(), true, type));
		} else {
			return null;
		}
	}

	/**
	 * Per-child cap times the weighted count. For example, two children with factors 1 and 0.5
	 * give 1.5 times the cap.
	 */
	protected BigDecimal maxDeductionChildren(IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, DeductionsType type) {
		BigDecimal max = getServiceConfig().getInsuranceDeductionsConfig().perChild(globals.hasPaidPillar2or3a(),
				type);
		BigDecimal count = childrenCount(globals, children, supportedPersons);
		return BigMathUtils.multiply(max, count);
	}

	protected BigDecimal maxDeductionSupportedPersons(IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, DeductionsType type) {
		BigDecimal max = getServiceConfig().getInsuranceDeductionsConfig().perSupportedPerson(globals.hasPaidPillar2or3a(),
				type);
		BigDecimal count = supportedPersonsCount(globals, children, supportedPersons);
		return BigMathUtils.multiply(max, count);
	}

	/**
	 * BASIC wins over the small/extra split, so the basic amount is never counted twice. Proration
	 * is applied once, to the summed cap.
	 */
	@Override
	public BigDecimal maxDeduction(Set<IncomeDeductionType> what, IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons) {
		BigDecimal result = null;
		if (shouldAdd(what, IncomeDeductionType.BASIC)) {
			result = BigMathUtils.add(result, maxDeductionBasic(globals, children, supportedPersons, DeductionsType.Standard));
		} else {
			if (shouldAdd(what, IncomeDeductionType.BASIC_SMALL)) {
				result = BigMathUtils.add(result,
						maxDeductionBasicSmall(globals, children, supportedPersons, DeductionsType.Standard));
			}
			if (shouldAdd(what, IncomeDeductionType.BASIC_EXTRA)) {
				result = BigMathUtils.add(result,
						maxDeductionBasicExtra(globals, children, supportedPersons, DeductionsType.Standard));
			}
		}
		if (shouldAdd(what, IncomeDeductionType.CHILDREN)) {
			result = BigMathUtils.add(result, maxDeductionChildren(globals, children, supportedPersons, DeductionsType.Standard));
		}
		if (shouldAdd(what, IncomeDeductionType.SUPPORTED_PERSONS)) {
			result = BigMathUtils.add(result,
					maxDeductionSupportedPersons(globals, children, supportedPersons, DeductionsType.Standard));
		}
		result = reduceToTaxPeriod(globals, result);
		return result;
	}

	/**
	 * Hook for subclasses to change how the cap is fitted to the tax period.
	 */
	protected BigDecimal reduceToTaxPeriod(IUtcTaxGlobalsNp globals, BigDecimal value) {
		return reduceByTaxDays(globals, value);
	}

	/**
	 * The claimed amount is fees plus interests, limited to the cap. A null cap yields null rather
	 * than zero.
	 */
	@Override
	public BigDecimal deduction(Set<IncomeDeductionType> what, IUtcTaxGlobalsNp globals, IUtcChild[] children,
			IUtcSupportedPerson[] supportedPersons, IUtcInsuranceExpenses expenses) {
		BigDecimal maxDeduction = maxDeduction(what, globals, children, supportedPersons);
		if (maxDeduction != null) {
			BigDecimal total = BigMathUtils.add(expenses.getInsuranceFees(), expenses.getSavingsInterests());
			return BigMathUtils.amin(total, maxDeduction);
		} else {
			return null;
		}
	}

	protected final IInsuranceFactorFactory getPersonFactorFactory() {
		return m_personFactorFactory;
	}

}
