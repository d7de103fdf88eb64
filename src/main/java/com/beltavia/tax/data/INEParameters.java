/*
 * Declares canton NE's state-tax child deduction and church tax figures.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton NE.
 */
public interface INEParameters
{
    double getKinderAbzugStaatsteuer();

    double getKirchensteuersatz();

    double getKirchensteuerPauschalBetrag();
}
