/*
 * Federal constants: the deduction per supported person and the participation rules.
 */
package com.beltavia.tax.data;

/**
 * Constants of the federal tax.
 */
public interface IBundesParam
{
    double getAbzugProUnterstuetzungsbeduerftigePerson();

    IDividendenprivileg getBeteiligungsRegeln();
}
