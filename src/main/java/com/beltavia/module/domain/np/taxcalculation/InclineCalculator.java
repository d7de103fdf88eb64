/*
 * Measures how fast the total tax rises with income or with assets by rerunning an existing
 * calculation on a larger base. Each incline method copies the original parameters and raises the
 * relevant amounts by a step. It then resets calculated values and runs a new TaxCalculation with
 * the same tax data provider. The rise in total tax is divided by the step and rounded at a 0.0001
 * increment. The original calculation is only read, never changed.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IParameters;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InclineCalculator
{
  /**
   * Supplies the parameters and tax data provider for each rerun, and its total tax is the
   * baseline of each difference.
   */
  private final TaxCalculationLogic.TaxCalculation m_originalCalculation;

  public InclineCalculator(TaxCalculationLogic.TaxCalculation original)
  {
    this.m_originalCalculation = original;
  }

  public Double calculateIncomeIncline()
  {
    // Stays null when neither taxable income is positive or when the rerun does not succeed.
    Double incline = null;

    IParameters origParams = this.m_originalCalculation.getParameters();

    if (hasIncome(origParams))
    {
      IParameters params = new Parameters();

      // Cannot be null here, because hasIncome has just confirmed a positive income; this keeps
      // the later division defined.
      Double stepEink = getIncomeStep(origParams);

      for (IGenericParameter<?> origPar : origParams)
      {
        switch (origPar.getId())
        {
          case SteuerbaresEinkommenStaat:
          case SatzbestimmendesEinkommenStaat:
          case SteuerbaresEinkommenBund:
          case SatzbestimmendesEinkommenBund:
            // Only these four amounts rise, all by the same step, so the taxable and
            // rate-determining incomes at both levels move together; every other parameter is
            // reused as it is.
            params.add(ParamTools.addAmountOffset(origPar, stepEink));
            break;
          default:
            params.add(origPar);
          }
      }
      params.resetCalculatedValues();

      TaxCalculationLogic.TaxCalculation calculation = new TaxCalculationLogic.TaxCalculation(params, this.m_originalCalculation.getTaxDataProvider());
      calculation.calculate();
      if (calculation.isSuccessful())
      {
        // Example: step 4000, original tax 10000, new tax 10480 gives 480 / 4000 = 0.12. A lower
        // new tax is clamped to 0 by nonNegative, and the result is null only when both totals are
        // null.
        Double unrounded = MathTools.divide(MathTools.nonNegative(MathTools.subtract(calculation.getTotalTaxAmount(), this.m_originalCalculation.getTotalTaxAmount())), stepEink);
        BigDecimal unrounded_dec = unrounded == null ? null : BigDecimal.valueOf(unrounded.doubleValue());
        BigDecimal incline_dec = BigMathUtils.round(unrounded_dec, RoundingMode.HALF_UP, new BigDecimal("0.0001"));
        incline = incline_dec == null ? null : new Double(incline_dec.doubleValue());
      }
    }
    return incline;
  }

  /**
   * Returns null when SteuerbaresVermoegenStaat is missing or not positive; otherwise the step is
   * derived from that amount alone.
   */
  private Double getAssetsStep(IParameters origParams)
  {
    Double vermStaat = ParamTools.getAmount(origParams, Gp.SteuerbaresVermoegenStaat);
    if ((vermStaat != null) && (vermStaat.doubleValue() > 0))
    {
      return new Double(getStepEink(vermStaat.doubleValue()));
    }
    return null;
  }

  private boolean hasAssets(IParameters origParams)
  {
    Double vermStaat = ParamTools.getAmount(origParams, Gp.SteuerbaresVermoegenStaat);
    return (vermStaat != null) && (vermStaat.doubleValue() > 0);
  }

  private boolean hasIncome(IParameters origParams)
  {
    Double einkBund = ParamTools.getAmount(origParams, Gp.SteuerbaresEinkommenBund);
    Double einkStaat = ParamTools.getAmount(origParams, Gp.SteuerbaresEinkommenStaat);
    return ((einkBund != null) && (einkBund.doubleValue() > 0)) || ((einkStaat != null) && (einkStaat.doubleValue() > 0));
  }

  /**
   * The step comes from the larger of the two taxable incomes, a missing one counting as 0;
   * federal 80000 and state 120000 give getStepEink(120000) = 4000.
   */
  private Double getIncomeStep(IParameters origParams)
  {
    Double einkBund = ParamTools.getAmount(origParams, Gp.SteuerbaresEinkommenBund);
    Double einkStaat = ParamTools.getAmount(origParams, Gp.SteuerbaresEinkommenStaat);
    if (((einkBund != null) && (einkBund.doubleValue() > 0)) || ((einkStaat != null) && (einkStaat.doubleValue() > 0)))
    {
      double einkBundDbl = einkBund != null ? einkBund.doubleValue() : 0;
      double einkStaatDbl = einkStaat != null ? einkStaat.doubleValue() : 0;
      double maxEink = Math.max(einkBundDbl, einkStaatDbl);
      return new Double(getStepEink(maxEink));
    }
    return null;
  }

  public Double calculateAssetIncline()
  {
    Double incline = null;

    IParameters origParams = this.m_originalCalculation.getParameters();

    // Unlike the income path, this also requires the original calculation to have succeeded.
    if (this.m_originalCalculation.isSuccessful() && (hasAssets(origParams)))
    {
      IParameters params = new Parameters();

      // Non-null because hasAssets has just confirmed a positive asset amount.
      Double stepVerm = getAssetsStep(origParams);

      for (IGenericParameter<?> origPar : origParams)
      {
        switch (origPar.getId())
        {
          case SteuerbaresVermoegenStaat:
          case SatzbestimmendesVermoegenStaat:
            // Only the two state asset amounts are raised by the step; all other parameters pass
            // through unchanged.
            params.add(ParamTools.addAmountOffset(origPar, stepVerm));
            break;
          default:
            params.add(origPar);
          }
      }
      params.resetCalculatedValues();

      TaxCalculationLogic.TaxCalculation calculation = new TaxCalculationLogic.TaxCalculation(params, this.m_originalCalculation.getTaxDataProvider());
      calculation.calculate();
      if (calculation.isSuccessful())
      {
        Double unrounded = MathTools.divide(
                MathTools.nonNegative(MathTools.subtract(calculation.getTotalTaxAmount(), this.m_originalCalculation.getTotalTaxAmount())), stepVerm);
        BigDecimal unrounded_dec = unrounded == null ? null : BigDecimal.valueOf(unrounded.doubleValue());
        BigDecimal incline_dec = BigMathUtils.round(unrounded_dec, RoundingMode.HALF_UP, new BigDecimal("0.0001"));
        incline = incline_dec == null ? null : new Double(incline_dec.doubleValue());
      }
    }
    return incline;
  }

  /**
   * Takes 1% of the amount but never less than 4000, then rounds with FLOOR at OneHundred. 250000
   * gives 4000 because 1% is only 2500, and 1234567 gives 12345.67, which floors to 12300.
   */
  private static double getStepEink(double betrag)
  {
    double step = Math.max(4000, betrag * 0.01D);
    BigDecimal rounded = BigMathUtils.round(BigDecimal.valueOf(step), RoundingMode.FLOOR, BigMathUtils.OneHundred);
    return rounded.doubleValue();
  }
}
