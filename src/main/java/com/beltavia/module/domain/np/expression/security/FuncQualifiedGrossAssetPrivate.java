/*
 * Passes the second argument, together with the globals bridge built from the context, to the
 * securities service's qualifiedGrossAssetPrivate calculation and returns its result. Null is
 * returned when no service is found for those globals. Exceptions from bridge creation, argument
 * evaluation or the service call are not caught here and reach the caller.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncQualifiedGrossAssetPrivate extends AbstractUtcFunction<IUtcSecurityService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncQualifiedGrossAssetPrivate.class);
	/** function name */
	public static final String NAME = "qualifiedGrossAssetPrivate";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface, asset [, targetCanton])";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
		// The value is cast to BigDecimal, so a non-numeric second argument fails with a
		// ClassCastException; a null value is passed on unchanged.
		BigDecimal revenue = (BigDecimal) getParam(1).eval(context);
		IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);
		if (service != null) {
			return service.qualifiedGrossAssetPrivate(globals, revenue);
		}
		return null;
	}

	@Override
	protected Class getServiceClazz() {
		return IUtcSecurityService.class;
	}

	@Override
	protected int getMandatoryParams() {
		// Globals and the value are required; the optional third argument is the target canton.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
