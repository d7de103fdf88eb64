package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Canton Glarus (GL).
 *
 */
public class UTCBasicDeduction_GL extends UTCBasicDeduction {
	/** fullFactor. */
	public static final BigDecimal FULL_FACTOR = BigDecimal.ONE;

	//
	// constructor
	//

	/**
	 * Constructor.
	 * 
	 * @param taxRegistry
	 *            the tax registry
	 * @param config
	 *            the MVC component settings
	 */
	public UTCBasicDeduction_GL(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	//
	// IUtcBasicDeductionService
	//

	/**
	 * <p>
	 * Calculates the total basic deduction for assets from checked {@code basicSet} and given {@code persons}.
	 * </p>
	 * 
	 * @param what
	 *            the types to check for
	 * @param globals
	 *            other required basic information
	 * @param children
	 *            if any, already filtered
	 * @param persons
	 *            if any, already filtered
	 * @return the basic deduction
	 */
	@Override
	public BigDecimal assetDeduction(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcSupportedPerson[] persons) {

		Set<IUtcBasicDeductionService.BasicType> basicSet;
		// When STANDARD is requested, the whole STANDARD_SET replaces the caller's set, so any
		// other types passed alongside it are ignored.
		if (what.contains(IUtcBasicDeductionService.BasicType.STANDARD)) {
			basicSet = STANDARD_SET;
		} else {
			basicSet = what;
		}

		BigDecimal result = null;
		// Only a set holding exactly BASIC takes the shortcut; BASIC combined with any other type
		// goes through the household branches below.
		if (basicSet.size() == 1 && basicSet.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
			// shortcut if only BASIC
			result = assetDeductionBasic(globals);
		} else {
			// number of supported children
			BigDecimal childCount = assetEligibleChildren(globals, children);
			// children living in concubinat
			BigDecimal childCountConcubinat = countConcubinate(children);

			// number of supported other persons
			BigDecimal personCount = assetEligiblePersons(globals, children, persons);

			// Couple status is checked first, so a couple with children never reaches the
			// single-parent branch, and concubinate children only matter for non-couples.
			if (globals.isCouple()) {
				result = assetDeductionForCouple(basicSet, globals, childCount, personCount);
			} else if (isSingleParent(globals, childCount, childCountConcubinat)) {
				result = assetDeductionForSingleParent(basicSet, globals, childCount, personCount);
			} else {
				// single without children
				result = assetDeductionForSingle(basicSet, globals, BigMathUtils.subtract(childCount, childCount), personCount);
			}
		}

		return result;
	}

	//
	// helper
	//

	/**
	 * Counts the eligible children in factor units.
	 * 
	 * @param globals
	 *            other required basic information
	 * @param children
	 *            the set of children
	 * @return factor
	 */
	@Override
	protected BigDecimal assetEligibleChildren(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
		BigDecimal result = null;
		// The sum starts at null, so an empty children array yields null rather than zero.
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child));
		}
		return result;
	}

	/**
	 * Calculates the income factor of the given {@code child}, which is between {@link BigDecimal#ZERO} and {@link #FULL_FACTOR} and
	 * indicates the fraction of the child which is eligible for basic deduction.
	 * 
	 * @param globals
	 * @param child
	 * @return factor
	 */
	private BigDecimal incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child) {
		// A factor that is null or equal in value to ZERO or FULL_FACTOR is returned as is;
		// only other, partial factors go on to the parents tax reduction check.
		final BigDecimal f = getTaxCalcService(ModuleType.CH, IUtcChildDeductionService.class).incomeFactor(selector, globals, child);
		if (f == null || f.signum() == 0 || f.compareTo(FULL_FACTOR) == 0) {
			return f;
		}
		// A partial child counts as one full child when the parents tax reduction service reports
		// a non-null, non-zero factor; otherwise the child contributes null.
		final BigDecimal e = getTaxCalcService(ModuleType.CH, IUtcParentsTaxReductionService.class).incomeFactor(globals, child);
		if (e != null && e.signum() != 0) {
			return FULL_FACTOR;
		}
		return null;
	}

	/**
	 * Looks up the tax calc service of the given module for the current tax year.
	 */
	private <S extends TaxCalcService<?>> S getTaxCalcService(ModuleType moduleType, Class<S> srvClass) {
		// The service is looked up on every call for the current tax year and the given module.
		return getTaxRegistry().get(new TaxRegistryId(getTaxYear(), moduleType)).getTaxCalcService(srvClass);
	}

	/**
	 * Checks for single parents (parent without partner and at least one supported child).
	 * 
	 * @param globals
	 *            other required basic information
	 * @param childCount
	 *            number of supported children
	 * @param childCountConcubinat
	 *            number of children whose parents live in concubinat
	 * @return true, if single parents with at least one supported child
	 */
	protected boolean isSingleParent(IUtcTaxGlobalsNp globals, BigDecimal childCount, BigDecimal childCountConcubinat) {
		// Null counts mean none: a single parent needs a positive child count, no child with
		// parents in concubinate, and no couple.
		return childCount != null && childCount.compareTo(BigDecimal.ZERO) > 0
				&& (childCountConcubinat == null || childCountConcubinat.compareTo(BigDecimal.ZERO) <= 0) && !globals.isCouple();
	}

	/**
	 * Returns the number of children living in concubinat with parents.
	 */
	protected BigDecimal countConcubinate(IUtcChild[] children) {
		// Returns null, not zero, when no child has parents living in concubinate.
		BigDecimal result = null;
		for (IUtcChild child : children) {
			if (child.hasParentsLivingInConcubinate()) {
				result = BigMathUtils.add(result, BigDecimal.ONE);
			}
		}

		return result;
	}

}
