package com.beltavia.tax.data;

/**
 * The default authorities for deadline extensions of a canton.
 */
public interface IDefaultFristBehoerden
{
}
