/*
 * Declares a contract in which tax globals plus any number of IUtcInCarePerson values give either
 * an income deduction or an income factor.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcPersonInCareDeductionService extends SocialDeductionService, IUtcService {

	BigDecimal incomeDeduction(IUtcTaxGlobalsNp taxGlobals, IUtcInCarePerson... persons);

	BigDecimal incomeFactor(IUtcTaxGlobalsNp taxGlobals, IUtcInCarePerson... persons);
}
