/*
 * A single getter for canton AR's real-estate tax rate.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton AR.
 */
public interface IARParameters
{
    double getGrundstuecksteuerSatz();
}
