package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IPillar3aDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPillar3aDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * Default impl of {@link IUtcPillar3aDeductionService}.
 * <ul>
 * <li>Pillar 2 paid: revenue, limited by the small maximum.</li>
 * <li>Pillar 2 not paid: large rate of the revenue, limited by the large maximum.</li>
 * </ul>
 *
 */
public class UTCPillar3aDeduction extends UTCAbstractTaxCalcService<TaxConfig> implements IUtcPillar3aDeductionService {

	/**
	 * Standard CTOR.
	 *
	 * @param taxRegistry is the tax registry where the tax service is registered.
	 * @param config is the tax schedule config to access the tax schedule specific calculation methods.
	 */
	public UTCPillar3aDeduction(ITaxRegistry taxRegistry, TaxConfig config) {

		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {

		// Only the period, the tax year, the pillar 2 flag and the pillar 3a base are read.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {

				case PeriodFrom:
				case PeriodTo:
				case TaxYear:
					return true;
			}
		} else if (id instanceof IUtcTaxablePerson.Id) {
			switch ((IUtcTaxablePerson.Id) id) {

				case HasPaidPillar2:
					return true;
			}
		} else if (id instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) id) {

				case Pillar3aBase:
					return true;
			}
		}
		return false;
	}

	@Override
	public BigDecimal maximum(IUtcTaxGlobalsNp globals, IUtcTaxablePerson person, IUtcPersonalRevenue revenue) {

		final IPillar3aDeductionConfig config = getServiceConfig().getPillar3aDeductionConfig();
		BigDecimal res;

		if (person.hasPaidPillar2()) {

			// A negative base is clipped to zero before the cap, so a loss never lowers the
			// maximum below zero.
			res = BigMathUtils.max(revenue.getPillar3aBase(), BigDecimal.ZERO);
			res = BigMathUtils.min(res, config.smallMax());
		} else {
			// Example: base 50000, rate 0.2 gives 10000 under the large maximum. Base 200000 gives
			// 40000, which is then capped at largeMax.
			res = BigMathUtils.max(revenue.getPillar3aBase(), BigDecimal.ZERO);
			res = BigMathUtils.multiply(res, config.largeRate());
			res = BigMathUtils.min(res, config.largeMax());
		}
		return res;
	}

	@Override
	public BigDecimal maximum(IUtcTaxGlobalsNp globals, BigDecimal revenue, Boolean pillar2Paid) {

		final IPillar3aDeductionConfig config = getServiceConfig().getPillar3aDeductionConfig();
		BigDecimal res;

		// A null pillar2Paid takes the not-paid branch with the large rate and large maximum.
		if (Boolean.TRUE.equals(pillar2Paid)) {

			res = BigMathUtils.max(revenue, BigDecimal.ZERO);
			res = BigMathUtils.min(res, config.smallMax());
		} else {
			res = BigMathUtils.max(revenue, BigDecimal.ZERO);
			res = BigMathUtils.multiply(res, config.largeRate());
			res = BigMathUtils.min(res, config.largeMax());
		}
		return res;
	}
}
