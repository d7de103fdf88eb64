package com.beltavia.tax.components.tools;

import com.beltavia.tax.components.impl.Version;

import java.util.Date;

/**
 * Version information of the common calculator component.
 *
 */
public class DrTaxCalculatorCommonVersion implements Version
{
    /**
     * A compile-time constant is inlined into classes that read the field directly. Those classes
     * see a new value only after they are recompiled. getInternalVersion() reads it at run time.
     */
    public static final int INTERNAL_VERSION = 120;

    /**
     * Returns internal version number.
     * 
     * @return int
     */
    public static int getInternalVersion()
    {
        return INTERNAL_VERSION;
    }

    /**
     * Returns release date.
     * 
     * @return the build date
     */
    public static Date getBuildDate()
    {
        // BUILD_DATE is not declared in this class, so it comes from the Version interface.
        return BUILD_DATE;
    };

}
