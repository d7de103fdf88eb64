/*
 * Declares canton FR's minimal-tax inputs: income and asset thresholds, a rate and an amount, and
 * minimum rates based on gross receipts, split by trade.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton FR.
 */
public interface IFRParameters
{
    double geIncomeThresholdForMinimalTax();

    double getAssetsThresholdForMinimalTax();

    double getMinimalTaxRate();

    double getMinimalTaxAmount();

    double getMinimalBruttoeinnahmenBetrag();

    double getMinimalsteuersatzGrosshandelundFabrikation();

    double getMinimalsteuersatzUebrigeBruttoeinnahmen();
}
