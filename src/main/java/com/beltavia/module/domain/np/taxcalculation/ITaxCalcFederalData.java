/*
 * Declares the federal level of a calculation: a tariff, one value item per FederalItemId and a
 * link back to the shared global data.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.module.domain.np.enumeration.Tariff;

public abstract interface ITaxCalcFederalData
{
  public abstract ITaxCalcDataItem getItem(FederalItemId paramFederalItemId);

  public abstract Tariff getTariff();

  public abstract void setTariff(Tariff paramTariff);

  public abstract ITaxCalcData getGlobals();

  public static enum FederalItemId
  {
    IncomeRateDetermining, IncomeTotal, IncomeRegular, IncomeQualifiedPrivate, IncomeQualifiedBusiness, TaxReductionChildren, TaxTotal;
  }
}
