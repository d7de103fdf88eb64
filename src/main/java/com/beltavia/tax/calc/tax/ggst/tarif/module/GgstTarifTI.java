/*
 * Supplies the Tessin tables to AbstractGgstCombinedBesitzdauerTarif, whose Grundtarif is keyed by
 * holding period rather than by amount. The single table falls from 0.31 to 0.04 as the holding
 * period grows. The class reports isEinfacheSteuerGrundTarif as false.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;

/**
 * Grunderwerbsteuer-Tarif f√ºr den Kanton Tessin.
 */
public class GgstTarifTI extends AbstractGgstCombinedBesitzdauerTarif {


  /**
   * Konstruktor f√ºr den Grunderwerbsteuer-Tarif im Kanton Tessin.
   *
   * @param taxYear definiert das Jahr des Steuers.
   */
  public GgstTarifTI(int taxYear) {
    super(taxYear);
  }

  /**
   * {@inheritDoc}
   */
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
      // Rates drop one point per year to 0.26 at year 6, three points per year to 0.11 at year 11,
      // then one point per year to 0.07 at year 15. The later entries sit at 20, 30 and 999999
      // years.
      addItem(new Besitzdauer(1, 1), 0.31);
      addItem(new Besitzdauer(2, 1), 0.30);
      addItem(new Besitzdauer(3, 1), 0.29);
      addItem(new Besitzdauer(4, 1), 0.28);
      addItem(new Besitzdauer(5, 1), 0.27);
      addItem(new Besitzdauer(6, 1), 0.26);
      addItem(new Besitzdauer(7, 1), 0.23);
      addItem(new Besitzdauer(8, 1), 0.20);
      addItem(new Besitzdauer(9, 1), 0.17);
      addItem(new Besitzdauer(10, 1), 0.14);
      addItem(new Besitzdauer(11, 1), 0.11);
      addItem(new Besitzdauer(12, 1), 0.10);
      addItem(new Besitzdauer(13, 1), 0.09);
      addItem(new Besitzdauer(14, 1), 0.08);
      addItem(new Besitzdauer(15, 1), 0.07);
      addItem(new Besitzdauer(20, 1), 0.06);
      addItem(new Besitzdauer(30, 1), 0.05);
      // This is the only entry built with Besitzdauer.years; the entries above use the
      // two-argument constructor with 1 as the second argument.
      addItem(Besitzdauer.years(999999), 0.04);
    }
  }
}
