/*
 * Exposes the deduction bases of a calculation as BigDecimal values: each getter passes its
 * DeductionBase.Field constant to the inherited evaluateDecimal, which works on the DataSource and
 * EvaluationContext handed to the constructor. No getter adds, rounds or defaults anything, so the
 * caller gets evaluateDecimal's result unchanged. A static map built from every
 * DeductionBase.Field constant allows lookup by name, and findByName returns null when a name is
 * absent.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.eval.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.DeductionBase;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PillarCalcValues extends BaseCalcItem implements DeductionBase {
  
  private static final Logger LOG = LoggerFactory.getLogger(PillarCalcValues.class);

  /**
   * Built from DeductionBase.Field, the same enum the getters use, so each getter's field can also
   * be found by name.
   */
  private static final Map<String, CalcValue> valuesByName = BaseCalcItem.indexByKey(DeductionBase.Field.values());

  public static final CalcValue findByName(String name) {
    return valuesByName.get(name);
  }
  
  public PillarCalcValues(DataSource dataSource, EvaluationContext ctx) {
    super(dataSource, ctx);
  }

  @Override
  public BigDecimal pillar3aBase() {
    return evaluateDecimal(DeductionBase.Field.Pillar3aBase);
  }

  @Override
  public BigDecimal compensations() {
    return evaluateDecimal(DeductionBase.Field.Compensations);
  }

  @Override
  public BigDecimal dependentMain() {
    return evaluateDecimal(DeductionBase.Field.DependentMain);
  }

  @Override
  public BigDecimal dependentSideline() {
    return evaluateDecimal(DeductionBase.Field.DependentSideline);
  }

  @Override
  public BigDecimal lumpSumAllowance() {
    return evaluateDecimal(DeductionBase.Field.LumpSumAllowance);
  }

  @Override
  public BigDecimal fireService() {
    return evaluateDecimal(DeductionBase.Field.FireService);
  }

  @Override
  public BigDecimal jobExpensesFlatBase() {
    return evaluateDecimal(DeductionBase.Field.JobExpensesFlatBase);
  }

  /**
   * This is a separate field from jobExpensesFlatBase. The two are evaluated independently, and
   * neither is derived from the other here.
   */
  @Override
  public BigDecimal jobExpensesFlatBaseFederal() {
    return evaluateDecimal(DeductionBase.Field.JobExpensesFlatBaseFederal);
  }

  @Override
  public BigDecimal jobExpensesSidelineFlatBase() {
    return evaluateDecimal(DeductionBase.Field.JobExpensesSidelineFlatBase);
  }

  @Override
  public BigDecimal lumpSumExpensesFlatBase() {
    return evaluateDecimal(DeductionBase.Field.LumpSumExpensesFlatBase);
  }

  @Override
  public BigDecimal qualificationExpensesFlatBase() {
    return evaluateDecimal(DeductionBase.Field.QualificationExpensesFlatBase);
  }


}
