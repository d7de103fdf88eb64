/*
 * Getters for the flat deduction on main employment. Percent and altPercent are given in percent,
 * not as fractions.
 */
package com.beltavia.tax.components.interfaces.const_np;

/**
 * Pauschale fuer uebrige Berufsauslagen im Haupterwerb: percent (in Prozent) des Einkommens,
 * mindestens minThreshold, hoechstens maxValue. Bei Einkommen bis incomeLimit gilt altPercent.
 */
public interface IBaPauschalHaupterwerb
{
    double getMinThreshold();

    double getMaxValue();

    double getPercent();

    double getIncomeLimit();

    double getAltPercent();
}
