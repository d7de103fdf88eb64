/*
 * Joins the string forms of all arguments, left to right, into one string. Any exception while
 * evaluating or converting a part is logged and makes the whole result null, not a partial string.
 */
package com.beltavia.core.domain.expression.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtils;

public class ConcatFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(ConcatFunction.class);

    public static final String CONCAT_NAME = "concat";

    @Override
    protected final Object evalFunction(final EvaluationContext context) {
        try {
            final StringBuilder res = new StringBuilder();

            // Parts that StringUtils.isEmpty reports as empty add nothing. If every part is empty,
            // the result is an empty string, not null.
            for (int i = 0; i < getParamCount(); i++) {
                final String part = StringUtils.asString((Object) getParam(i).eval(context));
                if (!StringUtils.isEmpty(part)) {
                    res.append(part);
                }
            }

            return res.toString();
        } catch (final Exception exp) {
            LOG.warn("unexpected", exp);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return CONCAT_NAME;
    }

    @Override
    public String usage() {
        return CONCAT_NAME + "(part {, part})";
    }

    @Override
    public int getMandatoryParams() {
        // At least one part is required, and the maximum of Integer.MAX_VALUE means there is
        // effectively no upper limit.
        return 1;
    }

    @Override
    public int getMaxParams() {
        return Integer.MAX_VALUE;
    }
}
