/*
 * Labels a resource-backed warning as wrong or suspicious data; its name becomes the prefix of
 * ResourceWarning.toString output.
 */
package com.beltavia.tax.calc.resources;

import java.util.Locale;

/**
 * Warning while using wrong or suspicious data.
 */
public class WrongDataWarning extends ResourceWarning {

    public WrongDataWarning(String source, String id, Locale locale, Object... params)
    {
        super(source, id, locale, params);
    }

    @Override
    protected String getWarningName()
    {
        return "WrongDataWarning";
    }
}
