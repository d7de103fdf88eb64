package com.beltavia.tax.data;

/**
 * Default values for pension fund savings contributions.
 */
public interface IPkSparenDefaults
{
}
