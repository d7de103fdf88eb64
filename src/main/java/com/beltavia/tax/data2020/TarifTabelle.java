/*
 * Builds TarifItems once from the rows, then answers tax and average rate from the last row at or
 * below an amount. Each row's base tax is the running sum of the slices below it, replaced by the
 * row's third value where one is given, and stored rounded to cents.
 */
package com.beltavia.tax.data2020;

import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.TarifItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Progressive tariff table: each row holds a base amount, the marginal rate in percent above it
 * (i.e. francs per further 100 francs) and the tax at the base amount, which the table gives or
 * the constructor sums up from the rows before.
 */
class TarifTabelle implements ITarif
{
    private final List<TarifItem> m_items = new ArrayList<TarifItem>();

    /**
     * @param rows pairs {base amount, marginal rate in percent}, ascending by base amount, or triples
     *            {base amount, marginal rate in percent, tax at the base amount} where the law fixes
     *            that tax
     */
    TarifTabelle(double[][] rows)
    {
        double steuer = 0.0;
        for (int i = 0; i < rows.length; i++)
        {
            if (i > 0)
            {
                // E.g. for rows {14500, 0.77} and {31600, 0.88, 131.65}, the sum gives 17100 *
                // 0.77 / 100 = 131.67, which the third value then replaces; later rows build on
                // 131.65.
                steuer += (rows[i][0] - rows[i - 1][0]) * rows[i - 1][1] / 100.0;
            }
            if (rows[i].length > 2)
            {
                steuer = rows[i][2];
            }
            m_items.add(new TarifItem(rows[i][0], rows[i][1], Math.round(steuer * 100.0) / 100.0));
        }
    }

    /** A flat rate in percent on the whole amount. */
    static TarifTabelle flat(double prozent)
    {
        return new TarifTabelle(new double[][] { { 0, prozent } });
    }

    @Override
    public double getSteuerbetrag(double betrag)
    {
        // Rows must ascend, because the loop keeps the last row whose base is at most betrag. E.g.
        // 60000 on the federal family tariff picks row 58400 with 376.00 and adds 1600 * 3 / 100,
        // giving 424.00. An empty table or an amount of 0 or less gives 0.
        TarifItem row = null;
        for (TarifItem item : m_items)
        {
            if (item.getBasisBetrag() <= betrag)
            {
                row = item;
            }
        }
        if (row == null || betrag <= 0.0)
        {
            return 0.0;
        }
        return row.getSteuerBetrag() + (betrag - row.getBasisBetrag()) * row.getProzent() / 100.0;
    }

    @Override
    public double getSatz(double betrag)
    {
        // Average rate as a fraction, e.g. 424.00 / 60000 ≈ 0.0071; an amount of zero or less
        // gives 0.
        return betrag > 0.0 ? getSteuerbetrag(betrag) / betrag : 0.0;
    }

    @Override
    public List<TarifItem> getTarifTabelle()
    {
        return Collections.unmodifiableList(m_items);
    }

    @Override
    public boolean isSpecial()
    {
        return false;
    }
}
