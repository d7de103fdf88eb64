package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Canton Solothurn (SO).
 *
 */
public class UTCBasicDeduction_SO extends UTCBasicDeduction {
	//
	// constants
	//

	/** logging */
	private static final Logger LOGGER = LoggerFactory.getLogger(UTCBasicDeduction_SO.class);

	//
	// constructor
	//

	/**
	 * Constructor.
	 * 
	 * @param taxRegistry
	 * @param config
	 */
	public UTCBasicDeduction_SO(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	//
	// IUtcBasicDeductionService
	//

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BigDecimal assetDeduction(Set<IUtcBasicDeductionService.BasicType> what, IUtcTaxGlobalsNp globals, IUtcChild[] children, IUtcSupportedPerson[] persons) {

		Set<IUtcBasicDeductionService.BasicType> basicSet;
		if (what.contains(IUtcBasicDeductionService.BasicType.STANDARD)) {
			basicSet = STANDARD_SET;
		} else {
			basicSet = what;
		}

		BigDecimal result = null;
		if (basicSet.size() == 1 && basicSet.contains(IUtcBasicDeductionService.BasicType.BASIC)) {
			// shortcut if only BASIC
			result = assetDeductionBasic(globals);
		} else {
			// only children counted by assetEligibleChildrenAtHome
			BigDecimal childCount = assetEligibleChildrenAtHome(globals, children);
			// The child count excludes trainees, while personCount is still computed from the full
			// children array.
			final BigDecimal personCount = assetEligiblePersons(globals, children, persons);

			// Couple status is checked first, so a couple with children never reaches the
			// single-parent branch.
			if (globals.isCouple()) {
				result = assetDeductionForCouple(basicSet, globals, childCount, personCount);
			} else if (isSingleParent(globals, childCount)) {
				result = assetDeductionForSingleParent(basicSet, globals, childCount, personCount);
			} else {
				// single without children
				result = assetDeductionForSingle(basicSet, globals, childCount, personCount);
			}
		}

		return result;
	}

	/**
	 * Counts eligible children living at home.
	 * 
	 * Solothurn: Kinder in Ausbildung gelten fuer die Abgrenzung Gittersatz der Nettoeinkommen nicht als haushaltsfremde Personen!
	 * 
	 * @param globals
	 *            other required basic information
	 * @param children
	 *            the set of children
	 * @return factor
	 */
	protected BigDecimal assetEligibleChildrenAtHome(IUtcTaxGlobalsNp globals, IUtcChild[] children) {
		final IUtcChildDeductionService childService = getChildService();
		if (childService != null) {
			final List<IUtcChild> childrenFiltered = new ArrayList<>();
			for (final IUtcChild child : children) {
				// Children on Path_22 or Path_41, trainees inside or outside the household, are
				// left out; every other path is kept.
				switch (childService.calculatePathCantonal(globals, child)) {
				case Path_22: // within household as trainee
				case Path_41: // outside household as trainee
					break;
				default:
					childrenFiltered.add(child); // children within household
				}
			}
			// The filtered list goes to assetFactor even when it is empty.
			return childService.assetFactor(globals, childrenFiltered.toArray(new IUtcChild[] {}));
		} else {
			// Without a child service, the error is logged and the method returns null instead of
			// a count.
			LOGGER.error("Cannot count children without IUtcChildDeductionService.");
		}
		return null;
	}
}
