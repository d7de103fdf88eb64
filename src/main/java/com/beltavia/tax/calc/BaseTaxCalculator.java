/*
 * Holds the year, taxpayer, jurisdiction and income shared by tax calculators, and loads that
 * year's tax data once through the given provider. Subclasses read these through protected
 * getters, and the tax record and rate table are looked up from the loaded data on each call. The
 * ratio is computed once during construction and then returned unchanged by getRatio.
 */
package com.beltavia.tax.calc;

import com.beltavia.tax.model.input.Jurisdiction;
import com.beltavia.tax.model.input.TaxDataProvider;
import com.beltavia.tax.model.input.TaxpayerProfile;
import com.beltavia.tax.model.input.RateType;
import com.beltavia.tax.data.RateTable;
import com.beltavia.tax.data.TaxRecord;
import com.beltavia.tax.data.TaxData;

import java.util.logging.Logger;

abstract class BaseTaxCalculator {
  private static final Logger LOGGER =
          Logger.getLogger(BaseTaxCalculator.class.getName());

  private int year;

  private TaxpayerProfile taxpayer;

  private Jurisdiction jurisdiction;

  private TaxData taxData;

  /**
   * Read only by computeRatio, so later subclass code cannot reach the raw income.
   */
  private int income;

  private double ratio;

  public BaseTaxCalculator(final int year,
      final TaxpayerProfile taxpayer, final Jurisdiction jurisdiction,
      final int income, final TaxDataProvider taxDataProvider) {
    this.year = year;
    this.taxpayer = taxpayer;
    this.jurisdiction = jurisdiction;
    this.income = income;
    this.taxData = taxDataProvider.getTaxData(year);
    // Must follow the taxData assignment, because computeRatio reads it through getTaxData.
    this.ratio = computeRatio();
  }

  protected int getYear() {
    return year;
  }

  protected TaxpayerProfile getTaxpayer() {
    return taxpayer;
  }

  protected Jurisdiction getJurisdiction() {
    return jurisdiction;
  }

  protected TaxData getTaxData() {
    return taxData;
  }

  protected TaxRecord getTaxRecord() {
    return taxData.getTaxRecord(getTaxpayer());
  }

  protected RateTable getRateTable() {
    return taxData.getRateTable();
  }

  public double getRatio() {
    return ratio;
  }

  /**
   * Ratio of the income to the taxpayer's NP rate; 1 when no positive
   * income is given.
   */
  private double computeRatio() {
    if (this.income > 0) {
      // For example, an income of 50000 with an NP rate of 25000 gives 2.0.
      return (double) this.income / getTaxData().getRate(getTaxpayer(), RateType.NP);
    } else {
      return 1.0;
    }
  }
}
