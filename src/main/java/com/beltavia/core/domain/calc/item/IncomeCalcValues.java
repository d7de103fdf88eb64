/*
 * Exposes the income figures of a calculation as typed values: each getter hands its Income.Field
 * constant to an inherited evaluate helper, which reads the DataSource and EvaluationContext
 * passed to the constructor. Figures come back as BigDecimal and flags as Boolean, with no
 * defaulting or rounding here. The P1 and P2 getters come in pairs that differ only in the
 * constant they pass. A static map built from every Income.Field constant supports lookup by name.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.eval.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.Income;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncomeCalcValues extends BaseCalcItem implements Income {
  
  private static final Logger LOG = LoggerFactory.getLogger(IncomeCalcValues.class);

  /**
   * Filled once at class load from all Income.Field constants; findByName gets null for a name not
   * in it.
   */
  private static final Map<String, CalcValue> valuesByName = BaseCalcItem.indexByKey(Income.Field.values());

  public static final CalcValue findByName(String name) {
    return valuesByName.get(name);
  }
  
  /**
   * Hands the data source and context to the base class, and every getter below evaluates through
   * them.
   */
  public IncomeCalcValues(DataSource dataSource, EvaluationContext ctx) {
    super(dataSource, ctx);
  }

  @Override
  public BigDecimal gross() {
    return evaluateDecimal(Income.Field.Gross);
  }

  @Override
  public BigDecimal net() {
    return evaluateDecimal(Income.Field.Net);
  }

  @Override
  public BigDecimal adjustedNet() {
    return evaluateDecimal(Income.Field.AdjustedNet);
  }

  @Override
  public BigDecimal taxable() {
    return evaluateDecimal(Income.Field.Taxable);
  }

  @Override
  public BigDecimal diseaseAndAccidentRetentionBase() {
    return evaluateDecimal(Income.Field.DiseaseAndAccidentRetentionBase);
  }

  @Override
  public BigDecimal donationsLimitBase() {
    return evaluateDecimal(Income.Field.DonationsLimitBase);
  }

  @Override
  public BigDecimal debtInterestsLimitBase() {
    return evaluateDecimal(Income.Field.DebtInterestsLimitBase);
  }

  /**
   * Each P1 getter has a P2 twin right after it. When adding a field, add both and keep the
   * constant names paired, since the constant is the only difference.
   */
  @Override
  public BigDecimal dualIncomeDependentBaseP1() {
    return evaluateDecimal(Income.Field.DualIncomeDependentBaseP1);
  }

  @Override
  public BigDecimal dualIncomeDependentBaseP2() {
    return evaluateDecimal(Income.Field.DualIncomeDependentBaseP2);
  }

  @Override
  public BigDecimal dualIncomeDependentMaxP1() {
    return evaluateDecimal(Income.Field.DualIncomeDependentMaxP1);
  }

  @Override
  public BigDecimal dualIncomeDependentMaxP2() {
    return evaluateDecimal(Income.Field.DualIncomeDependentMaxP2);
  }

  @Override
  public BigDecimal personalContributionsP1() {
    return evaluateDecimal(Income.Field.PersonalContributionsP1);
  }

  @Override
  public BigDecimal personalContributionsP2() {
    return evaluateDecimal(Income.Field.PersonalContributionsP2);
  }

  /**
   * The Boolean object is passed through as evaluateBoolean returns it, not as a primitive, so no
   * default is applied here.
   */
  @Override
  public Boolean isDualIncomeDependentBaseContainsMainIncomeP1() {
    return evaluateBoolean(Income.Field.DualIncomeDependentBaseContainsMainIncomeP1);
  }

  @Override
  public Boolean isDualIncomeDependentBaseContainsMainIncomeP2() {
    return evaluateBoolean(Income.Field.DualIncomeDependentBaseContainsMainIncomeP2);
  }


}
