/*
 * Shared base for expression functions that take globals, a child argument and an optional canton.
 * evalImpl builds the globals bridge and the child bridges, then asks the base class for the
 * service named by getServiceClazz and hands everything to the subclass's eval. Subclasses supply
 * only the service class, the function name and eval. When no service is found the result is null
 * and eval is never called.
 */
package com.beltavia.module.domain.np.expression.socialdeduction;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** This is a helper class for child deduction functions which have globalsIntf, childIntf and optionally targetIntf - as arguments to be initialized.
 */
public abstract class AbstractChildDeductionFunction<T extends TaxCalcService<? extends TaxCalcConfig>> extends AbstractUtcFunction<T> {
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractChildDeductionFunction.class);

	@Override
	protected int getMaxParams() {
		return 3;
	}

	@Override
	protected int getMandatoryParams() {
		return 2;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface, childInterface [, cantonCode])";
	}
	
	@Override
	protected final Object evalImpl(IDataContext context) {
        IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
        IUtcChild[] children = createChildBridges(1, context);
        T taxCalcService = getTaxCalcService(getServiceClazz(), context, globals);
        
        if (taxCalcService != null) {
        	return eval(context, globals, children, taxCalcService);
        }
        return null;
	}

	protected abstract Object eval(IDataContext context, IUtcTaxGlobalsNp globals, IUtcChild[] children, T taxCalcService);
}
