/*
 * Declares one calculation item as a set of values keyed by ValueId, with raw and double accessors
 * and two derived taxable figures. The second of these is nullable. DataItem implements it with a
 * map.
 */
package com.beltavia.module.domain.np.taxcalculation;

public abstract interface ITaxCalcDataItem
{
  public abstract Object getValue(ValueId paramValueId);

  public abstract double getDoubleValue(ValueId paramValueId);

  public abstract void setValue(ValueId paramValueId, Object paramObject);

  public abstract void setDoubleValue(ValueId paramValueId, double paramDouble);

  public abstract double getInputTaxableValue();

  public abstract Double getResultingTaxableValue();

  public abstract String toString();

  public static enum ValueId
  {
    Declared, DeductedLocal, TaxableLocal, NotTaxableLocal, TaxableExternal, Taxrate, IncomeRate, AssetRate, Quota, IncomeQuota, AssetQuota, IncomeTax, AssetTax, Tax;
  }
}
