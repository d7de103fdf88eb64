/*
 * Implements extract, which pulls a number out of a value by trimming non-digit characters from
 * both ends and parsing the rest as a BigDecimal. A BigDecimal value is returned unchanged.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtractFunction extends BaseFunction {

    private static final Logger LOG = LoggerFactory.getLogger(ExtractFunction.class);

    public static final String NAME = "extract";

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }

    @Override
    protected final Object evalFunction(EvaluationContext context) {
        try {
            Object src = getParam(0).eval(context);
            if (src == null) {
                return null;
            }
            if (src instanceof BigDecimal) {
                return src;
            }
            String value = StringUtils.asString(src);
            char[] data = value.toCharArray();
            int start = 0;

            // skip non digits at the beginning
            for (int i = 0; i < data.length; i++) {
                if (Character.isDigit(data[i])) {
                    break;
                }
                // A minus sign ends the leading scan only when a digit follows it, so "ab-12"
                // keeps "-12" while "a-b3" skips ahead to "3".
                if (data[i] == '-') {
                    if ((i + 1 < data.length) && (Character.isDigit(data[i + 1]))) {
                        break;
                    }
                }
                start++;
            }

            // skip non digits at the end
            int end = value.length();
            // The loop stops at start, so trailing trimming never reaches into the skipped prefix.
            // For "abc12.5kg", start is 3, end drops from 9 to 7, and "12.5" is parsed.
            for (int i = value.length() - 1; i > start; i--) {
                if (!Character.isDigit(data[i])) {
                    end--;
                } else {
                    break;
                }
            }
            // if the value does only contain non digits, return null
            if (start == end) {
                // start equals end when the value has no digit. For "abc", start reaches 3 and the
                // trailing loop never runs.
                return null;
            }
            return new BigDecimal(data, start, end - start);

        } catch (Exception e) {
            // Leftover non-numeric characters in the middle, as in "1a2", make the BigDecimal
            // constructor throw. That is logged and yields null.
            LOG.warn("unexpected", e);
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "extract(value)";
    }

}
