/*
 * Returns the calendar year of a date as a BigDecimal, read through Calendar in the default time
 * zone, so a moment near midnight at New Year can give different years on machines set to
 * different zones. A null date gives null, and a non-Date argument throws ClassCastException,
 * which is logged as a warning and also gives null.
 */
package com.beltavia.core.domain.expression.impl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.core.domain.evaluation.EvaluationContext;

public class YearOfFunction extends BaseFunction {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(YearOfFunction.class);

    public static final String NAME = "yearOf";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        try {
            Date start = (Date) getParam(0).eval(evaluationContext);
            if (start == null) {
                return null;
            } else {
                Calendar calStart = Calendar.getInstance();
                calStart.setTime(start);
                return new BigDecimal(calStart.get(Calendar.YEAR));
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
        return "yearOf(date)";
    }

    @Override
    public int getMandatoryParams() {
        return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }
}
