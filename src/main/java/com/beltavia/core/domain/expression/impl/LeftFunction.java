/*
 * Implements left(string, length), which takes a leading part of a string through StringUtil.left.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeftFunction extends BaseFunction {
	private static final Logger log = LoggerFactory.getLogger(LeftFunction.class);
	public static final String NAME = "left";
	
	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return NAME +"(string, length)";
	}
	
	@Override
	protected int getMandatoryParams() {
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}

	@Override
	protected Object evalFunction(EvaluationContext evalCtx) {
		try {
			// These casts throw ClassCastException for a non-String first argument or a
			// non-BigDecimal length. The catch turns that into a logged warning and a null result.
			String str = (String) this.getParam(0).eval(evalCtx);
			BigDecimal len = (BigDecimal) this.getParam(1).eval(evalCtx);
			
			// A null string yields null. A null length with a non-null string throws at intValue()
			// and also ends as null. A length of 2.7 is truncated to 2.
			if (str == null)
				return null;
			return StringUtil.left(str, len.intValue());
		} catch (Exception ex) {
			log.warn("unexpected", ex);
			return null;
		}
	}
	
}
