/*
 * Implements padLeft with three arguments, a string, a target length and a padding string, and
 * hands them to StringUtils.padLeft using only the padding's first character.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PadLeftFunction extends BaseFunction {

	private static final Logger log = LoggerFactory.getLogger(PadLeftFunction.class);
	public static final String PAD_LEFT_NAME = "padLeft";

	@Override
	protected final Object evalFunction(final EvaluationContext context) {

		final String value = (String) getParam(0).eval(context);
		final Number length = (Number) getParam(1).eval(context);
		final String padString = (String) getParam(2).eval(context);

		// A null or empty value, a null padding or a null length returns the value unchanged
		// without padding.
		if ((value == null) || (value.length() <= 0) || (padString == null) || (length == null)) {
			return value;
		}

		// A padding of another length is only logged; the first character is still used, e.g. "ab"
		// pads with 'a'.
		if (padString.length() != 1) {
			log.error("Padding must contain exactly one character.");
		}

		// The length is truncated by intValue, so 5.9 pads to 5.
		return StringUtils.padLeft(value, length.intValue(), padString.charAt(0));
	}

	@Override
	public String getFunctionName() {
		return PAD_LEFT_NAME;
	}

	@Override
	public String usage() {
		return PAD_LEFT_NAME + "(string, regex, replacement)";
	}

	@Override
	public int getMandatoryParams() {
		return 3;
	}

	@Override
	public int getMaxParams() {
		return 3;
	}
}
