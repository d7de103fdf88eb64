/*
 * Asks the securities tax service whether an administration-cost flat-rate deduction applies and
 * returns its answer unchanged. Evaluation builds a globals bridge from the context and uses it to
 * look up the service. Null is returned when no service is found, or when anything thrown along
 * the way has been logged as a warning.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncHasAdministrationCostFlatRateDeduction extends AbstractUtcFunction<IUtcSecurityService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncHasAdministrationCostFlatRateDeduction.class);
	/** function name */
	public static final String NAME = "hasAdministrationCostFlatRateDeduction";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface [, targetCanton])";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		try {
			// The globals are built first because the service lookup takes them as input.
			IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
			IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);
			if (service == null) {
				return null;
			}
			return service.hasAdministrationCostsFlatRateDeduction();
		} catch (Throwable e) {
			LOGGER.warn("Unexpected", e);
			return null;
		}
	}

	@Override
	protected Class getServiceClazz() {
		return IUtcSecurityService.class;
	}

	@Override
	protected int getMandatoryParams() {
		// One argument is required; the optional second is the target canton named in usage.
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
