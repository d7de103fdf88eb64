/*
 * Adapts the basic deduction for canton Jura. It marks the single-household flag as an extra
 * required input and reads its settings as TaxConfigJU. The single income deduction goes only to
 * single-household taxpayers without children. The asset path maps a STANDARD request to
 * STANDARD_SET and answers a lone BASIC request directly. Otherwise it counts eligible children
 * and persons and chooses between the couple and single paths. There is no single-parent branch,
 * so every non-couple is handled as a single.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigJU;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Canton Jura (JU).
 *
 */
public class UTCBasicDeduction_JU extends UTCBasicDeduction {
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
	public UTCBasicDeduction_JU(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	//
	// ITaxCalcMvcService
	//

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean requires(IUtcId id) {
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			// Answering true makes IsSingleHousehold an input of this service, which
			// incomeDeductionForSingle reads through globals.isSingleHousehold(). Every other id
			// is decided by the superclass.
			case IsSingleHousehold: // JU requires non-standard parameter
				return true;
			default:
				break;
			}
		}
		return super.requires(id);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TaxConfigJU getServiceConfig() {
		// The cast expects the config given to the constructor to be a TaxConfigJU; any other
		// TaxConfig throws ClassCastException here.
		return (TaxConfigJU) super.getServiceConfig();
	}

	//
	// overrides
	//

	/**
	 * JU provides basic deduction for single and SINGLE_HOUSEHOLD.
	 */
	@Override
	protected BigDecimal incomeDeductionForSingle(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, BigDecimal childCount,
			BigDecimal personCount) {

		// Both conditions must hold. If SINGLE is not requested or the taxpayer is not a single
		// household, the method returns null.
		if (what.contains(IUtcBasicDeductionService.BasicType.SINGLE) && globals.isSingleHousehold()) {
			boolean hasChildren = false;

			if (childCount != null) {
				// intValue drops the fraction, so a child factor of 0.5 gives 0 and counts as no
				// children; the deduction is then still granted.
				hasChildren = childCount.intValue() > 0;
			}

			if (!hasChildren) {
				// The configured single amount is the whole deduction; no rate or per-child part
				// is added before the tax-day reduction.
				BigDecimal result = getServiceConfig().incomeDeductionSingle();

				/* Apply taxdays */
				result = reduceByTaxDays(globals, result);

				return result;
			}
		}
		return null;
	}

	//
	// IUtcBasicDeductionService
	//

	@Override
	public BigDecimal assetDeduction(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcSupportedPerson[] persons) {
		Set<IUtcBasicDeductionService.BasicType> basicSet;
		// A STANDARD entry replaces the whole request with STANDARD_SET, so any other types passed
		// with it are ignored.
		if (what.contains(IUtcBasicDeductionService.BasicType.STANDARD)) {
			basicSet = STANDARD_SET;
		} else {
			basicSet = what;
		}

		BigDecimal result = null;
		// Only a request of exactly {BASIC} takes the shortcut; {BASIC, SINGLE} goes through the
		// full counting path.
		if (basicSet.size() == 1 && basicSet.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
			// shortcut if only BASIC
			result = assetDeductionBasic(globals);
		} else {
			// number of supported children
			BigDecimal childCount = assetEligibleChildren(globals, children);
			// number of supported other persons
			final BigDecimal personCount = assetEligiblePersons(globals, children, persons);

			if (globals.isCouple()) {
				result = assetDeductionForCouple(basicSet, globals, childCount, personCount);
			} else {
				// Non-couples with children also land here and keep their real child count.
				result = assetDeductionForSingle(basicSet, globals, childCount, personCount);
			}
		}

		return result;
	}
}
