/*
 * Returns the securities service's flat cost deduction for lottery income. Evaluation builds the
 * globals bridge, turns the argument at index 1 into security bridges, looks up the service for
 * those globals and passes both to it. A missing service yields null, and any throwable is logged
 * as a warning and also yields null.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncLotteryIncomeCostsFlatDeduction extends AbstractUtcFunction<IUtcSecurityService> {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncLotteryIncomeCostsFlatDeduction.class);
	/** function name */
	public static final String NAME = "lotteryIncomeCostsFlatDeduction";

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
			IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
			// Index 1 is the securityIntf argument from usage. The bridges are built inside the
			// try block, so a failure here is caught below as well.
			IUtcSecurity[] securities = createSecurityBridges(1, context);
			IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);
			if (service == null) {
				return null;
			}
			return service.lotteryIncomeCostsFlatDeduction(globals, securities);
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
		// Globals and securities are both required; the third argument, the target canton, is
		// optional.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}

}
