/*
 * Declares the single minimal tax rate parameter of canton SH.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton SH.
 */
public interface ISHParameters
{
    double getMinimalsteuerSatz();
}
