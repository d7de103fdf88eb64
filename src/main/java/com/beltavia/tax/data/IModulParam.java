/*
 * Declares one canton constant: the deduction per person needing support.
 */
package com.beltavia.tax.data;

/**
 * Constants of a canton.
 */
public interface IModulParam
{
    double getAbzugProUnterstuetzungsbeduerftigePerson();
}
