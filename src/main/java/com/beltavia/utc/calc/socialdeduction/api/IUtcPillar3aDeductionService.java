/*
 * Declares two overloads for the pillar 3a maximum. One takes the taxable person and personal
 * revenues; the other takes a total pension contribution and a boxed Boolean flag, which may be
 * null.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;

import java.math.BigDecimal;

public interface IUtcPillar3aDeductionService extends SocialDeductionService, IUtcService {
	BigDecimal maximum(IUtcTaxGlobalsNp taxGlobals, IUtcTaxablePerson taxablePerson, IUtcPersonalRevenue personalRevenues);
	BigDecimal maximum(IUtcTaxGlobalsNp taxGlobals, BigDecimal totalPensionContribution, Boolean isAllowedToUseMaxAmount);
}
