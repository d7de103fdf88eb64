/*
 * Declares supported-person calculations in two parallel pairs, one for income and one for assets.
 * Each pair offers a deduction and a factor, and all four take tax globals plus any number of
 * IUtcSupportedPerson values.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

public interface IUtcPersonSupportDeductionService extends SocialDeductionService, IUtcService {

	BigDecimal incomeDeduction(IUtcTaxGlobalsNp taxGlobals, IUtcSupportedPerson... persons);

	BigDecimal incomeFactor(IUtcTaxGlobalsNp taxGlobals, IUtcSupportedPerson... persons);

	BigDecimal assetDeduction(IUtcTaxGlobalsNp taxGlobals, IUtcSupportedPerson... persons);

	BigDecimal assetFactor(IUtcTaxGlobalsNp taxGlobals, IUtcSupportedPerson... persons);
}
