/*
 * Labels a resource-backed warning as missing data, passing source, id, locale and message
 * parameters unchanged to ResourceWarning's constructor.
 */
package com.beltavia.tax.calc.resources;

import java.util.Locale;

/**
 * Represents a missing data.
 */
public class MissingDataWarning extends ResourceWarning {

    public MissingDataWarning(String source, String id, Locale locale, Object... params)
    {
        super(source, id, locale, params);
    }

    @Override
    protected String getWarningName()
    {
        return "MissingDataWarning";
    }
}
