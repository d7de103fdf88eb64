/*
 * Declares the single minimal tax rate parameter of canton LU.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton LU.
 */
public interface ILUParameters
{
    double getMinimalsteuerSatz();
}
