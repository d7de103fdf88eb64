/*
 * Computes a minimum net income as the BVG binding gross income reduced by the employee AHV, IV,
 * EO and ALV contribution rates. It takes no parameters and reads nothing from the context, so
 * every call yields the same value.
 */
package com.beltavia.module.domain.np.sz.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.np.util.FederalConstants;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMinNetIncomeBVG_SZ extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMinNetIncomeBVG_SZ.class);

	public static final String NAME = "minNetIncomeBVG_SZ";

	public FuncMinNetIncomeBVG_SZ() {

	}

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	protected Object evalImpl(IDataContext context) {
	    // The four rates are summed first and then multiplied by BigMathUtils.DotZeroOne. The
	    // gross income is then multiplied by one minus that product.
	    final BigDecimal rates = FederalConstants.EMPLOYEE_CONTRIB_AHV.add(FederalConstants.EMPLOYEE_CONTRIB_IV)
	    .add(FederalConstants.EMPLOYEE_CONTRIB_EO)
	    .add(FederalConstants.EMPLOYEE_CONTRIB_ALV)
	    .multiply(BigMathUtils.DotZeroOne);
	    return FederalConstants.BVG_BINDING_GROSS_INCOME.multiply(BigDecimal.ONE.subtract(rates));
	}

	@Override
	public String usage() {
		return getFunctionName() + "()";
	}

	@Override
	protected int getMandatoryParams() {
		return 0;
	}

	@Override
	protected int getMaxParams() {
		return 0;
	}

}
