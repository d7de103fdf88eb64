/*
 * Supplies the Thurgau tables to AbstractGgstCombinedTarif: a Grundtarif with one entry, plus
 * Ermaessigung and Zuschlag tables that are generated by loops rather than listed. The class
 * reports isEinfacheSteuerGrundTarif as false.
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
 * Grunderwerbsteuer-Tarif fuer den Kanton Thurgau
 */
public class GgstTarifTG extends AbstractGgstCombinedTarif {


    public GgstTarifTG(int taxYear) {
        super(taxYear);
    }

    @Override
    protected ITarif addGrundTarif() {
        return new GrundTarif();
    }

    /** {@inheritDoc} */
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

    /** Grundtarif */
    private static class GrundTarif extends AbstractGgstTarif {

        @Override
        protected void addItems() {
             addItem(0, 0.4);
        }
    }

    /** Ermaessigungstarif */
    private static class ErmaessTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {

            // Each pass adds one year and 0.04 to the rounded sum until the sum reaches 0.72.
            // Entries therefore run from year 6 at 0.04 to year 23 at 0.72, 18 in all, and year n
            // maps to 0.04 × (n − 5).
            int year = 5;
            double procent = 0;

            while (procent < 0.72) {
                year += 1;
                procent = Round.round0001(procent + 0.04);
                addItem(Besitzdauer.years(year), procent);
            }
        }
    }

    /** Zuschlagstarif */
    private static class ZuschlagTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {

            // Adds one entry per month from 1 to 36, with rate 0.01 × (36 − m) for loop index m.
            // Month 1 gets 0.36, month 12 gets 0.25 and month 36 gets 0.01. Unlike the
            // Ermaessigung values, the product is not passed through Round.
            int maxMth = 36;
            double procent = 0.01;

            for (int m = 0; m < maxMth; m++) {
                addItem(Besitzdauer.months(m+1), procent * (maxMth - m));
            }
        }
    }
}
