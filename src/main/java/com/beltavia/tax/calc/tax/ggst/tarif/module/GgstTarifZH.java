/*
 * Builds a combined property-gains tariff for one module. It combines a graduated base tariff, a
 * reduction table keyed by holding period, a surcharge table keyed by holding period, and a fixed
 * tax-free amount. The parent class obtains each table through the three add methods. Each nested
 * class fills its table in addItems.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifZH extends AbstractGgstCombinedTarif {

    /**
     * @param taxYear
     */
    public GgstTarifZH(int taxYear) {
        super(taxYear);
    }

    @Override
    protected ITarif addGrundTarif() {
        return new GrundTarif();
    }

    @Override
    public boolean isEinfacheSteuerGrundTarif() {
        return false;
    }

    @Override
    protected IBesitzdauerTarif addErmaessigungTarif() {
        return new ErmaessTarif();
    }

    @Override
    protected IBesitzdauerTarif addZuschlagTarif() {
        return new ZuschlagTarif();
    }

    @Override
    public double getSteuerfreiBetrag() {
        // The tax-free amount is fixed at 5000, whatever tax year was passed to the constructor.
        return 5000.0;
    }

    private static class GrundTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
            // Seven bands are registered in this order, with rates rising by 0.05 from 0.10 to
            // 0.40. The last band is given 0 as its amount and carries the top rate.
            addDeltaItem(4000, 0.10);
            addDeltaItem(6000, 0.15);
            addDeltaItem(8000, 0.20);
            addDeltaItem(12000, 0.25);
            addDeltaItem(20000, 0.30);
            addDeltaItem(50000, 0.35);
            addDeltaItem(0, 0.40);
        }

    }

    private static class ErmaessTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
            // Reduction rates start at 0.05 for 5 years of holding and rise by 0.03 for each
            // further year, ending at 0.50 for 20 years. For example, 12 years maps to 0.05 + 7 ×
            // 0.03 = 0.26.
            addItem(Besitzdauer.years(5), 0.05);
            addItem(Besitzdauer.years(6), 0.08);
            addItem(Besitzdauer.years(7), 0.11);
            addItem(Besitzdauer.years(8), 0.14);
            addItem(Besitzdauer.years(9), 0.17);
            addItem(Besitzdauer.years(10), 0.20);
            addItem(Besitzdauer.years(11), 0.23);
            addItem(Besitzdauer.years(12), 0.26);
            addItem(Besitzdauer.years(13), 0.29);
            addItem(Besitzdauer.years(14), 0.32);
            addItem(Besitzdauer.years(15), 0.35);
            addItem(Besitzdauer.years(16), 0.38);
            addItem(Besitzdauer.years(17), 0.41);
            addItem(Besitzdauer.years(18), 0.44);
            addItem(Besitzdauer.years(19), 0.47);
            addItem(Besitzdauer.years(20), 0.50);
        }

    }

    private static class ZuschlagTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
            // Only 1 and 2 years carry a surcharge, and the shorter holding period has the higher
            // rate: 0.50 against 0.25.
            addItem(Besitzdauer.years(1), 0.50);
            addItem(Besitzdauer.years(2), 0.25);
        }

    }

}
