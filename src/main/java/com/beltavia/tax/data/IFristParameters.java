package com.beltavia.tax.data;

/**
 * Deadline (Frist) parameters of a canton.
 */
public interface IFristParameters
{
}
