/*
 * Builds a natural person's tax bill from the component taxes computed by NPSteuerrechner, then
 * reduces it by payments and credits to a net amount. totalSteuerBetrag collects each positive
 * component tax, the parts from the tax burden limit and the federal income tax into one
 * calculation, and stores its total in the parameters as Gp.TotalSteuerBetrag. nettoSteuerschuld
 * reads that parameter, running totalSteuerBetrag first when it is absent, enters advance payments
 * and other claims as negative parts, and stores Gp.NettoSteuerschuld.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;

/**
 * Dieses Kalkulator rechnet alle Steuerbetraege zusammen.
 */
public class CHSteuerTotal extends AbstractSteuerKalkulator {

  public CHSteuerTotal(ITaxDataProvider taxDataProvider) {
    super(taxDataProvider);
  }

  public CHSteuerTotal(ITaxDataProvider taxDataProvider, Locale li) {
    super(taxDataProvider, li);
  }

  /**
   * In Parameters sollen alle benoetigte Parameter sein. Methode setzt in Parameters auch den Out-Parameter
   * Gp.TotalSteuerBetrag.
   */
  public IMethodResult<ISteuerKalkulation> totalSteuerBetrag(final IParameters params) {

    MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
    retval.setResult(new SteuerKalkulation());

    // The calculator writes its warnings straight into this collection, so they end up in the
    // returned result.
    WarningsCollection warnings = retval.getWarnings();

    NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());

    double tmp;
    try {
      tmp = calc.getStaatssteuer(params, warnings);
      // Zero or negative amounts add no part, so components that do not apply leave no entry; each
      // part carries the amount twice with factor 1.0.
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, tmp, 1.0, tmp));
      }

      tmp = calc.getGemeindesteuer(params, warnings);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, tmp, 1.0, tmp));
      }
      tmp = calc.getKirchensteuer(params, warnings);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KirchensteuerGemeinde, tmp, 1.0, tmp));
      }

      tmp = calc.getPersoenlichesteuer(params, warnings);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Personalsteuer, tmp, 1.0, tmp));
      }

      tmp = calc.getFeuerwehrsteuer(params, warnings);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Feuerwehr, tmp, 1.0, tmp));
      }

      tmp = calc.getSpielgewinnsteuer(params, warnings);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Spielgewinnsteuer, tmp, 1.0, tmp));
      }

      tmp = calc.getLiegenschaftssteuer(params, warnings);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Liegenschaftssteuer, tmp, 1.0, tmp));
      }

      // Unlike the other components, this call also receives the result object itself.
      tmp = calc.getVermoegenssteuerErleichterung(params, warnings, retval);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, tmp, 1.0, tmp));
      }

      // Steuerlimite
      CHBelastungsObergrenze maxSteuerCalc = new CHBelastungsObergrenze(getTaxDataProvider(), getLocale());
      // The limit calculator works on the same parameters, not on the parts collected so far. Its
      // warnings are always copied, but its parts only when it succeeded.
      IMethodResult<ISteuerKalkulation> maxSteuerResult = maxSteuerCalc.maximalSteuerLimit(params);

      retval.getWarnings().addAll(maxSteuerResult.getWarnings());

      if (maxSteuerResult.isSucceeded()) {
        for (ISteuerKalkulationTeil teil : maxSteuerResult.getResult().getKalkulationsDetails()) {
          getResult(retval).addTeil(teil);
        }
      }

      tmp = calc.getEinkommenssteuerBund(params, warnings);
      if (tmp > 0.0) {
        getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerBund, tmp, 1.0, tmp));
      }

      // The total is written only when every step before it finished without exception, and
      // nettoSteuerschuld depends on this parameter.
      params.add(new AmountParameter(Gp.TotalSteuerBetrag, retval.getResult().getTotalSteuerBetrag()));

    } catch (TaxCalculationException e) {
      // A TaxCalculationException from any step marks the result as error but keeps the parts
      // already added, and leaves Gp.TotalSteuerBetrag unset.
      retval.setStatusError();
    }
    return retval;
  }

  public IMethodResult<ISteuerKalkulation> nettoSteuerschuld(final IParameters params) {
    MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
    retval.setResult(new SteuerKalkulation());

    WarningsCollection warnings = retval.getWarnings();

    AmountParameter loc = null;
    loc = params.get(Gp.TotalSteuerBetrag, AmountParameter.class);
    // A total already in params is reused as it stands, without recomputing it from the current
    // inputs.
    if (loc == null) {
      // Total noch nicht ermittelte-> zuerst Total ermitteln!
      IMethodResult<ISteuerKalkulation> totalResult = totalSteuerBetrag(params);
      warnings.add(totalResult.getWarnings());
      // On failure the returned result holds no parts, though the warnings of the total run are
      // kept.
      if (!totalResult.isSucceeded()) {
        retval.setStatusError();
        return retval;
      }
      loc = params.get(Gp.TotalSteuerBetrag, AmountParameter.class);
    }

    double totalTaxAmount = loc.getValue();

    getResult(retval).addTeil(
        new SteuerKalkulationTeil(Cpid.TotalSteuerschuld, totalTaxAmount, 1.0, totalTaxAmount));

    loc = params.get(Gp.SteuerAkontoZahlung, AmountParameter.class);
    // Each deduction is entered only when present and above 0, as a negative part: an advance
    // payment of 6000 becomes a part of -6000 next to the positive total.
    if (loc != null && loc.getValue() > 0) {
      double advanceTaxPayments = loc.getValue();
      getResult(retval).addTeil(
          new SteuerKalkulationTeil(
              Cpid.SteuerAkontoZahlung,
              -advanceTaxPayments,
              1.0,
              -advanceTaxPayments));
    }

    loc = params.get(Gp.VerrechnungssteueranspruchSteuerjahr, AmountParameter.class);
    if (loc != null && loc.getValue() > 0) {
      double whTaxClaimTaxYear = loc.getValue();
      getResult(retval).addTeil(
          new SteuerKalkulationTeil(
              Cpid.VerrechnungssteueranspruchSteuerjahr,
              -whTaxClaimTaxYear,
              1.0,
              -whTaxClaimTaxYear));
    }

    loc = params.get(Gp.VerrechnungssteueranspruchVorjahr, AmountParameter.class);
    if (loc != null && loc.getValue() > 0) {
      double whTaxClaimPrevYear = loc.getValue();
      getResult(retval).addTeil(
          new SteuerKalkulationTeil(
              Cpid.VerrechnungssteueranspruchVorjahr,
              -whTaxClaimPrevYear,
              1.0,
              -whTaxClaimPrevYear));
    }

    loc = params.get(Gp.RuechzahlungPauschaleSteueranrechnungDA1, AmountParameter.class);
    if (loc != null && loc.getValue() > 0) {
      double whTaxClaimPrevYear = loc.getValue();
      getResult(retval).addTeil(
          new SteuerKalkulationTeil(
              Cpid.RueckzahlungPauschaleSteueranrechnungDA1,
              -whTaxClaimPrevYear,
              1.0,
              -whTaxClaimPrevYear));
    }

    loc = params.get(Gp.USASteuerschuld, AmountParameter.class);
    if (loc != null && loc.getValue() > 0) {
      double usTaxAmount = loc.getValue();
      getResult(retval).addTeil(
          new SteuerKalkulationTeil(Cpid.USASteuerschuld, -usTaxAmount, 1.0, -usTaxAmount));
    }

    // This parameter is written whenever the total was available, even when no deduction applied
    // and the only part is the total.
    params.add(new AmountParameter(Gp.NettoSteuerschuld, retval.getResult().getTotalSteuerBetrag()));

    return retval;
  }
}
