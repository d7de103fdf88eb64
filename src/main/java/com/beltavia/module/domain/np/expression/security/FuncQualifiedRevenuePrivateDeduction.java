/*
 * Passes the revenue argument and the globals bridge built from the context to the securities
 * service's qualifiedRevenuePrivateDeduction calculation and returns its result. The service is
 * looked up for those globals, and a missing service gives null. Exceptions from the bridge, the
 * argument or the service are not caught here and reach the caller.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncQualifiedRevenuePrivateDeduction extends AbstractUtcFunction<IUtcSecurityService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncQualifiedRevenuePrivateDeduction.class);
	/** function name */
	public static final String NAME = "qualifiedRevenuePrivateDeduction";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface, revenue [, targetCanton])";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
		// The cast to BigDecimal makes a non-numeric second argument fail with a
		// ClassCastException; a null value reaches the service unchanged.
		BigDecimal revenue = (BigDecimal) getParam(1).eval(context);
		IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);
		if (service != null) {
			return service.qualifiedRevenuePrivateDeduction(globals, revenue);
		}
		return null;
	}

	@Override
	protected Class getServiceClazz() {
		return IUtcSecurityService.class;
	}

	@Override
	protected int getMandatoryParams() {
		// Globals and revenue are required; the optional third argument is the target canton.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
