package com.beltavia.module.domain.np.expression.jobexpenses;

import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base class for job expenses functions, which use the job expenses
 * tax calc services<br/>
 *
 * @param <T> the tax calc service type
 */
public abstract class AbstractJobExpensesFunction<T extends TaxCalcService<? extends IUtcJobExpensesConfig>> extends
        AbstractUtcFunction<T> {

    /**
     * Subclasses must use a service whose config extends IUtcJobExpensesConfig; the generic bound
     * rejects any other service type at compile time.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractJobExpensesFunction.class);

}
