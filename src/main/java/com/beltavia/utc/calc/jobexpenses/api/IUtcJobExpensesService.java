/*
 * Common base for the job-expense services, binding TaxCalcService to IUtcJobExpensesConfig and
 * adding IUtcService.
 */
package com.beltavia.utc.calc.jobexpenses.api;

import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.TaxCalcService;

public interface IUtcJobExpensesService extends TaxCalcService<IUtcJobExpensesConfig>, IUtcService {
}
