/*
 * Declares the personal data of one taxpayer, as returned by getP1 and getP2 of ITaxCalcData. This
 * covers religion, gender, marital state and its start date, birthdate, fire-service status and
 * years, and personal tax exemption. It also gives a church municipality and a citizen community.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.module.domain.np.enumeration.Gender;
import com.beltavia.module.domain.np.enumeration.MaritalState;
import com.beltavia.module.domain.np.enumeration.Religion;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IVGemeinde;

import java.math.BigDecimal;
import java.util.Date;

public abstract interface ITaxPayerInfo
{
  public abstract Religion getReligion();

  public abstract Gender getGender();

  public abstract MaritalState getMaritalState();

  public abstract Date getMaritalStateSince();

  public abstract Date getBirthdate();

  /**
   * These flags are Boolean, so null can stand beside true and false.
   */
  public abstract Boolean performFireService();

  public abstract Boolean isFireServiceFree();

  public abstract BigDecimal getYearsOfFireservice();

  public abstract Boolean getPersonalTaxExempt();

  public abstract IKGemeinde getChurchMunicipality();

  public abstract IVGemeinde getCitizenCommunityId();
}
