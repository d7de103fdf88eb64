/*
 * Declares canton UR's church tax rates on income and wealth and a per-person amount.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton UR (church tax).
 */
public interface IURParameters
{
    double getKirchensteuersatzEinkommen();

    double getKirchensteuersatzVermoegen();

    double getKirchensteuerProPerson();
}
