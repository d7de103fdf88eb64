/*
 * Labels a resource-backed warning as a calculation error; constructor arguments pass unchanged to
 * ResourceWarning, and the name prefixes toString output.
 */
package com.beltavia.tax.calc.resources;

import java.util.Locale;

/**
 * Error raised during a calculation.
 */
public class CalculationError extends ResourceWarning {

    public CalculationError(String source, String id, Locale locale, Object... params)
    {
        super(source, id, locale, params);
    }

    @Override
    protected String getWarningName()
    {
        return "CalculationError";
    }
}
