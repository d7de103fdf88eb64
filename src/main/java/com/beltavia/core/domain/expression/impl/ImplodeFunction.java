/*
 * Implements implode, which joins the string forms of every parameter after the first. The first
 * parameter's string form is the separator. A List parameter is flattened one level, so each of
 * its elements becomes its own part.
 */
package com.beltavia.core.domain.expression.impl;

import java.util.List;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImplodeFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(ImplodeFunction.class);

    public static final String NAME = "implode";

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        try {
            StringBuilder result = new StringBuilder();
            // The glue is evaluated once and reused between every pair of parts.
            String glue = StringUtils.asString(getParam(0).eval(context));
            for (int i = 1; i < getParamCount(); i++) {

                Object currentParam = getParam(i).eval(context);
                // Only a List is expanded. Other collections, and lists nested inside a list, go
                // through StringUtils.asString as one value.
                if (currentParam instanceof List<?>) {
                    List<?> list = (List<?>) currentParam;

                    for (Object o : list) {
                        String value = StringUtils.asString(o);
                        // Blank parts are dropped before any glue is added. So implode(", ", "a",
                        // "", a list of "b" and " ") gives "a, b", with no doubled separators.
                        if (StringUtils.isBlank(value)) {
                            // skip empty values
                            continue;
                        }

                        // append glue only if we have something set in the
                        // result
                        if (result.length() != 0) {
                            // The builder length is checked, not the loop index, so that blank
                            // leading parts never cause a leading glue.
                            result.append(glue);
                        }

                        // append current parameter
                        result.append(value);
                    }
                } else {
                    String value = StringUtils.asString(currentParam);
                    if (StringUtils.isBlank(value)) {
                        // skip empty values
                        continue;
                    }

                    // append glue only if we have something set in the
                    // result
                    if (result.length() != 0) {
                        result.append(glue);
                    }

                    // append current parameter
                    result.append(value);
                }
            }

            // If every part is blank, the result is null rather than an empty string. Any
            // exception also ends in null.
            return result.length() > 0 ? result.toString() : null;

        } catch (Exception e) {
            LOG.warn("unexpected", e);
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "implode(glue {, part})";
    }

}
