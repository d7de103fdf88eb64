package com.beltavia.tax.data;

/**
 * Default values for pension fund risk contributions.
 */
public interface IPkRisikoDefaults
{
}
