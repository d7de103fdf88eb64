/*
 * Fixes TaxConfig as the configuration type of every social deduction service.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.TaxCalcService;

public interface SocialDeductionService extends TaxCalcService<TaxConfig> {
}
