/*
 * Computes a couple's dual-income deduction, with a separate path for relevant collaborations.
 * Partner incomes are the dependent-income bases plus each business's dual-income base, or else
 * its revenue, credited to its owner. Normally the smaller income times the multiplier is capped
 * by the tax-day-reduced maximum. When any business collaborates, the larger income is used, and a
 * configured reduced maximum replaces the computed amount outright. In both paths a reduced
 * minimum, limited to the chosen income, acts as a floor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcBusiness.BusinessId;
import com.beltavia.utc.calc.core.IUtcBusiness.Owner;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp.GlobalsId;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;

/**
 * VD Doppelverdienerabzug
 *
 */
public class UTCDualIncomeDeduction_VD extends UTCAbstractTaxCalcService<TaxConfig>
    implements IUtcDualIncomeDeductionService {

  public UTCDualIncomeDeduction_VD(ITaxRegistry taxRegistry, TaxConfig config) {
    super(taxRegistry, config);
  }

  @Override
  public boolean requires(IUtcId id) {
    if (id instanceof GlobalsId) {
      switch ((GlobalsId) id) {
        case ModuleType:
        case PeriodFrom:
        case PeriodTo:
        case TaxYear:
        case IsCouple:
          return true;
        default:
          break;
      }
    } else if (id instanceof BusinessId) {
      switch ((BusinessId) id) {
        case Revenue:
        case DualIncomeBase:
        case RelevantCollaboration:
          return true;
        default:
          break;
      }
    } else if (id instanceof RevenueId) {
      switch ((RevenueId) id) {
        case DualIncomeDependentBaseP1:
        case DualIncomeDependentBaseP2:
          return true;
        default:
          break;
      }
    }

    return false;
  }

  @Override
  public BigDecimal deduction(
      IUtcTaxGlobalsNp globals, IUtcRevenue revenueDependent, IUtcBusiness[] businesses) {
    if (globals.isCouple()) {
      BigDecimal revenueP1 = revenueDependent.getDualIncomeDependentBaseP1();
      BigDecimal revenueP2 = revenueDependent.getDualIncomeDependentBaseP2();
      boolean hasRelevantCollaboration = false;

      // Ermittle Einkünfte/Einkünftebasis-Doppelverdiener der Unternehmen (Freiberufler)
      if (businesses != null) {
        for (IUtcBusiness business : businesses) {
          BigDecimal revenue =
              business.getDualIncomeBase() != null
                  ? business.getDualIncomeBase()
                  : business.getRevenue();
          // One collaborating business is enough to switch the whole calculation to the
          // collaboration rules.
          hasRelevantCollaboration |= business.hasRelevantCollaboration();
          if (business.getOwner() == Owner.P2) revenueP2 = BigMathUtils.add(revenueP2, revenue);
          else revenueP1 = BigMathUtils.add(revenueP1, revenue);
        }
      }

      // Here it is null totals, not non-positive ones, that decide whether income is present.
      if (revenueP1 == null && revenueP2 == null) {
        // Keine Einkünfte beider Ehepartner, kein Abzug
        return null;
      }

      BigDecimal revenue;

      // With a collaboration, a single missing income is still accepted.
      if ((revenueP1 == null || revenueP2 == null) && !hasRelevantCollaboration) {
        // Nur ein Einkommen vorhanden, d.h. kein Doppelverdiener
        return null;
      }

      // Ermittle Doppelverdiener Einkommen
      if (hasRelevantCollaboration) {
        // Bei Kooperation wird ausnahmsweise das höhere Einkommen (unabhängig von der Zuordnung
        // zur Person) berücksichtigt
        // Der höhere Wert ist auch zu ermitteln wenn ein Einkommen nicht vorhanden (null) ist
        revenue = BigMathUtils.max(revenueP1, revenueP2);
      } else {
        // Ansonsten gelten die regulären Regeln für Doppelverdiener
        revenue = BigMathUtils.min(revenueP1, revenueP2);
      }

      // Zero income passes this check; only missing or negative income yields null. An income of 0
      // leads to a deduction of 0, because the floor is then also limited to 0.
      if (revenue == null || revenue.signum() < 0) {
        return null;
      }

      IDualIncomeDeductionConfig config = getServiceConfig().getDualIncomeDeductionsConfig();

      // === Operation (DV-Abzug) ===

      // Prozent/Anteil
      BigDecimal deduction = BigMathUtils.multiply(revenue, config.multiplier());

      // Max. Betrag ermitteln (Abhängig von den Steuertagen)
      if (config.maximum() != null) {
        BigDecimal max = reduceByTaxDays(globals, config.maximum());

        // With a collaboration and a configured maximum, the income affects only the checks above
        // and the floor. The multiplied amount is discarded.
        if (hasRelevantCollaboration) {
          // Rechnung wird nach Höchstbetrag erstellt
          deduction = max;
        } else {
          // Example: incomes of 70000 and 30000 with multiplier 0.5 give 15000, which a reduced
          // maximum of 12000 caps at 12000.
          deduction = BigMathUtils.amin(deduction, max);
        }
      }

      // Min. Betrag ermitteln (Abhängig von den Steuertagen)
      if (config.minimum() != null) {
        BigDecimal min = reduceByTaxDays(globals, config.minimum());
        // The floor never exceeds the chosen income: an income of 3000 and a reduced minimum of
        // 5000 give a floor of 3000.
        min = BigMathUtils.amin(revenue, min);
        deduction = BigMathUtils.amax(deduction, min);
      }

      // Both limits were already reduced by tax days, so no further reduction follows.
      return deduction;
    }

    return null;
  }
}
