/*
 * Gambling-winnings values: a tax-free deduction rate, a minimum taxable amount, and separate
 * canton, community and church rates.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton BE (tax on gambling winnings).
 */
public interface IBEParameters
{
    double getSpielGewinnSteuerfreieAbzugSatz();

    double getSpielGewinnMinimalSteuerbarerBetrag();

    double getSpielgewinnKantonalSatz();

    double getSpielgewinnGemeindeSatz();

    double getSpielgewinnKirchenSatz();
}
