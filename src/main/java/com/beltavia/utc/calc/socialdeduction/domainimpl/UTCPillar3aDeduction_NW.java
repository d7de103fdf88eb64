package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;
import com.beltavia.utc.calc.socialdeduction.api.IPillar3aDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Impl of {@link IUtcPillar3aDeductionService} for NW.<br>
 * <ul>
 * <li>Pillar 2 paid: the full small maximum as soon as the revenue is positive, otherwise 0.</li>
 * <li>Pillar 2 not paid: as the default impl.</li>
 * </ul>
 *
 */
public class UTCPillar3aDeduction_NW extends UTCPillar3aDeduction {

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPillar3aDeduction_NW(ITaxRegistry taxRegistry, TaxConfig config) {

		super(taxRegistry, config);
	}

	@Override
	public BigDecimal maximum(IUtcTaxGlobalsNp globals, IUtcTaxablePerson person, IUtcPersonalRevenue revenue) {

		final IPillar3aDeductionConfig config = getServiceConfig().getPillar3aDeductionConfig();

		if (person.hasPaidPillar2()) {

			// A null base counts as zero. Any positive base, even 1, yields the full small maximum
			// instead of the base itself; zero or negative yields 0.
			if (BigMathUtils.compare(BigMathUtils.defaultVal(revenue.getPillar3aBase(), BigDecimal.ZERO), BigDecimal.ZERO) <= 0) {
				return BigDecimal.ZERO;
			}
			return config.smallMax();
		}
		// Without pillar 2 the default rate and large maximum apply unchanged.
		return super.maximum(globals, person, revenue);
	}

	@Override
	public BigDecimal maximum(IUtcTaxGlobalsNp globals, BigDecimal revenue, Boolean pillar2Paid) {

		final IPillar3aDeductionConfig config = getServiceConfig().getPillar3aDeductionConfig();

		// A null pillar2Paid goes to the default impl, which also treats it as not paid.
		if (Boolean.TRUE.equals(pillar2Paid)) {

			if (BigMathUtils.compare(BigMathUtils.defaultVal(revenue, BigDecimal.ZERO), BigDecimal.ZERO) <= 0) {
				return BigDecimal.ZERO;
			}
			return config.smallMax();
		}
		return super.maximum(globals, revenue, pillar2Paid);
	}
}
