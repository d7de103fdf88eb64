/*
 * Declares one municipality within a canton. It carries identity and postal data, a day count,
 * local income and asset figures, a net asset quota, and a value item for each MunicipalItemId:
 * the municipality and the church entries.
 */
package com.beltavia.module.domain.np.taxcalculation;

public abstract interface ITaxCalcMunicipalData
{
  public abstract int getMunicipalityId();

  public abstract String getMunicipalityName();

  public abstract String getMunicipalityPostCode();

  public abstract String getMunicipalityPostCodeAndCity();

  public abstract int getDays();

  public abstract double getLocalIncome();

  public abstract double getLocalAsset();

  public abstract double getNetAssetQuota();

  public abstract ITaxCalcDataItem getItem(MunicipalItemId paramMunicipalItemId);

  public static enum MunicipalItemId
  {
    Municipality, ChurchReformed, ChurchRomanCatholic, ChurchChristianCatholic, ChurchIsraelic;
  }
}
