package com.beltavia.tax.data;

/**
 * Spezifische Parameter für OW
 *
 */
public interface IOWParameters
{
    /**
     * Liefert den Minimalsteuersatz.
     * 
     * @return double
     */
    double getMinimalsteuerSatz();
}
