/*
 * Selects how a tariff is applied: without splitting, for married couples, or SingleMitKinder_VD.
 */
package com.beltavia.tax.data;

/**
 * Kind of income splitting a tariff is applied with.
 */
public enum TarifSplittingType
{
    NoSplitting,
    Verheiratete,
    SingleMitKinder_VD;
}
