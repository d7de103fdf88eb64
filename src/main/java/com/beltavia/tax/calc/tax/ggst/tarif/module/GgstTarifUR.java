/*
 * Supplies the Uri tables to AbstractGgstCombinedBesitzdauerTarif as a single Grundtarif keyed by
 * holding period. A new table is built on each factory call, and isEinfacheSteuerGrundTarif is
 * false.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;

/**
 * Grunderwerbsteuer-Tarif fuer den Kanton Uri
 */
public class GgstTarifUR extends AbstractGgstCombinedBesitzdauerTarif {

  public GgstTarifUR(int taxYear) {
    super(taxYear);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isEinfacheSteuerGrundTarif() {
    return false;
  }

  @Override
  protected IBesitzdauerTarif addBesitzdauerGrundTarif() {
    return new GrundTarif();
  }

  private static class GrundTarif extends AbstractBesitzdauerTarif {

    @Override
    protected void addItems() {
      // There is one entry per year from 1 to 20, each a point below the last. Year n maps to 0.32
      // − 0.01 × n, so 1 year gives 0.31 and 20 years gives 0.12.
      addItem(Besitzdauer.years(1), 0.31);
      addItem(Besitzdauer.years(2), 0.30);
      addItem(Besitzdauer.years(3), 0.29);
      addItem(Besitzdauer.years(4), 0.28);
      addItem(Besitzdauer.years(5), 0.27);
      addItem(Besitzdauer.years(6), 0.26);
      addItem(Besitzdauer.years(7), 0.25);
      addItem(Besitzdauer.years(8), 0.24);
      addItem(Besitzdauer.years(9), 0.23);
      addItem(Besitzdauer.years(10), 0.22);
      addItem(Besitzdauer.years(11), 0.21);
      addItem(Besitzdauer.years(12), 0.20);
      addItem(Besitzdauer.years(13), 0.19);
      addItem(Besitzdauer.years(14), 0.18);
      addItem(Besitzdauer.years(15), 0.17);
      addItem(Besitzdauer.years(16), 0.16);
      addItem(Besitzdauer.years(17), 0.15);
      addItem(Besitzdauer.years(18), 0.14);
      addItem(Besitzdauer.years(19), 0.13);
      addItem(Besitzdauer.years(20), 0.12);
      // The final entry, at 999999 years with 0.11, continues the one-point step after year 20.
      addItem(Besitzdauer.years(999999), 0.11);
    }
  }
}
