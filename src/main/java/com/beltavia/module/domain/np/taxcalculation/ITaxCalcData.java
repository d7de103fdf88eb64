/*
 * Declares the global inputs of one tax calculation and gives access to its cantonal and federal
 * data sets. The inputs are child and supported-person counts, the two taxpayers, church quotas
 * per religion, withholding tax, and year and day settings. The cantonal and federal interfaces
 * point back here through getGlobals, so code that holds one level can reach the others.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.module.domain.np.enumeration.Religion;
import com.beltavia.tax.data.ISGemeinde;

import java.util.List;

public abstract interface ITaxCalcData
{
  public abstract List<? extends ITaxCalcCantonalData> getAllCantonalData();

  /**
   * Cantonal data can be looked up by a string key or by an address index; the contract does not
   * state what comes back when nothing matches.
   */
  public abstract ITaxCalcCantonalData getCantonalData(String paramString);

  public abstract ITaxCalcCantonalData getCantonalData(int mainAddressIndex);

  public abstract ITaxCalcFederalData getFederalData();

  public abstract int getChildCount(Religion religion);

  public abstract Double getChildDeductionFactorCantonal();

  public abstract Double getChildTaxCreditFactorCantonal();

  public abstract Double getChildFactorHalfFamilyReduction();

  public abstract Double getChildCountNotLivingInHousehold();

  public abstract int getChildCountParentTaxReduction();

  public abstract int getSupportedPersonsCount();

  public abstract int getSupportedPersonsDeductionCantonal();

  public abstract int getChildCountReligion();

  public abstract ITaxPayerInfo getP1();

  public abstract ITaxPayerInfo getP2();

  public abstract Double getChurchQuota(Religion paramReligion);

  public abstract void setChurchQuota(Religion paramReligion, Double paramDouble);

  public abstract Double getWithholdingTax();

  public abstract Double getWithholdingTaxPreviousYear();

  /**
   * Takes no arguments and returns nothing, so its effect can only be seen through the getters
   * afterwards.
   */
  public abstract void recalculate();

  public abstract boolean hasPartner();

  /**
   * Several flags here are Boolean rather than boolean, so null is a possible answer besides true
   * and false.
   */
  public abstract Boolean isSingleHousehold();

  public abstract boolean isQualifiedNeutral();

  public abstract ISGemeinde getSchoolMunicipality();

  public abstract int getTaxableDays();

  public abstract int getTaxYear();

  public abstract Double getMainDomicileFixedTaxAllocationRate();

  public abstract Double getPropertyTaxValue();

  public abstract Boolean isExpenditureTaxation();
}
