/*
 * Declares canton GE's extra figures: an income tax reduction rate, cantonal and communal
 * additionals per tax kind, a capital tax reduction amount, and equalisation rates.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Betriebstyp;

/**
 * Parameters of canton GE.
 */
public interface IGEParameters
{
    double getEinkommenssteuerReduktionSatz();

    double getEinkommenssteuerAdditionelsCantonaux();

    double getEinkommenssteuerAdditionelsCommunaux();

    double getVermoegenssteuerAdditionelsCantonaux();

    double getVermoegenssteuerAdditionelsCommunaux();

    double getGewinnsteuerAdditionelsCantonaux();

    double getKapitalsteuerAdditionelsCantonaux();

    double getKapitalSteuerReduktionBetrag();

    double getGewinnsteuerAusgleichSatz();

    double getKapitalsteuerAusgleichSatz();

    /**
     * The rate depends on the business type and on whether the reduced rate is wanted.
     */
    double getLiegenschaftsteuersatz(Betriebstyp betriebstyp, boolean reduziert);
}
