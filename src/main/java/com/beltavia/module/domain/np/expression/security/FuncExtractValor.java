/*
 * Pulls a number out of free text. The first match of a marker pattern is searched for in the
 * first argument, and then the first run of one to nine digits inside that match is returned as a
 * string. An optional second argument replaces the shared default marker pattern for that call
 * only. Null is returned when the text is null or when either search finds nothing.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncExtractValor extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncExtractValor.class);
	/** function name */
	public static final String NAME = "extractValor";
	/**
	 * The default marker is the letters VNr, optional whitespace, one to nine digits and at most
	 * one trailing whitespace character; with "VNr1234567890" the match stops at "VNr123456789".
	 */
	private static Pattern s_vnrPattern = Pattern.compile("VNr\\s*\\d{1,9}\\s?");
	private static Pattern s_numberPattern = Pattern.compile("\\d{1,9}");

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(searchStr [, vnrPattern])";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		Pattern vnrPattern = s_vnrPattern;
		if (getParamCount() > 1) {
			String vnrPatternStr = (String) getParam(1).eval(context);
			if (vnrPatternStr != null && vnrPatternStr.trim().length() > 0) {
				try {
					// A pattern string that fails to compile leaves vnrPattern at the default, so
					// a bad second argument falls back to the default instead of failing the
					// evaluation.
					vnrPattern = Pattern.compile(vnrPatternStr);
				} catch (Exception ignore) {
				}
			}
		}
		String searchStr = (String) getParam(0).eval(context);
		if (searchStr != null) {
			Matcher vnrMatcher = vnrPattern.matcher(searchStr);
			if (vnrMatcher.find()) {
				// The digits are searched for again inside the matched text so that the marker
				// prefix is dropped; for "ref VNr 4711 x" the match is "VNr 4711 " and the result
				// is "4711". With a custom pattern, the first digits anywhere in its match are
				// taken.
				Matcher numberMatcher = s_numberPattern.matcher(vnrMatcher.group());
				if (numberMatcher.find()) {
					return numberMatcher.group();
				}
			}
		}
		return null;
	}

	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
