/*
 * Getters for the flat deduction on side employment, with the percent given in percent, not as a
 * fraction.
 */
package com.beltavia.tax.components.interfaces.const_np;

/**
 * Pauschale fuer Berufsauslagen im Nebenerwerb: percent (in Prozent) des Einkommens, mindestens
 * minThreshold, hoechstens maxValue.
 */
public interface IBaPauschalNebenerwerb
{
    double getMinThreshold();

    double getMaxValue();

    double getPercent();
}
