/*
 * Exposes the expression function getTaxFreeLotteryGain. It turns its arguments into a globals
 * bridge and security bridges, looks up the security tax service for those globals, and returns
 * that service's taxFreeLotteryGain result. A missing service and any thrown error both end in
 * null instead of an exception; thrown errors are logged at warn level first.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * (getTaxFreeLotteryGain globalsIntf, securityIntf [, targetCanton])
 */
public class FuncTaxFreeLotteryGain extends AbstractUtcFunction<IUtcSecurityService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxFreeLotteryGain.class);

	public static final String NAME = "getTaxFreeLotteryGain";
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface, securityIntf [, targetCanton])";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		try {
			// Globals are built first because the service lookup below takes them as input.
			IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
			// Index 1 is the securityIntf argument, which comes second in the usage string.
			IUtcSecurity[] secIntf = createSecurityBridges(1, context);
			
			IUtcSecurityService securityService = getTaxCalcService(getServiceClazz(), context, globals);
			if(securityService == null) {
				return null;
			}
			return securityService.taxFreeLotteryGain(globals, secIntf);
		} catch (Throwable e) {
			LOGGER.warn("Unexpected", e);
		}
		return null;
	}

	@Override
	protected Class getServiceClazz() {
		return IUtcSecurityService.class;
	}
	
	@Override
	protected int getMandatoryParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}

}
