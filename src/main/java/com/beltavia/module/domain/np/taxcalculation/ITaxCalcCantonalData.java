/*
 * Declares the per-canton part of a tax calculation. It holds a tariff and a tax-freedom date, a
 * value item for each CantonalItemId key, and the canton's municipal entries. It also links back
 * to the shared global data, which in turn lists every canton.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.module.domain.np.enumeration.Tariff;

import java.util.Date;
import java.util.List;

public abstract interface ITaxCalcCantonalData
{
  public abstract List<? extends ITaxCalcMunicipalData> getAllMunicipalData();

  public abstract Tariff getTariff();

  public abstract void setTariff(Tariff paramTariff);

  public abstract ITaxCalcData getGlobals();

  public abstract String getCanton();

  /**
   * Each CantonalItemId key selects one ITaxCalcDataItem, whose values are then read by ValueId.
   */
  public abstract ITaxCalcDataItem getItem(CantonalItemId paramCantonalItemId);

  public abstract Date getTaxFreedomDay(); // Steuerfreiheitsbeginn

  public abstract void setTaxFreedomDay(Date paramDate);

  /**
   * Declared as Boolean, so an implementation may return null as well as true or false.
   */
  public abstract Boolean getMainDomicileModule();

  public static enum CantonalItemId
  {
    IncomeGross, IncomeNet, IncomeNetAdjusted, IncomeNetRateDeterminating, IncomeRateDetermining, IncomeRegular, IncomeQualifiedPrivate, IncomeQualifiedBusiness, IncomeWealth, IncomePensionCapital, IncomeLottery, SimpleIncomeTaxReductionChildren, IncomeTaxReductionChildren, AssetRateDetermining, AssetRegular, AssetQualifiedPrivate, AssetQualifiedBusiness, TaxCantonal, TaxTotalMunicipal, TaxTotalReformed, TaxTotalRomanCatholic, TaxTotalChristianCatholic, TaxTotalIsraelic, TaxPersonal, TaxFireservice, TaxProperty, TaxOther, ProgressionRate, AverageRate, TaxReduction, TaxLottery, TaxTotalSchool;
  }
}
