/*
 * Computes basic asset and income deductions from a set of requested BasicType flags. Both public
 * entry points first swap any set containing STANDARD for STANDARD_SET. They then either return
 * the plain single amount, when the set is exactly {BASIC}, or fetch child and supported-person
 * factors and pick one of the couple, single-parent or single branches. Each branch returns null
 * when its own type flag is absent, and adds the configured single amount to its increment when
 * BASIC is present. Child factors come from the child-deduction service looked up in the tax
 * registry by tax year and module type, while person factors stay null here. Income results also
 * pass through reduceByTaxDays and then applyLimit.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCBasicDeduction extends UTCAbstractTaxCalcService<TaxConfig>
		implements IUtcBasicDeductionService {
	private static final Logger LOGGER = LoggerFactory.getLogger(UTCBasicDeduction.class);

	/**
	 * Filled once in the constructor with COUPLE, SINGLE_PARENT, SINGLE and BASIC, and used by
	 * both entry points. It is a mutable set on the instance, so changing its contents changes
	 * what STANDARD means for every later call.
	 */
	protected final Set<IUtcBasicDeductionService.BasicType> STANDARD_SET = new HashSet<>();

	public UTCBasicDeduction(final ITaxRegistry taxRegistry, final TaxConfig config) {
		super(taxRegistry, config);
		STANDARD_SET.add(BasicType.COUPLE);
		STANDARD_SET.add(BasicType.SINGLE_PARENT);
		STANDARD_SET.add(BasicType.SINGLE);
		STANDARD_SET.add(BasicType.BASIC);
	}

	/**
	 * Returns true for the five listed global ids and for every ChildId, since that switch has
	 * only a default branch. Other globals and any other id type give false.
	 */
	@Override
	public boolean requires(final IUtcId id) {
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case ModuleType:
			case PeriodFrom:
			case PeriodTo:
			case TaxYear:
			case IsCouple:
				return true;
			default:
			}
			return false;
		}
		if (id instanceof IUtcChild.ChildId) {
			switch ((IUtcChild.ChildId) id) {
			default:
				return true;
			}
		}
		return false;
	}

	@Override
	public BigDecimal assetDeduction(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals,
			IUtcChild[] children, IUtcSupportedPerson[] persons) {
		// STANDARD replaces the whole set, so other flags passed with it are dropped. For example
		// {STANDARD} becomes the four-element set, which skips the BASIC-only shortcut below.
		if (what.contains(IUtcBasicDeductionService.BasicType.STANDARD)) {
			what = STANDARD_SET;
		}
		BigDecimal result = null;
		// Only the exact set {BASIC} takes this shortcut. {BASIC, SINGLE} goes through the
		// household branches instead.
		if ((what.size() == 1) && what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
			result = assetDeductionBasic(globals);
		} else {
			// If the child service is missing, childCount is null, isSingleParent returns false,
			// and a non-couple falls through to the single branch.
			BigDecimal childCount = assetEligibleChildren(globals, children);
			BigDecimal personCount = assetEligiblePersons(globals, children, persons);
			// Couples are checked first, so a couple with children always takes the couple branch.
			if (globals.isCouple()) {
				result = assetDeductionForCouple(what, globals, childCount, personCount);
			} else if (isSingleParent(globals, childCount)) {
				result = assetDeductionForSingleParent(what, globals, childCount, personCount);
			} else {
				// The result may be null when the flags lack the chosen branch's type. For example
				// {COUPLE, BASIC} for a single person returns null, not the single amount.
				result = assetDeductionForSingle(what, globals, childCount, personCount);
			}
		}
		return result;
	}

	/**
	 * Unlike incomeDeductionBasic, the asset amount is not passed through reduceByTaxDays.
	 */
	protected BigDecimal assetDeductionBasic(IUtcTaxGlobalsNp globals) {
		return getServiceConfig().assetDeductionSingle();
	}

	protected BigDecimal assetDeductionForCouple(Set<IUtcBasicDeductionService.BasicType> what,
			IUtcTaxGlobalsNp globals, BigDecimal childCount, BigDecimal personCount) {
		// Worked example: {COUPLE, BASIC} yields couple increment plus single amount, while
		// {COUPLE} alone yields just the increment.
		if (what.contains(IUtcBasicDeductionService.BasicType.COUPLE) && globals.isCouple()) {
			BigDecimal result = null;
			result = getServiceConfig().assetDeductionCoupleIncrement();
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, getServiceConfig().assetDeductionSingle());
			}
			return result;
		}
		return null;
	}

	protected BigDecimal assetDeductionForSingle(Set<IUtcBasicDeductionService.BasicType> what,
			IUtcTaxGlobalsNp globals, BigDecimal childCount, BigDecimal personCount) {
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE) && !globals.isCouple()) {
			BigDecimal result = null;
			// Starting at zero means that SINGLE without BASIC returns zero rather than null.
			result = BigDecimal.ZERO;
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = getServiceConfig().assetDeductionSingle();
			}
			return result;
		}
		return null;
	}

	protected BigDecimal assetDeductionForSingleParent(Set<IUtcBasicDeductionService.BasicType> what,
			IUtcTaxGlobalsNp globals, BigDecimal childCount, BigDecimal personCount) {
		// This repeats the positive child-count check from base isSingleParent. A subclass whose
		// isSingleParent uses other criteria still gets null here when childCount is null or zero.
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE_PARENT) && !globals.isCouple()
				&& (childCount != null) && (childCount.compareTo(BigDecimal.ZERO) > 0)) {
			BigDecimal result = null;
			result = getServiceConfig().assetDeductionSingleParentIncrement();
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, getServiceConfig().assetDeductionSingle());
			}
			return result;
		}
		return null;
	}

	@Override
	public BigDecimal incomeDeduction(Set<IUtcBasicDeductionService.BasicType> what,
			final IUtcTaxGlobalsNp globals, final IUtcRevenue revenue, final IUtcChild[] children,
			final IUtcSupportedPerson[] persons) {
		if (what.contains(IUtcBasicDeductionService.BasicType.STANDARD)) {
			what = STANDARD_SET;
		}
		BigDecimal result = null;
		if ((what.size() == 1) && what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
			result = incomeDeductionBasic(globals);
		} else {
			final BigDecimal childCount = incomeEligibleChildren(globals, children);
			final BigDecimal personCount = incomeEligiblePersons(globals, children, persons);
			if (globals.isCouple()) {
				result = incomeDeductionForCouple(what, globals, childCount, personCount, revenue);
			} else if (isSingleParent(globals, childCount)) {
				result = incomeDeductionForSingleParent(what, globals, childCount, personCount);
			} else {
				result = incomeDeductionForSingle(what, globals, childCount, personCount);
			}
		}
		// Every path, including a null result from a branch, goes through applyLimit.
		return applyLimit(globals, revenue, result);
	}

	/**
	 * Hook that here returns the value unchanged, null included.
	 */
	protected BigDecimal applyLimit(final IUtcTaxGlobalsNp globals, final IUtcRevenue revenue,
			final BigDecimal value) {
		return value;
	}

	protected BigDecimal incomeDeductionBasic(final IUtcTaxGlobalsNp globals) {
		BigDecimal result = getServiceConfig().incomeDeductionSingle();
		result = reduceByTaxDays(globals, result);
		return result;
	}

	protected BigDecimal incomeDeductionForCouple(Set<IUtcBasicDeductionService.BasicType> what,
			final IUtcTaxGlobalsNp globals, final BigDecimal childCount,
			final BigDecimal personCount, final IUtcRevenue revenue) {
		// There is no isCouple check here, unlike the asset counterpart. The income dispatcher
		// only calls this for couples, and revenue is accepted but not read.
		if (what.contains(IUtcBasicDeductionService.BasicType.COUPLE)) {
			BigDecimal result = getServiceConfig().incomeDeductionCoupleIncrement();
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, getServiceConfig().incomeDeductionSingle());
			}
			return reduceByTaxDays(globals, result);
		}
		return null;
	}

	protected BigDecimal incomeDeductionForSingle(Set<IUtcBasicDeductionService.BasicType> what,
			final IUtcTaxGlobalsNp globals, final BigDecimal childCount,
			final BigDecimal personCount) {
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE)) {
			BigDecimal result = BigDecimal.ZERO;
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = getServiceConfig().incomeDeductionSingle();
			}
			// With SINGLE but not BASIC, zero is still passed through reduceByTaxDays.
			return reduceByTaxDays(globals, result);
		}
		return null;
	}

	protected BigDecimal incomeDeductionForSingleParent(Set<IUtcBasicDeductionService.BasicType> what,
			final IUtcTaxGlobalsNp globals, final BigDecimal childCount,
			final BigDecimal personCount) {
		// Child count is not checked again here; the dispatcher reaches this branch only after
		// isSingleParent returned true.
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE_PARENT)) {
			BigDecimal result = getServiceConfig().incomeDeductionSingleParentIncrement();
			if (what.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
				result = BigMathUtils.add(result, getServiceConfig().incomeDeductionSingle());
			}
			return reduceByTaxDays(globals, result);
		}
		return null;
	}

	protected IUtcChildDeductionService getChildService() {
		// The registry entry for the current tax year and module type is looked up on every call.
		// Callers treat a null service as having no child factor.
		return getTaxRegistry()
				.get(new TaxRegistryId(getTaxYear(), getModuleType()))
				.getTaxCalcService(IUtcChildDeductionService.class);
	}

	protected IUtcPersonSupportDeductionService getPersonSupportService() {
		return getTaxRegistry()
				.get(new TaxRegistryId(getTaxYear(), getModuleType()))
				.getTaxCalcService(IUtcPersonSupportDeductionService.class);
	}

	protected BigDecimal incomeEligibleChildren(final IUtcTaxGlobalsNp globals,
			final IUtcChild[] children) {

		final IUtcChildDeductionService childService = getChildService();
		if (childService != null) {
			// Income factors use the STANDARD child type, while assetEligibleChildren uses
			// assetFactor with no type.
			return childService.incomeFactor(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, children);
		} else {
			LOGGER.error("Cannot count children without IUtcChildDeductionService.");
		}
		return null;

	}

	protected BigDecimal assetEligibleChildren(final IUtcTaxGlobalsNp globals,
			final IUtcChild[] children) {

		final IUtcChildDeductionService childService = getChildService();
		if (childService != null) {
			return childService.assetFactor(globals, children);
		} else {
			LOGGER.error("Cannot count children without IUtcChildDeductionService.");
		}
		return null;

	}

	protected BigDecimal incomeEligiblePersons(final IUtcTaxGlobalsNp globals,
			final IUtcChild[] children, final IUtcSupportedPerson[] persons) {
		// A null person factor is passed to the branches, none of which read it in this class.
		return null;
	}

	protected BigDecimal assetEligiblePersons(final IUtcTaxGlobalsNp globals,
			final IUtcChild[] children, final IUtcSupportedPerson[] persons) {
		return null;
	}

	/**
	 * Überprüft, ob ein Kind vorhanden ist und keine Paarbesteuerung vorliegt.
	 */
	protected boolean isSingleParent(final IUtcTaxGlobalsNp globals, final BigDecimal childCount) {
		// The child count is a factor, so any positive value qualifies; for example 0.5 gives
		// true. Null or zero gives false.
		return (childCount != null)
				&& (childCount.compareTo(BigDecimal.ZERO) > 0)
				&& !globals.isCouple();
	}
}
