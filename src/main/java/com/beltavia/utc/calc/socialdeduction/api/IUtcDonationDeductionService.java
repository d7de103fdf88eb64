package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Calculates donation related deductions.
 */
public interface IUtcDonationDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * Type of donation deduction which should be calculated
	 */
	enum IncomeDeductionType {
		/**
		 * Deduction for charity donations.
		 */
		CHARITY,
		/**
		 * Deduction for political parties donations.
		 */
		POLITICAL;
	}

	/**
	 * @param deductionType The type of deduction to consider for calculations.
	 * @param globals       Used to store the config data and the calc date.
	 * @param revenue       The revenue of taxable person.
	 * @param donations     The donations from taxable person.
	 * @return Income Deduction
	 */
	BigDecimal deduction(Set<IncomeDeductionType> deductionType, IUtcTaxGlobalsNp globals, IUtcRevenue revenue,
			IUtcDonations donations);

	/**
	 * The threshold for charity deduction is a percentage rate of revenue. This
	 * method returns the charity service's threshold limit for full savings or
	 * retentions amount.
	 *
	 * @param globals Used to store the config data and the calc date.
	 * @param revenue Used to determine the charity threshold limit according to
	 *                rate.
	 * @return limit amount
	 */
	BigDecimal charityMaxDeductionAmount(IUtcTaxGlobalsNp globals, IUtcRevenue revenue);
}
