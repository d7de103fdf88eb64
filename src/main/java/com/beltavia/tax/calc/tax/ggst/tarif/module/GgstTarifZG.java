/*
 * Supplies the Zug tables to AbstractGgstCombinedTarif. There is no Grundtarif or Zuschlag object,
 * only an Ermaessigung table generated by a loop. The class also gives rate bounds of 0.10 and
 * 0.60, a Steuerfreibetrag of 5000, and reports isEinfacheSteuerGrundTarif as false.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

/**
 * Grunderwerbsteuer-Tarif fuer den Kanton Zug
 */
public class GgstTarifZG extends AbstractGgstCombinedTarif {


    public GgstTarifZG(int taxYear) {
        super(taxYear);
    }

    @Override
    protected ITarif addGrundTarif() {
        return null;
    }

    public double getMinimalSteuersatz() {
        return 0.10;
    }

    public double getMaximalSteuersatz() {
        return 0.60;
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
        return null;
    }


    /** {@inheritDoc} */
    @Override
    public double getSteuerfreiBetrag() {
        return 5000;
    }


    private static class ErmaessTarif extends AbstractBesitzdauerTarif {

        @Override
        protected void addItems() {
            // Starts below the first entry, and each pass adds one year and 0.025 to the rounded
            // sum until the sum reaches 0.35. This gives year 12 at 0.025 up to year 25 at 0.35,
            // 14 entries in all, and year n maps to 0.025 × (n − 11).
            int year = 11;
            double procent = 0;

            while (procent < 0.35) {
                year += 1;
                procent = Round.round0001(procent + 0.025);
                addItem(Besitzdauer.years(year), procent);
            }
        }
    }

}
