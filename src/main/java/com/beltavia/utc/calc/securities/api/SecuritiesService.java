/*
 * Securities contract that works in Double rather than BigDecimal, offering the admin-cost
 * flat-rate deduction for a depot value.
 */
package com.beltavia.utc.calc.securities.api;

import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

public interface SecuritiesService extends TaxCalcService<TaxCalcConfig>{

    Double calcAdminCostsFlatRateDeduction(Double depotValue);

    boolean hasAdminCostsFlatRateDeduction();
}
