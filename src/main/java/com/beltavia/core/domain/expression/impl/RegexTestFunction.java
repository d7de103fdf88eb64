/*
 * Tests whether a regular expression matches a whole string, giving Boolean.TRUE or Boolean.FALSE,
 * or null unless both arguments pass StringUtil.isNotEmpty.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtil;

public class RegexTestFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(RegexTestFunction.class);

    public static final String NAME = "test";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        try {
            String value = (String) getParam(0).eval(evaluationContext);
            String regex = (String) getParam(1).eval(evaluationContext);

            if (StringUtil.isNotEmpty(regex) && StringUtil.isNotEmpty(value)) {
                // The pattern is compiled again on each evaluation; a malformed one throws and
                // ends in the logged null below.
                Matcher m = Pattern.compile(regex).matcher(value);
                // Only the first match found is compared with the whole value: for "abc" the
                // pattern "a.c" gives TRUE, "b" gives FALSE, and "a|abc" also gives FALSE because
                // find stops at "a".
                if (m.find() && value.equals(m.group(0))) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LOGGER.warn("unexpected", e);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "test(value, expression)";
    }

    @Override
    public int getMandatoryParams() {
        return 2;
    }

    @Override
    public int getMaxParams() {
        return 2;
    }
}
