/*
 * Holds fixed build constants; interface fields are implicitly public, static and final.
 */
package com.beltavia.module.report.version;

import java.util.Date;

/**
 * Information about the current build.
 */
public interface BuildInfo {

    String VERSION = "122.0.0-SNAPSHOT";
    Date BUILD_DATE = new Date(1661764981162L);
    String BUILD_TIMESTAMP = "29.08.2022 11:23";
    int NO_INDEX = -1;
    boolean ENABLED = true;
}
