package com.beltavia.tax.data;

import java.util.List;

/**
 * A tariff: tax amount or rate for a base amount.
 */
public interface ITarif
{
    /**
     * @param betrag The (rate-defining) base amount.
     * @return The tax amount for that base amount.
     */
    double getSteuerbetrag(double betrag);

    /**
     * @param betrag The (rate-defining) base amount.
     * @return The rate for that base amount (in percent or per mille, as the tariff states).
     */
    double getSatz(double betrag);

    /**
     * @return The rows of the tariff, ordered by base amount.
     */
    List<TarifItem> getTarifTabelle();

    /**
     * @return true when the table yields a rate that applies to the whole amount, false when it
     *         yields a tax amount.
     */
    boolean isSpecial();
}
