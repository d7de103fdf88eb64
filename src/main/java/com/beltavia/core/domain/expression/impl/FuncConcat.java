/*
 * Implements concat(part {, part}): each argument is turned into text with StringUtils.valueOf and
 * appended in order, leaving out parts that are null or whitespace only.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A function concat(part {, part}) joining all non-blank parts.
 */
public class FuncConcat extends AbstractFunction {

    /** logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncConcat.class);

    /** Function name */
    public static final String NAME = "concat";

    @Override
    protected final Object evalImpl(IDataContext context) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i < getParamCount(); i++) {
                String part = StringUtils.valueOf(getParam(i).eval(context));
                // Skipped parts leave no gap and no separator is inserted, so "a", " " and "b"
                // join to "ab". When every part is skipped, the result is an empty string rather
                // than null.
                if (!StringUtils.isNullOrWhiteSpace(part)) {
                    sb.append(part);
                }
            }
            return sb.toString();
        } catch (Exception ex) {
            LOGGER.warn("unexpected", ex);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return NAME + "(part {, part})";
    }

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return Integer.MAX_VALUE;
    }

}
