/*
 * Supplies the Solothurn tables to AbstractGgstCombinedTarif: a Grundtarif banded by amount, and
 * an Ermaessigung table keyed by holding period and generated in a loop. No Zuschlag table object
 * is supplied. The class reports both isEinfacheSteuerGrundTarif and isErmaessigungAppliedToGewinn
 * as true.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

/**
 * Grunderwerbsteuer-Tarif fuer den Kanton Solothurn
 */
public class GgstTarifSO extends AbstractGgstCombinedTarif {


    public GgstTarifSO(int taxYear) {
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

    /** {@inheritDoc} */
    @Override
    public boolean isErmaessigungAppliedToGewinn () {
        return true;
    }

    @Override
    protected IBesitzdauerTarif addZuschlagTarif() {
        // Returns null rather than a table, whereas SH, SZ and TG return a ZuschlagTarif here.
        return null;
    }

    /** Grundtarif */
    private static class GrundTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
            // The first 10000 carries rate 0.0. Read as band widths, the amounts add up to 10000,
            // 13000, 17000, 24000, 30000, 36000, 50000, 70000, 98000 and 310000, and the closing 0
            // entry follows at 0.105.
            addDeltaItem(10000, 0.0);
            addDeltaItem(3000, 0.05);
            addDeltaItem(4000, 0.06);
            addDeltaItem(7000, 0.07);
            addDeltaItem(6000, 0.08);
            addDeltaItem(6000, 0.09);
            addDeltaItem(14000, 0.095);
            addDeltaItem(20000, 0.1);
            addDeltaItem(28000, 0.105);
            addDeltaItem(212000, 0.115);
            addDeltaItem(0, 0.105);
        }
    }

    /** Ermaessigungs-Tarif */
    private static class ErmaessTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
            // Starts one year below the first entry, and each pass adds one year and 0.02. This
            // gives year 6 at 0.02 up to year 30 at 0.50, which is 25 entries. The loop test reads
            // the sum after Round.round0001, not the raw double total.
            int year = 5;
            double procent = 0;

            do {
                year += 1;
                procent = Round.round0001(procent + 0.02);
                addItem(Besitzdauer.years(year), procent);
            } while (procent < 0.5);
        }
    }
}
