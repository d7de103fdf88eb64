/*
 * Constant build metadata: version label, build time in epoch milliseconds, that day as text, and
 * revision number.
 */
package com.beltavia.tax.components.impl;

import java.util.Date;

public interface Version {
    public static final String VERSION = "500.0.0-SNAPSHOT";

    public static final Date BUILD_DATE = new Date(1635430644455L);

    public static final String BUILD_DATE_STRING = "2021-10-28";

    public static final int REVISION = -1;
}
