/*
 * Declares a parents tax reduction whose two methods both take tax globals and any number of
 * children. One returns a deduction and the other a factor.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcParentsTaxReductionService extends SocialDeductionService, IUtcService {

	enum ParentsTaxReductionType {
		STANDARD
	}

	BigDecimal incomeDeduction(IUtcTaxGlobalsNp taxGlobals, IUtcChild... children);

	BigDecimal incomeFactor(IUtcTaxGlobalsNp taxGlobals, IUtcChild... children);
}
