/*
 * Exposes, through getters only, a Module location, a steuerbar flag, a year and a double
 * Steuerwert.
 */
package com.beltavia.tax.components.interfaces;

public interface ILiegenschafft extends IClonable<ILiegenschafft> {
    Module getCHStandort();
    boolean isSteuerbar();
    int getBaujahr();
    double getSteuerwert();
}
