package com.beltavia.tax.data;

/**
 * Erweiterung von {@link IBLParameters} um Minimalkapitalsteuern.
 * 
 *
 */
public interface IBLParameters2 extends IBLParameters
{

    /**
     * Liefert einen Betrag, der als absolutes Minimum in die Steuerrechnung mit
     * einfliesst. Dieser Betrag gehört der Stadt.
     * 
     * @see #getMinimalKapitalsteuerGemeinde()
     * @return double
     */
    double getMinimalKapitalsteuerStadt();

    /**
     * Liefert einen Betrag, der als absolutes Minimum in die Steuerrechnung mit
     * einfliesst, falls der Steuerpflichtige nicht in der Stadt wohnt. Bei
     * Wohnsitz in der Stadt gilt
     * {@link #getMinimalKapitalsteuerStadt()}
     *
     * @see #getMinimalKapitalsteuerStadt()
     * @return double
     */

    double getMinimalKapitalsteuerGemeinde();

}
