package com.beltavia.module.domain.ch.impl;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.data.ITaxRates;

/**
 * Java bean implementing an {@link ITaxDataProvider}. For the moment just a
 * single {@link ITaxRates} can be specified.
 */
public class TaxDataProvider implements ITaxDataProvider {

  // for the moment just a single tax rate may be specified
  private ITaxRates taxRates;

  public void setTaxRates(final ITaxRates taxRates) {
    this.taxRates = taxRates;
  }

  /**
   * Returns the configured rates only when their Steuerjahr equals the requested year. Otherwise,
   * or when none are set, it returns null.
   */
  @Override
  public ITaxRates getTaxData(final int taxYear) {
    return haveTaxData(taxYear) ? taxRates : null;
  }

  @Override
  public boolean haveTaxData(final int taxYear) {
    return taxRates != null && taxRates.getSteuerjahr() == taxYear;
  }
}
