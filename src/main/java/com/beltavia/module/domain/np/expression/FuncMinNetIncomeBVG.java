/*
 * Computes a minimum net income from fixed federal constants, using an employee contribution rate
 * chosen by age band. The age and the sex come from the two parameters, and the sex only sets the
 * upper age limit through the retirement age. The gross income is first reduced by the summed
 * social contributions, and then by the contribution on the coordination deduction less the
 * minimum income. A null age, or an age outside the bands, gives null.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.np.util.FederalConstants;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMinNetIncomeBVG extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMinNetIncomeBVG.class);

	public final static String NAME = "minNetIncomeBVG";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		// Any Number is accepted; intValue truncates it, so 34.9 counts as 34.
		Number ageParam = (Number) getParam(0).eval(context);
		// Only Boolean.TRUE counts as male; null or any other value uses the women's retirement
		// age.
		boolean male = Boolean.TRUE.equals(getParam(1).eval(context));
		if (ageParam != null) {
			BigDecimal bvgRate;
			int age = ageParam.intValue();
			if (age >= 25 && age <= 34) {
				bvgRate = FederalConstants.EMPLOYEE_CONTRIB_BVG_25_34;
			} else if (age >= 35 && age <= 44) {
				bvgRate = FederalConstants.EMPLOYEE_CONTRIB_BVG_35_44;
			} else if (age >= 45 && age <= 54) {
				bvgRate = FederalConstants.EMPLOYEE_CONTRIB_BVG_45_54;
			} else if (age >= 55 && age <= (male ? FederalConstants.RETIREMENT_AGE_MEN : FederalConstants.RETIREMENT_AGE_WOMEN)) {
				bvgRate = FederalConstants.EMPLOYEE_CONTRIB_BVG_55_65;
			} else {
				// Ages under 25 or above the retirement age fall here.
				return null; // other ages are skipped
			}

			// 1. Calculate AHV deductions
			BigDecimal rates = FederalConstants.EMPLOYEE_CONTRIB_AHV.add(FederalConstants.EMPLOYEE_CONTRIB_IV).add(
				FederalConstants.EMPLOYEE_CONTRIB_EO).add(FederalConstants.EMPLOYEE_CONTRIB_ALV);
			// The four summed contribution rates are scaled by BigMathUtils.DotZeroOne before
			// being subtracted from one.
			rates = rates.multiply(BigMathUtils.DotZeroOne);
			BigDecimal result = FederalConstants.BVG_BINDING_GROSS_INCOME.multiply(BigDecimal.ONE.subtract(rates));

			// 2. Calculate BVG deductions
			result = result.subtract(FederalConstants.BVG_COORDINATION_DEDUCTION.subtract(FederalConstants.BVG_MIN_INCOME).multiply(
				bvgRate).multiply(BigMathUtils.DotZeroOne));

			return result;
		}

		return null;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(age, isMale)";
	}

	@Override
	protected int getMandatoryParams() {
		// Both age and sex are required, so exactly two parameters are accepted.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}

}
