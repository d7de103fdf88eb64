/*
 * Supplies the Waadt tables to AbstractGgstCombinedBesitzdauerTarif as a single Grundtarif keyed
 * by holding period, with isEinfacheSteuerGrundTarif false.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;

/**
 * Grunderwerbsteuer-Tarif fuer den Kanton Waadt
 */
public class GgstTarifVD extends AbstractGgstCombinedBesitzdauerTarif {

  public GgstTarifVD(int taxYear) {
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
      // The decrease slows over time. Rates fall three points per year to 0.24 at year 3, two
      // points per year to 0.18 at year 6, and one point per year to 0.16 at year 8. From there
      // they fall one point every two years, from 0.15 at year 10 to 0.08 at year 24.
      addItem(Besitzdauer.years(1), 0.30);
      addItem(Besitzdauer.years(2), 0.27);
      addItem(Besitzdauer.years(3), 0.24);
      addItem(Besitzdauer.years(4), 0.22);
      addItem(Besitzdauer.years(5), 0.20);
      addItem(Besitzdauer.years(6), 0.18);
      addItem(Besitzdauer.years(7), 0.17);
      addItem(Besitzdauer.years(8), 0.16);
      addItem(Besitzdauer.years(10), 0.15);
      addItem(Besitzdauer.years(12), 0.14);
      addItem(Besitzdauer.years(14), 0.13);
      addItem(Besitzdauer.years(16), 0.12);
      addItem(Besitzdauer.years(18), 0.11);
      addItem(Besitzdauer.years(20), 0.10);
      addItem(Besitzdauer.years(22), 0.09);
      addItem(Besitzdauer.years(24), 0.08);
      // The final entry, at 999999 years, continues the one-point step down to 0.07.
      addItem(Besitzdauer.years(999999), 0.07);
    }
  }
}
