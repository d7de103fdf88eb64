/*
 * Follows the same flow as the child deduction base but adds a revenue argument in second place,
 * so the child bridges come from index 2 instead of 1. evalImpl builds the globals, revenue and
 * child bridges and looks up the getServiceClazz service using the globals. It passes all of them
 * to the subclass's eval only when a service is found; otherwise it returns null.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This is a helper class for child deduction functions which have globalsIntf, revenueIntf, childIntf and optionally targetIntf - as arguments to be initialized.
 */
public abstract class AbstractChildDeductionFunction2<T extends TaxCalcService<? extends TaxCalcConfig>> extends AbstractUtcFunction<T> {
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractChildDeductionFunction2.class);

	/**
	 * Three required arguments (globals, revenue, child) plus the optional canton make four.
	 */
	@Override
	protected int getMaxParams() {
		return 4;
	}

	@Override
	protected int getMandatoryParams() {
		return 3;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface, revenueInterface, childInterface [, cantonCode])";
	}
	
	@Override
	protected final Object evalImpl(IDataContext context) {
        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
        IUtcRevenue revenue = createRevenueBridge(1, context);
        IUtcChild[] children = createChildBridges(2, context);
        // No exception is caught here, so a failure in any bridge or in eval propagates to the
        // caller.
        T taxCalcService = getTaxCalcService(getServiceClazz(), context, globals);
        
        if (taxCalcService != null) {
        	return eval(context, globals, revenue, children, taxCalcService);
        }
        return null;
	}

	protected abstract Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild[] children, T taxCalcService);
}
