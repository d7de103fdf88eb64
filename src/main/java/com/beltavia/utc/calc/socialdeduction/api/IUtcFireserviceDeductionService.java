package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

/**
 * Services calculating deduction for firefighters and civil protection
 * voluntary service.
 */
public interface IUtcFireserviceDeductionService extends SocialDeductionService, IUtcService {

	/**
	 * @param globals The calculation date.
	 * @param personalRevenues The different persons receiving revenue with same tax declaration on the date.
	 * @return The deduction amount for fireservice excemption.
	 */
	BigDecimal incomeDeduction(IUtcTaxGlobalsNp globals, IUtcPersonalRevenue... personalRevenues);
}
