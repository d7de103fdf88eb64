/*
 * Changes how asset deductions are dispatched and supplies a supported-person asset factor from
 * the person-support service. isSingleParent is overridden to depend only on the single-household
 * flag, and the inherited income dispatch uses it too. The asset single-parent branch needs that
 * flag instead of a positive child count, and the asset single branch excludes single households.
 * So in both asset and income dispatch, a non-couple goes to the single-parent branch exactly when
 * the flag is set.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCBasicDeduction_GE extends UTCBasicDeduction {
	private static final Logger LOGGER = LoggerFactory.getLogger(UTCBasicDeduction_GE.class);

	public UTCBasicDeduction_GE(final ITaxRegistry taxRegistry, final TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	protected BigDecimal assetEligiblePersons(final IUtcTaxGlobalsNp globals,
			final IUtcChild[] children, final IUtcSupportedPerson[] persons) {

		// A missing service is logged and gives a null person factor, which none of the branches
		// shown here read.
		final IUtcPersonSupportDeductionService service = getPersonSupportService();
		if (service != null) {
			return service.assetFactor(globals, persons);
		} else {
			LOGGER.error("Cannot count supported persons without IUtcPersonSupportDeductionService.");
		}
		return null;
	}

	@Override
	public boolean requires(final IUtcId id) {
		// Requires the single-household flag and every supported-person id, in addition to the
		// base ids.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case IsSingleHousehold:
				return true;
			default:
				break;
			}
		}
		if (id instanceof IUtcSupportedPerson.IUtcSupportedPersonId) {
			switch ((IUtcSupportedPerson.IUtcSupportedPersonId) id) {
			default:
				return true;
			}
		}
		return super.requires(id);
	}

	@Override
	protected boolean isSingleParent(final IUtcTaxGlobalsNp globals, final BigDecimal childCount) {
		// childCount is ignored, so a single household without children counts as a single parent
		// in both asset and income dispatch.
		return globals.isSingleHousehold();
	}

	@Override
	protected BigDecimal assetDeductionForSingleParent(
			Set<BasicType> what,
			IUtcTaxGlobalsNp globals,
			BigDecimal childCount,
			BigDecimal personCount) {

		// The single-household flag takes the place of the base child-count check, so the
		// increment is granted even when there are no children.
		if (what.contains(BasicType.SINGLE_PARENT) && globals.isSingleHousehold()) {
			BigDecimal result = null;
			result = getServiceConfig().assetDeductionSingleParentIncrement();
			if (what.contains(BasicType.BASIC)) {
				result = BigMathUtils.add(result, getServiceConfig().assetDeductionSingle());
			}
			return result;
		}
		return null;
	}

	@Override
	protected BigDecimal assetDeductionForSingle(Set<BasicType> what,
			IUtcTaxGlobalsNp globals,
			BigDecimal childCount,
			BigDecimal personCount) {

		// Since dispatch sends single households to the single-parent branch, this check only
		// matters when the method is called directly.
		if (what.contains(BasicType.SINGLE) && !globals.isCouple() && !globals.isSingleHousehold()) {
			BigDecimal result = null;
			result = BigDecimal.ZERO;
			if (what.contains(BasicType.BASIC)) {
				result = getServiceConfig().assetDeductionSingle();
			}
			return result;
		}
		return null;
	}
}
