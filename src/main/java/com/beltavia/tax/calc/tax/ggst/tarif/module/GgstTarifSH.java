/*
 * Supplies the Schaffhausen tables to AbstractGgstCombinedTarif through its protected factory
 * overrides. There are three tables: a Grundtarif banded by amount, and an Ermaessigung table and
 * a Zuschlag table keyed by holding period. Each table is filled in its own addItems method, and
 * each factory call constructs a new table object. The class also reports
 * isEinfacheSteuerGrundTarif as true and a Steuerfreibetrag of 5000.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

/**
 * Grunderwerbsteuer-Tarif fuer den Kanton Schaffhausen
 */
public class GgstTarifSH extends AbstractGgstCombinedTarif {

    public GgstTarifSH(int taxYear) {
        super(taxYear);
    }

    @Override
    protected ITarif addGrundTarif() {
        return new GrundTarif();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEinfacheSteuerGrundTarif() {
        return true;
    }

    @Override
    protected IBesitzdauerTarif addErmaessigungTarif() {
        return new ErmaessTarif();
    }

    @Override
    protected IBesitzdauerTarif addZuschlagTarif() {
        return new ZuschlagTarif();
    }

    /** {@inheritDoc} */
    @Override
    public double getSteuerfreiBetrag() {
        return 5000;
    }

    /**
     * Grundtarif <br/>
     * maximal: 0.2 */
    private static class GrundTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
            // Rates rise from 0.02 to 0.20 in two-point steps. Read as band widths, the amounts
            // add up to bounds of 2000, 4000, 6000, 8000, 15000, 30000, 45000, 60000, 80000 and
            // 100000.
            addDeltaItem(2000, 0.02);
            addDeltaItem(2000, 0.04);
            addDeltaItem(2000, 0.06);
            addDeltaItem(2000, 0.08);
            addDeltaItem(7000, 0.1);
            addDeltaItem(15000, 0.12);
            addDeltaItem(15000, 0.14);
            addDeltaItem(15000, 0.16);
            addDeltaItem(20000, 0.18);
            addDeltaItem(20000, 0.20);
            // The closing entry has amount 0 and rate 0.15. It follows the bands whose amounts sum
            // to 100000.
            addDeltaItem(0, 0.15);
        }
    }

    /** Ermaessigungstarif */
    private static class ErmaessTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
            // There are twelve entries, one per full year from 6 to 17, each 0.05 above the last.
            // Year n maps to 0.05 × (n − 5), so 17 years gives 0.60.
            addItem(Besitzdauer.years(6), 0.05);
            addItem(Besitzdauer.years(7), 0.10);
            addItem(Besitzdauer.years(8), 0.15);
            addItem(Besitzdauer.years(9), 0.20);
            addItem(Besitzdauer.years(10), 0.25);
            addItem(Besitzdauer.years(11), 0.30);
            addItem(Besitzdauer.years(12), 0.35);
            addItem(Besitzdauer.years(13), 0.40);
            addItem(Besitzdauer.years(14), 0.45);
            addItem(Besitzdauer.years(15), 0.50);
            addItem(Besitzdauer.years(16), 0.55);
            addItem(Besitzdauer.years(17), 0.60);
        }
    }

    /** Zuschlag-Tarif */
    private static class ZuschlagTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
            // There are ten entries in six-month steps from 6 to 60 months, each 0.05 below the
            // last. Month m maps to 0.55 − m / 120, so 30 months gives 0.30.
            addItem(Besitzdauer.months(6), 0.50);
            addItem(Besitzdauer.months(12), 0.45);
            addItem(Besitzdauer.months(18), 0.40);
            addItem(Besitzdauer.months(24), 0.35);
            addItem(Besitzdauer.months(30), 0.30);
            addItem(Besitzdauer.months(36), 0.25);
            addItem(Besitzdauer.months(42), 0.20);
            addItem(Besitzdauer.months(48), 0.15);
            addItem(Besitzdauer.months(54), 0.10);
            addItem(Besitzdauer.months(60), 0.05);
        }
    }
}
