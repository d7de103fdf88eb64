/*
 * Exposes the figures for one supported person by passing each SupportedPerson.Field constant to
 * an inherited evaluate helper. Unlike the other value classes, it also takes a period, which goes
 * with the data source and context to the base constructor. A static name map over all
 * SupportedPerson.Field constants serves lookups by name.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.eval.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.socialdeduction.person.SupportedPerson;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocialDeductionValues extends BaseCalcItem implements SupportedPerson {

  private static final Logger LOG = LoggerFactory.getLogger(SocialDeductionValues.class);
  
  private static final Map<String, CalcValue> valuesByName = BaseCalcItem.indexByKey(SupportedPerson.Field.values());

  public static final CalcValue findByName(String name) {
    return valuesByName.get(name);
  }

  /**
   * The period is passed straight to the three-argument base constructor. This class does no range
   * check on it, so zero or negative values reach the base class unchanged.
   */
  public SocialDeductionValues(DataSource dataSource, EvaluationContext ctx, int period) {
    super(dataSource, ctx, period);
  }

  @Override
  public BigDecimal amount() {
    return evaluateDecimal(SupportedPerson.Field.Amount);
  }

  @Override
  public BigDecimal ownIncome() {
    return evaluateDecimal(SupportedPerson.Field.OwnIncome);
  }
  
  @Override
  public BigDecimal ownAssets() {
    return evaluateDecimal(SupportedPerson.Field.OwnAssets);
  }

  /**
   * Both flags return the Boolean object unchanged, without defaulting to false.
   */
  @Override
  public Boolean isLivingInTaxablePersonHousehold() {
    return evaluateBoolean(SupportedPerson.Field.IsLivingInTaxablePersonHousehold);
  }
  
  @Override
  public Boolean isHalfDeductionForced() {
    return evaluateBoolean(SupportedPerson.Field.IsHalfDeductionForced);
  }

}
