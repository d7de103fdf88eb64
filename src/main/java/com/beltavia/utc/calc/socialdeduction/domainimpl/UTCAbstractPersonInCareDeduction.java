/*
 * Computes a person-in-care income deduction and income factor for a set of persons by summing
 * per-person results. A person counts with factor one when it has a non-blank name and a birth
 * year; otherwise its factor is null. The per-person deduction multiplies that factor by the
 * configured deduction amount after passing it through reduceByTaxDays. The requires method lists
 * which global and person inputs the calculation depends on.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.core.util.StringUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInCarePerson;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonInCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

public abstract class UTCAbstractPersonInCareDeduction<T extends TaxConfig>
		extends UTCAbstractTaxCalcService<TaxConfig>
		implements IUtcPersonInCareDeductionService {

	public UTCAbstractPersonInCareDeduction(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	/**
	 * Answers true only for the four global ids and three person ids listed; any other id, of
	 * either enum or another type, gives false.
	 */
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
		} else if (id instanceof IUtcInCarePerson.IUtcInCarePersonId) {
			switch ((IUtcInCarePerson.IUtcInCarePersonId) id) {
			case Name:
			case BirthYear:
			case Allowance:
				return true;
			default:
				return false;
			}
		}
		return false;
	}

	@Override
	public BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals,
			IUtcInCarePerson... inCarePersons) {

		// Starts at null rather than zero, so an empty persons array returns null; each per-person
		// value is combined through BigMathUtils.add.
		BigDecimal total = null;

		for (IUtcInCarePerson person : inCarePersons) {
			total = BigMathUtils.add(total,
					incomeDeductionOne(globals, person));
		}
		return total;
	}

	@Override
	public BigDecimal incomeFactor(IUtcTaxGlobalsNp globals,
			IUtcInCarePerson... inCarePersons) {

		// Same accumulation as incomeDeduction, so with no persons the result stays null.
		BigDecimal result = null;

		for (IUtcInCarePerson person : inCarePersons) {
			result = BigMathUtils.add(result,
					incomeFactorOne(globals, person));
		}

		return result;
	}

	/**
	 * Calculates deduction by multiplying incomeFactorOne with max. deductable
	 * value defined in service configuration.
	 *
	 * @param globals
	 *            - globals to read some input values from
	 * @param person
	 *            - person in care
	 * @return deductible amount
	 */
	protected BigDecimal incomeDeductionOne(IUtcTaxGlobalsNp globals,
			IUtcInCarePerson person) {
		// The configured amount is converted to BigDecimal and passed through reduceByTaxDays
		// before scaling; a counted person has factor one, so the result equals that reduced
		// amount.
		BigDecimal max = reduceByTaxDays(globals,
				new BigDecimal(getServiceConfig().personInCareDeductionAmount()));
		BigDecimal factor = incomeFactorOne(globals, person);
		return BigMathUtils.multiply(max, factor);
	}

	/**
	 * Per person factor.
	 *
	 * @param globals
	 *            - globals to be read from
	 * @param person
	 *            - person in care to calculate factor.
	 * @return calculated factor.
	 */
	protected BigDecimal incomeFactorOne(IUtcTaxGlobalsNp globals,
			IUtcInCarePerson person) {
		// Yields null, not zero, for a person who does not count.
		return canCount(person) ? BigDecimal.ONE : null;
	}

	protected boolean canCount(IUtcInCarePerson person) {
		// The allowance is not checked here, although requires lists it as an input.
		return !StringUtils.isBlank(person.getName()) && person.getBirthYear() != null;
	}
}
