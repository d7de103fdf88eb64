/*
 * Provides the shared input lookups, rate derivation and rounding rules that the tax calculators
 * extending this class build on, all keyed by Module and tax year. Inputs come from an IParameters
 * set. When an entry is missing, a default is used, a warning is added to the caller's result, and
 * the default is written back with params.add, so the order of calls decides what later lookups
 * see. Profit and capital figures are read from the parts of the VGemeindeSplitJP split, either
 * summed or for one part, under keys chosen by the Vorsteuer or Nachsteuer BerechnungsModell. Rate
 * methods round the base with roundKapital, take a tariff from the provider's module data and
 * divide the tax by the base; satzKapitalKap picks one of them from business type and taxation
 * kind. collectStaatssteuerParts scales a basic tax by a multiplier, regroups its parts and stores
 * profit and capital tax sums back into the parameters.
 */
package com.beltavia.tax.calc.tax.jp;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.BerechnungStatus;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IGenericSteuerKalkulation;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit.IJPTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerKalkulationTeilKategorie;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BerechnungsModellParameter;
import com.beltavia.tax.components.parameters.BerechnungsStatusParameter;
import com.beltavia.tax.components.parameters.BesteuerungsartParameter;
import com.beltavia.tax.components.parameters.BetriebstypParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public abstract class AbstractJPSteuerKalkulator extends AbstractSteuerKalkulator
{
  /**
   * Receives a notice from calculateSteuersatzStaat and calculateSteuersatzBund when the requested
   * tariff is absent; both methods then return a rate of 0.0 rather than failing.
   */
  private static final Logger LOGGER = Logger.getLogger(AbstractJPSteuerKalkulator.class.getName());

  /**
   * Used by getIterationsLimit when no limit is supplied and when the supplied limit lies outside
   * 1 to 1000.
   */
  private static final int DEFAULT_ITERATIONS_LIMIT = 100;

  public AbstractJPSteuerKalkulator(ITaxDataProvider taxDataProvider)
  {
    super(taxDataProvider);
  }

  /**
   * The locale is handed to the base class; getLocale() then supplies it to every warning and
   * error message built in this class.
   */
  public AbstractJPSteuerKalkulator(ITaxDataProvider taxDataProvider, Locale locale)
  {
    super(taxDataProvider, locale);
  }

  /**
   * Reads the taxation kind. When none is supplied, it falls back to OrdentlicheGesellschaft with
   * a MissingDataWarning and writes that fallback into params for later lookups; the BL check
   * below is then skipped.
   */
  protected Besteuerungsart getBestuerungsArt(IMethodResult<?> retval, IParameters params)
  {
    BesteuerungsartParameter bestParam =
       params.get(Gp.Besteuerungsart, BesteuerungsartParameter.class);
    if (bestParam == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBestuerungsArt",
            "std.taxrates.missing.besteuerungsart", getLocale()));
      bestParam = new BesteuerungsartParameter(Besteuerungsart.OrdentlicheGesellschaft);
      params.add(bestParam);
    }
    else
    {
      try
      {
        // getModule or getSteuerjahr may throw MissingDataException; the catch records an error on
        // retval, and the supplied taxation kind is still returned without the BL check.
        Module kanton = params.getModule();
        int steuerJahr = params.getSteuerjahr();

        // Example: module BL, year 2021 and a supplied Holdinggesellschaft give a
        // WrongDataWarning, and OrdentlicheGesellschaft is stored and returned; the same input
        // with year 2019, or with any other module, keeps Holdinggesellschaft.
        if (kanton == Module.BL && steuerJahr >= 2020)
        {
          //
          // Seit Steuerjahr 2020 gibt es im Kanton BL keine spezielle Besteuerungsart mehr für JP
          //
          if (bestParam.getValue() != Besteuerungsart.OrdentlicheGesellschaft)
          {
            addWarning(retval,
               new WrongDataWarning(getClass().getName() + ".getBestuerungsArt",
                  "std.taxrates.wrong.besteuerungsart", getLocale()));
            bestParam =
               new BesteuerungsartParameter(Besteuerungsart.OrdentlicheGesellschaft);
            params.add(bestParam);
          }
        }
      }
      catch (MissingDataException e)
      {
        addError(retval,
           new MissingDataWarning(getClass().getName() + ".totalEinfacheSteuerStaat",
              "std.parameter.missing", getLocale(), e.getParameter().toString()));
      }
    }
    return bestParam.getValue();
  }

  /**
   * A missing GrundstueckBewertung amount adds a MissingDataWarning and yields 0.0, and that 0.0
   * is added to params so later readers of the key get the same substitute.
   */
  protected double getGrundstueckBewertung(IMethodResult<?> retval, IParameters params)
  {
    AmountParameter gswParam = params.get(Gp.GrundstueckBewertung, AmountParameter.class);
    if (gswParam == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getGrundstueckBewertung",
            "std.taxrates.missing.grundstueckbewertung", getLocale()));
      gswParam = new AmountParameter(Gp.GrundstueckBewertung, 0.0);
      params.add(gswParam);
    }
    return gswParam.getValue();
  }

  /**
   * Reads the BruttoEinnhmenausGrosshandelundFabrikation amount with the same pattern, defaulting
   * to 0.0 with its own warning key.
   */
  protected double getBruttoEinnahmenGrosshandel(IMethodResult<?> retval, IParameters params)
  {
    AmountParameter aParam =
       params.get(Gp.BruttoEinnhmenausGrosshandelundFabrikation, AmountParameter.class);
    if (aParam == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBruttoEinnahmenGrosshandel",
            "std.taxrates.missing.bruttoeinnahmen.handel", getLocale()));
      aParam = new AmountParameter(Gp.BruttoEinnhmenausGrosshandelundFabrikation, 0.0);
      params.add(aParam);
    }
    return aParam.getValue();
  }

  /**
   * Reads BruttoEinnahmenSonstiges the same way, defaulting to 0.0 with its own warning key.
   */
  protected double getBruttoEinnahmenSonstiges(IMethodResult<?> retval, IParameters params)
  {
    AmountParameter aParam = params.get(Gp.BruttoEinnahmenSonstiges, AmountParameter.class);
    if (aParam == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBruttoEinnahmenSonstiges",
            "std.taxrates.missing.bruttoeinnahmen.sonstiges", getLocale()));
      aParam = new AmountParameter(Gp.BruttoEinnahmenSonstiges, 0.0);
      params.add(aParam);
    }
    return aParam.getValue();
  }

  /**
   * Total taxable equity is the sum over every part of the split, so a split without parts gives
   * 0.0. A missing split throws MissingDataException from getGemeindeSplit, which this method
   * passes on.
   */
  protected double getSteuerbaresEigenkapital(IMethodResult<?> retval, IParameters params)
     throws MissingDataException
  {
    GGp gp = GGp.SteuerbaresEigenKapital;
    // Steuerbares Gesamkapital
    double eigenkapital = 0;
    IJPGemeindeSplit split = getGemeindeSplit(params);
    for (IJPTeil teil : split.getTeilen())
    {
      AmountGParameter steuerbaresEigenKapitalParameter =
         teil.p().get(gp, AmountGParameter.class);
      // Each part that lacks the amount adds its own warning and gets a 0.0 entry, so three such
      // parts add three warnings on the first call; the entry is added through teil.p(), not to
      // params.
      if (steuerbaresEigenKapitalParameter == null)
      {
        addWarning(retval,
           new MissingDataWarning(getClass().getName() + ".getSteuerbaresEigenkapital",
              "std.taxrates.missing.steuerbares.eigenkapital", getLocale()));
        steuerbaresEigenKapitalParameter = new AmountGParameter(gp, 0.0);
        teil.p().add(steuerbaresEigenKapitalParameter);
      }
      eigenkapital += steuerbaresEigenKapitalParameter.getValue();
    }
    return eigenkapital;
  }

  /**
   * Reads the amount of one given part only and never touches the split, so this overload cannot
   * throw MissingDataException; its handling of a missing value matches the summing overload.
   */
  protected double getSteuerbaresEigenkapital(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeindeTeil)
  {
    GGp gp = GGp.SteuerbaresEigenKapital;
    // Steuerbares Gesamtkapital auf Gemeinde-Ebene
    AmountGParameter steuerbaresEigenKapitalParameter =
       gemeindeTeil.p().get(gp, AmountGParameter.class);
    if (steuerbaresEigenKapitalParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getSteuerbaresEigenkapital",
            "std.taxrates.missing.steuerbares.eigenkapital", getLocale()));

      steuerbaresEigenKapitalParameter = new AmountGParameter(gp, 0.0);
      gemeindeTeil.p().add(steuerbaresEigenKapitalParameter);
    }
    return steuerbaresEigenKapitalParameter.getValue();
  }

  /**
   * Sums the reduced-rate taxable equity over all parts like getSteuerbaresEigenkapital, but a
   * missing amount is taken as 0.0 without any warning, and retval is not used.
   */
  protected double getSteuerbaresEigenkapitalReduzierterSatz(IMethodResult<?> retval,
     IParameters params) throws MissingDataException
  {
    GGp gp = GGp.SteuerbaresEigenKapitalReduzierterSatz;
    // Steuerbares Gesamkapital
    double eigenkapital = 0;
    IJPGemeindeSplit split = getGemeindeSplit(params);
    for (IJPTeil teil : split.getTeilen())
    {
      AmountGParameter steuerbaresEigenKapitalParameter =
         teil.p().get(gp, AmountGParameter.class);
      if (steuerbaresEigenKapitalParameter == null)
      {
        // kein warning ausgeben
        steuerbaresEigenKapitalParameter = new AmountGParameter(gp, 0.0);
        teil.p().add(steuerbaresEigenKapitalParameter);
      }
      eigenkapital += steuerbaresEigenKapitalParameter.getValue();
    }
    return eigenkapital;
  }

  /**
   * Reduced-rate equity of one given part, again defaulting to 0.0 for that part without a
   * warning.
   */
  protected double getSteuerbaresEigenkapitalReduzierterSatz(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeindeTeil)
  {
    GGp gp = GGp.SteuerbaresEigenKapitalReduzierterSatz;
    // Steuerbares Gesamtkapital auf Gemeinde-Ebene
    AmountGParameter steuerbaresEigenKapitalParameter =
       gemeindeTeil.p().get(gp, AmountGParameter.class);
    if (steuerbaresEigenKapitalParameter == null)
    {
      // kein warning ausgeben
      steuerbaresEigenKapitalParameter = new AmountGParameter(gp, 0.0);
      gemeindeTeil.p().add(steuerbaresEigenKapitalParameter);
    }
    return steuerbaresEigenKapitalParameter.getValue();
  }

  /**
   * Passes taxYear -1, which fails the BE test for 2021 or later, so BE yields Gemeinde_NP through
   * this overload; for every other module the year is not consulted.
   */
  protected SteuerfussTyp fussTypGemeindeJur(Module kanton, Besteuerungsart art, boolean isKapital)
  {
    return fussTypGemeindeJur(kanton, art, isKapital, -1);
  }

  /**
   * Chooses the multiplier type for the municipal tax. For a few modules the result also depends
   * on isKapital, the taxation kind or the year. Every module without a special branch, including
   * those listed just before default, yields Gemeinde_NP.
   */
  protected SteuerfussTyp fussTypGemeindeJur(Module kanton, Besteuerungsart art, boolean isKapital,
     int taxYear)
  {
    switch (kanton)
    {

    // Kantone mit Spezialfall bei JP
    case BE:
      // Example: BE with taxYear 2021 gives Gemeinde_JP, and with taxYear 2020 gives Gemeinde_NP.
      if (taxYear >= 2021)
        return SteuerfussTyp.Gemeinde_JP;
      else
        // Erst ab 2021 gibt es auf Gemeindeebene Gemeindesteuer JP
        return SteuerfussTyp.Gemeinde_NP;
    case BL:
      // BL separates capital from profit: Kapital_JP for capital and Ertrag_JP otherwise, whatever
      // the year or taxation kind.
      if (isKapital)
        return SteuerfussTyp.Kapital_JP;
      else
        return SteuerfussTyp.Ertrag_JP;
    case UR:
      // For UR, only capital gets its own type, Kapital_JP; profit falls back to Gemeinde_NP.
      if (isKapital)
        return SteuerfussTyp.Kapital_JP;
      else
        return SteuerfussTyp.Gemeinde_NP;
    case SH:
      return SteuerfussTyp.Gemeinde_JP;
    case SO:
      // SO depends on the taxation kind: OrdentlicheGesellschaft maps to Gemeinde_JP, and any
      // other kind maps to Holding.
      if (art == Besteuerungsart.OrdentlicheGesellschaft)
        return SteuerfussTyp.Gemeinde_JP;
      else
        return SteuerfussTyp.Holding;
    case SZ:
    case TG:
      return SteuerfussTyp.Gemeinde_JP;

      // Kantone mit Spezialfall bei JP und Kapitalsteuer
    case VS:
     // VS takes the same choice as UR: Kapital_JP for capital, Gemeinde_NP otherwise.
     if (isKapital)
         return SteuerfussTyp.Kapital_JP;
      else
        return SteuerfussTyp.Gemeinde_NP;
    case FR:
      return SteuerfussTyp.Gemeinde_JP;

      // Kantone mit Nicht-Spezialfall bei JP
    case AG:
    case AI:
    case AR:
    case BS:
    case GE:
    case GL:
    case GR:
    case JU:
    case LU:
    case NE:
    case NW:
    case OW:
    case SG:
    case TI:
    case VD:
    case ZG:
    case ZH:
    default:
      return SteuerfussTyp.Gemeinde_NP;
    }
  }

  /**
   * Returns the factor by which a multiplier value is scaled per module; taxYear is unused and
   * fussType matters only for BL. For BL with Kapital_JP the factor is 0.001, so scaling 150 gives
   * 0.15. Any other BL type and any unlisted module use 0.01, giving 1.5. BE, AR, JU, LU, NW and
   * OW use 1.0.
   */
  protected double fussFaktor(Module kanton, int taxYear, SteuerfussTyp fussType)
  {
    switch (kanton)
    {
    case BE:
    case AR:
        return 1.00;
    case JU:
    case LU:
    case NW:
    case OW:
      return 1.0;
    case BL:
      if (fussType == SteuerfussTyp.Kapital_JP)
        return 0.001;
      else
        return 0.01;
    default:
      return 0.01;
    }
  }

  /**
   * Returns the capital tax rate. A missing business type defaults to
   * KapitalgesellschaftOderGenossenschaft, which dispatches on the taxation kind; every other
   * business type takes the rate from satzKapitalVerein.
   */
  protected double satzKapitalKap(MethodResult<?> retval, Module kanton, int steuerjahr,
     IParameters params) throws MissingDataException
  {
    Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
    // The chosen rate method fills this result holder. Its result becomes the return value, but
    // only its warnings are copied to retval; it starts at 0.0.
    MethodResult<Double> tmp = new MethodResult<Double>();
    tmp.setResult(0.0);

    if (betriebsTyp == Betriebstyp.KapitalgesellschaftOderGenossenschaft)
    {
      Besteuerungsart art = getBestuerungsArt(retval, params);

      // Applies the same BL rule as getBestuerungsArt, but uses the kanton and steuerjahr
      // arguments instead of the values in params.
      if (kanton == Module.BL && steuerjahr >= 2020)
        // seit 2020 gibt es im Kanton BL keine spezielle Besteuerungsart mehr für JP
        art = Besteuerungsart.OrdentlicheGesellschaft;

      switch (art)
      {
      case OrdentlicheGesellschaft:
      {
        satzKapitalOrdentlich(tmp, kanton, steuerjahr, params);
        retval.getWarnings().addAll(tmp.getWarnings());
        return tmp.getResult().doubleValue();
      }

      case Holdinggesellschaft:
      {
        satzKapitalHolding(tmp, kanton, steuerjahr, params);
        retval.getWarnings().addAll(tmp.getWarnings());
        return tmp.getResult().doubleValue();
      }

      case Domizilgesellschaft:

      {
        satzKapitalDomizil(tmp, kanton, steuerjahr, params);
        retval.getWarnings().addAll(tmp.getWarnings());
        return tmp.getResult().doubleValue();
      }
      case Verwaltungsgesellschaft:
      // Verwaltungsgesellschaft and GemischteGesellschaft share the mixed-company rate.
      case GemischteGesellschaft:
      {
        satzKapitalGemischt(tmp, kanton, steuerjahr, params);
        retval.getWarnings().addAll(tmp.getWarnings());
        return tmp.getResult().doubleValue();
      }

      default:
        break;
      }
      // Reached only for a taxation kind without a case above; the rate is then 0.0 and no warning
      // is added.
      return 0.0;
    }
    else
    {
      satzKapitalVerein(tmp, kanton, steuerjahr, params);
      retval.getWarnings().addAll(tmp.getWarnings());
      return tmp.getResult().doubleValue();
    }
  }

  /**
   * Reads the business type. When it is missing, it defaults to
   * KapitalgesellschaftOderGenossenschaft with a warning and stores that default in params.
   */
  protected Betriebstyp getBetriebsTyp(IMethodResult<?> retval, IParameters params)
  {
    BetriebstypParameter betrTypParam =
       params.get(Gp.BetriebsTyp, BetriebstypParameter.class);
    if (betrTypParam == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBetriebsTyp",
            "std.taxrates.missing.betriebstyp", getLocale()));
      betrTypParam =
         new BetriebstypParameter(Betriebstyp.KapitalgesellschaftOderGenossenschaft);
      params.add(betrTypParam);
    }
    return betrTypParam.getValue();
  }

  /**
   * Computes the ordinary capital rate into retval. Most listed modules apply Kapital_Ordentlich
   * to the rounded, summed taxable equity. VS, LU and GR use the rate-determining equity instead,
   * GE returns a fixed rate, and UR and any unlisted module get 0.0.
   */
  protected void satzKapitalOrdentlich(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    double satz = 0.0;
    try
    {
      switch (kanton)
      {
      case BE:
      case BL:
      case SH:
      case FR:
      case SO:
      case TG:
      case SZ:
      case AR:
      case JU:
      case NW:
      case OW:
      case AG:
      case AI:
      case BS:
      case GL:
      case NE:
      case SG:
      case TI:
      case VD:
      case ZG:
      case ZH:
      {
        // The base is rounded with roundKapital before the tariff is read, so the average rate is
        // taken at the rounded amount, not the exact one.
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSteuerbaresEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Ordentlich, steuerbar_eigenkapital, kanton, taxYear, false);
        break;
      }

      case VS:
      case LU:
      case GR:
      {
        // getSatzbestimmendesEigenkapital uses the stored SatzbestimmendesEigenKapital amount when
        // present, and otherwise the summed taxable equity.
        double gesamk_eigenkapital = roundKapital(kanton, taxYear,
           getSatzbestimmendesEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Ordentlich, gesamk_eigenkapital, kanton, taxYear, false);
        break;
      }

      case GE:
      {
        double steuerbarer_reingewinn = getSteuerbarerReingewinnStaat(retval, params);
        // GE does not use the tariff tables; the rate comes from satzKapital_GE.
        satz = satzKapital_GE(steuerbarer_reingewinn);
        break;
      }

      case UR:
      default:
        satz = 0.0;
        break;
      }
    }
    catch (TaxCalculationException e)
    {
      // getModuleData throws TaxCalculationException when the provider has no data for the year.
      // It is reported as a CalculationError among retval's warnings, and the rate stays 0.0.
      // MissingDataException, thrown when the split is missing, is not caught here and reaches the
      // caller.
      retval.addWarning(new CalculationError(getClass().getName()
         + ".satzKapitalOrdentlich", "std.state.tax.error.calculating.capital.rate",
         getLocale(), e.getMessage()));
    }
    // Runs on both the normal path and the caught path, so retval carries a rate whenever the
    // method returns normally.
    retval.setResult(satz);
  }

  /**
   * Computes the rate for the reduced-rate equity share with the Kapital_Reduzierter_Satz tariff.
   * Every listed module, GE included, takes the same steps, and an unlisted module gets 0.0. With
   * no reduced-rate amounts the base is 0.0, and calculateSteuersatzStaat returns 0.0.
   */
  protected void satzKapitalReduziert(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    double satz = 0.0;
    try
    {
      switch (kanton)
      {
      case BE:
      case BL:
      case UR:
      case SH:
      case FR:
      case SO:
      case TG:
      case SZ:
      case VS:
      case AR:
      case JU:
      case LU:
      case NW:
      case OW:
      case AG:
      case AI:
      case BS:
      case GL:
      case NE:
      case SG:
      case TI:
      case VD:
      case ZG:
      case ZH:
      case GR:
      {
        // Kapitalsteuersatz für steuerbares Eigenkapital zum reduzierten Satz
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSteuerbaresEigenkapitalReduzierterSatz(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Reduzierter_Satz, steuerbar_eigenkapital, kanton, taxYear, false);
        break;
      }

      case GE:
      {
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSteuerbaresEigenkapitalReduzierterSatz(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Reduzierter_Satz, steuerbar_eigenkapital, kanton, taxYear, false);

        break;
      }

      default:
        satz = 0.0;
        break;
      }
    }
    catch (TaxCalculationException e)
    {
      retval.addWarning(new CalculationError(getClass().getName()
         + ".satzKapitalOrdentlich", "std.state.tax.error.calculating.capital.rate",
         getLocale(), e.getMessage()));
    }
    retval.setResult(satz);
  }

  /**
   * Applies the Kapital_Erlecihterung_Satz tariff to the rounded rate-determining equity for every
   * listed module, and unlisted modules get 0.0. Unlike satzKapitalReduziert, the base is the
   * whole rate-determining equity, not a separate share.
   */
  protected void satzKapitalErleichterung(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    double satz = 0.0;
    try
    {
      switch (kanton)
      {
      case BE:
      case BL:
      case UR:
      case SH:
      case FR:
      case SO:
      case TG:
      case SZ:
      case VS:
      case AR:
      case JU:
      case LU:
      case NW:
      case OW:
      case AG:
      case AI:
      case BS:
      case GL:
      case NE:
      case SG:
      case TI:
      case VD:
      case ZG:
      case ZH:
      case GR:
      case GE:
      {
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSatzbestimmendesEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Erlecihterung_Satz, steuerbar_eigenkapital, kanton, taxYear, false);

        break;
      }

      default:
        satz = 0.0;
        break;
      }
    }
    catch (TaxCalculationException e)
    {
      retval.addWarning(new CalculationError(getClass().getName()
         + ".satzKapitalOrdentlich", "std.state.tax.error.calculating.capital.rate",
         getLocale(), e.getMessage()));
    }
    retval.setResult(satz);
  }

  /**
   * Reads a rate from the Sozialabgabe_Satz tariff for every listed module, based on the
   * rate-determining state profit; unlisted modules get 0.0.
   */
  protected void satzSozialsteuer(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    double satz = 0.0;
    try
    {
      switch (kanton)
      {
      case BE:
      case BL:
      case UR:
      case SH:
      case FR:
      case SO:
      case TG:
      case SZ:
      case VS:
      case AR:
      case JU:
      case LU:
      case NW:
      case OW:
      case AG:
      case AI:
      case BS:
      case GL:
      case NE:
      case SG:
      case TI:
      case VD:
      case ZG:
      case ZH:
      case GR:
      case GE:
      {
        // Satz auf Basis des satzbestimmenden Reingewinns
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSatzbestimmenderReingewinnStaat(retval, params));

        // The profit base was rounded with roundKapital, the capital rounding rule. The lookup
        // then runs with isGewinn false, so trimKapitalSatz, not trimGewinnSatz, finishes the
        // rate.
        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Sozialabgabe_Satz, steuerbar_eigenkapital, kanton, taxYear, false);

        break;
      }

      default:
        satz = 0.0;
        break;
      }
    }
    catch (TaxCalculationException e)
    {
      retval.addWarning(new CalculationError(getClass().getName()
         + ".satzKapitalOrdentlich", "std.state.tax.error.calculating.capital.rate",
         getLocale(), e.getMessage()));
    }
    retval.setResult(satz);
  }

  // Holding company
  protected void satzKapitalHolding(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    // Computes the holding-company capital rate with the Kapital_Holding tariff for every module.
    // BE and SO base it on rate-determining equity, and all others on the summed taxable equity.
    double basis_eigenkapital = 0.0;
    switch (kanton)
    {
    // Sonderfallregelung beim Kapitalsteuersatz von Holdinggesellschaften
    case BE:
    case SO:
      basis_eigenkapital = getSatzbestimmendesEigenkapital(retval, params);
      break;
    default:
      basis_eigenkapital = getSteuerbaresEigenkapital(retval, params);
      break;
    }
    // Rounding happens outside the try, so only the tariff lookup is covered by the catch;
    // MissingDataException from the equity getters propagates.
    basis_eigenkapital = roundKapital(kanton, taxYear, basis_eigenkapital);

    double satz = 0.0;
    try
    {
      satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
         Tarif.Kapital_Holding, basis_eigenkapital, kanton, taxYear, false);
    }
    catch (TaxCalculationException e)
    {
      retval.addWarning(
         new CalculationError(getClass().getName() + ".satzKapitalHolding",
            "std.state.tax.error.calculating.capital.rate", getLocale(), e.getMessage()));
    }
    retval.setResult(satz);
  }

  /**
   * BL, OW, VD and ZG have their own Kapital_Domizil tariff, applied to the rounded, summed
   * taxable equity. Every other module is passed to satzKapitalHolding, which then fills retval.
   */
  protected void satzKapitalDomizil(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    switch (kanton)
    {
    case BL:
    case OW:
    case VD:
    case ZG:
    {
      double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
         getSteuerbaresEigenkapital(retval, params));

      double satz = 0.0;
      try
      {
        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Domizil, steuerbar_eigenkapital, kanton, taxYear, false);
      }
      catch (TaxCalculationException e)
      {
        retval.addWarning(
           new CalculationError(getClass().getName() + ".satzKapitalDomizil",
              "std.state.tax.error.calculating.capital.rate", getLocale(), e.getMessage()));
      }
      retval.setResult(satz);

      break;
    }

    // übrige Kantone wie Holdinggesellschaften
    case UR:
    case AI:
    case AR:
    case VS:
    case TG:
    default:
      satzKapitalHolding(retval, kanton, taxYear, params);
      break;
    }
  }

  // Immobilien-Investmentfond
  protected void satzKapitalImmobilienInvestmentFond(MethodResult<Double> retval, Module kanton,
     int taxYear, IParameters params) throws MissingDataException
  {
    // Applies the Kapital_ImmobilienInvestmentFond_Satz tariff to the rounded, summed taxable
    // equity, with no distinction by module; a failed lookup leaves 0.0 and adds a warning with
    // its own message key.
    double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
       getSteuerbaresEigenkapital(retval, params));

    double satz = 0.0;
    try
    {
      satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
         Tarif.Kapital_ImmobilienInvestmentFond_Satz, steuerbar_eigenkapital, kanton,
         taxYear, false);
    }
    catch (TaxCalculationException e)
    {
      retval.addWarning(new CalculationError(getClass().getName()
         + ".satzKapitalImmobilienInvestmentFond",
         "std.state.tax.error.calculating.capitalImmobilienInvestmentFond.rate", getLocale(),
         e.getMessage()));
    }
    retval.setResult(satz);
  }

  // Ordentliche Vereine
  protected void satzKapitalVerein(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    // Computes the capital rate for business types other than
    // KapitalgesellschaftOderGenossenschaft. Most listed modules use Kapital_Verein on taxable
    // equity, several apply thresholds, year rules or the VermoegenGrundtarif tariff, and unlisted
    // modules get 0.0. Every threshold is compared against the value after roundKapital.
    double satz = 0.0;
    try
    {
      switch (kanton)
      {
      case BE:
      case BL:
      case SH:
      case FR:
      case SO:
      case TG:
      case AR:
      case JU:
      case OW:
      case AG:
      case AI:
      case BS:
      case GL:
      case NE:
      case SG:
      case TI:
      case ZG:
      case ZH:
      {
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSteuerbaresEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Verein, steuerbar_eigenkapital, kanton, taxYear, false);

        break;
      }
      // GR, LU and GE apply the same tariff to rate-determining equity instead of taxable equity;
      // each has its own branch, but the steps are identical.
      case GR:
      {
        double gesamt_eigenkapital = roundKapital(kanton, taxYear,
           getSatzbestimmendesEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Verein, gesamt_eigenkapital, kanton, taxYear, false);

        break;
      }
      case LU:
      {
        double gesamt_eigenkapital = roundKapital(kanton, taxYear,
           getSatzbestimmendesEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Verein, gesamt_eigenkapital, kanton, taxYear, false);

        break;
      }
      case NW:
      {
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSteuerbaresEigenkapital(retval, params));

        // Below 100000 the rate stays at its initial 0.0. From 100000 upward the Kapital_Verein
        // tariff is applied to the whole amount.
        if (steuerbar_eigenkapital >= 100000)
        {
          satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
             Tarif.Kapital_Verein, steuerbar_eigenkapital, kanton, taxYear, false);
        }
        break;
      }
      case GE:
      {
        // Kapitalsteuer Vereine
        double gesamt_eigenkapital = roundKapital(kanton, taxYear,
           getSatzbestimmendesEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Verein, gesamt_eigenkapital, kanton, taxYear, false);

        break;
      }
      case UR:
        // From 2020 UR sets 0.0 without reading any equity, so no equity warnings arise. Before
        // 2020 the VermoegenGrundtarif tariff applies from a rate-determining equity of 100000,
        // and below that the rate is 0.0.
        if (taxYear >= 2020)
          satz = 0.0;
        else
        {
          double gesamt_eigenkapital = roundKapital(kanton, taxYear,
             getSatzbestimmendesEigenkapital(retval, params));
          if (gesamt_eigenkapital >= 100000)
            // Satz gemäss Grundtarif
            satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
               Tarif.VermoegenGrundtarif, gesamt_eigenkapital, kanton, taxYear, false);
        }
        break;
      case SZ:
      {
        double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
           getSteuerbaresEigenkapital(retval, params));

        // SZ uses fixed rates instead of a tariff. At or above 300000 of taxable equity the rate
        // is 0.0004 before 2020 and 0.00003 from 2020; below that it is 0.0. Because this branch
        // never calls getModuleData, a missing tax-data year causes no error here.
        if (steuerbar_eigenkapital >= 300000)
        {
          if (taxYear < 2020)
            satz = 0.0004;
          else
          {
            satz = 0.00003;
          }
        }
        break;
      }
      case VS:
      {
        // VS applies the VermoegenGrundtarif tariff to rate-determining equity with no threshold.
        double gesamt_eigenkapital = roundKapital(kanton, taxYear,
           getSatzbestimmendesEigenkapital(retval, params));

        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.VermoegenGrundtarif, gesamt_eigenkapital, kanton, taxYear, false);

        break;
      } // vermögensgrundtarif über gesamtkapital
      case VD:
      {
        // Before 2010 VD uses Kapital_Verein with no threshold. From 2010 the VermoegenGrundtarif
        // tariff applies only from 50000 of taxable equity, so 49000 after rounding yields 0.0.
        if (taxYear < 2010)
        {
          double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
             getSteuerbaresEigenkapital(retval, params));

          satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
             Tarif.Kapital_Verein, steuerbar_eigenkapital, kanton, taxYear, false);
        }
        else
        {
          double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
             getSteuerbaresEigenkapital(retval, params));

          if (steuerbar_eigenkapital >= 50000)
          {
            satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
               Tarif.VermoegenGrundtarif, steuerbar_eigenkapital, kanton, taxYear, false);
          }
        }

        break;
      }

      default:
        satz = 0.0;
        break;
      }
    }
    catch (TaxCalculationException e)
    {
      retval.addWarning(new CalculationError(getClass().getName() + ".satzKapitalVerein",
         "std.state.tax.error.calculating.capital.rate", getLocale(), e.getMessage()));
    }
    retval.setResult(satz);
  }

  /**
   * Computes the mixed-company rate. BL, BS, VD and ZG use the Kapital_Gemischt tariff, AR reuses
   * the ordinary rate above a threshold, and all other modules are passed to satzKapitalHolding.
   */
  protected void satzKapitalGemischt(MethodResult<Double> retval, Module kanton, int taxYear,
     IParameters params) throws MissingDataException
  {
    double satz = 0.0;

    switch (kanton)
    {
    case BL:
    case BS:
    case VD:
    case ZG:

    {
      double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
         getSteuerbaresEigenkapital(retval, params));

      try
      {
        satz = calculateSteuersatzStaat(getModuleData(kanton, taxYear),
           Tarif.Kapital_Gemischt, steuerbar_eigenkapital, kanton, taxYear, false);
      }
      catch (TaxCalculationException e)
      {
        retval.addWarning(new CalculationError(getClass().getName()
           + ".satzKapitalGemischt", "std.state.tax.error.calculating.capital.rate",
           getLocale(), e.getMessage()));
      }
      retval.setResult(satz);

      break;
    }
    case AR:
    // ordentlicher Kapitalsatz ab einem steuerbaren Eigenkapital von 50'000, sonst 0
    {
      double steuerbar_eigenkapital = roundKapital(kanton, taxYear,
         getSteuerbaresEigenkapital(retval, params));
      // Example: AR with 40000 of rounded taxable equity gets 0.0. With 60000,
      // satzKapitalOrdentlich reads the equity again and sets the rate in retval.
      if (steuerbar_eigenkapital >= 50000)
        satzKapitalOrdentlich(retval, kanton, taxYear, params);
      else
        retval.setResult(0.0);
      break;
    }

    case OW:
    case UR:
    default:
      satzKapitalHolding(retval, kanton, taxYear, params);
      break;
    }
  }

  /**
   * Turns a tariff into an average rate: the tax the tariff gives for betrag is divided by betrag,
   * then trimmed per module. For example, a tariff giving 3000 for 200000 yields 0.015. Tariffs
   * marked special supply the amount through getSatz, the others through getSteuerbetrag; either
   * way the division happens here.
   */
  protected double calculateSteuersatzStaat(IModuleData moduleTaxRates, Tarif tarif,
     double betrag, Module kanton, int steuerJahr, boolean isGewinn)
  {
    // The sign of betrag is dropped, so -200000 is rated like 200000. A zero base skips the lookup
    // and the division and returns 0.0, which avoids dividing by zero.
    betrag = Math.abs(betrag);
    if (betrag > 0)
    {
      ITarif trf = moduleTaxRates.getTarif(tarif);
      if (trf != null)
      {
        if (trf.isSpecial())
        {
          if (isGewinn)
            return trimGewinnSatz(trf.getSatz(betrag) / betrag, kanton, steuerJahr);
          else
            return trimKapitalSatz(trf.getSatz(betrag) / betrag, kanton, steuerJahr);
        }
        else
        {
          if (isGewinn)
            return trimGewinnSatz(trf.getSteuerbetrag(betrag) / betrag, kanton, steuerJahr);
          else
            return trimKapitalSatz(trf.getSteuerbetrag(betrag) / betrag, kanton, steuerJahr);
        }
      }
      else
        LOGGER.warning("Tarif " + tarif + " is not defined for Kanton "
           + moduleTaxRates.getModule().toString());
    }
    return 0.0;
  }

  /**
   * LU and GE pass the capital rate through Round.roundToScale with scale 7; every other module
   * returns the rate unchanged. steuerJahr is not consulted.
   */
  protected double trimKapitalSatz(double satz, Module kanton, int steuerJahr)
  {
    switch (kanton)
    {
    case LU:
    case GE:
      return Round.roundToScale(satz, 7);
    default:
      return satz;
    }
  }

  /**
   * Profit rates go through Round.floorToScale with scale 6 for GE and Round.roundToScale with
   * scale 6 for every other module. BS and JU are listed but take the default path.
   */
  protected double trimGewinnSatz(double satz, Module kanton, int steuerJahr)
  {
    switch (kanton)
    {
    case GE:
      return Round.floorToScale(satz, 6);
    case BS:
    case JU:
    default:
      return Round.roundToScale(satz, 6);
    }
  }

  /**
   * Federal form of calculateSteuersatzStaat, with the same sign and zero handling and the same
   * special-tariff split. The tariff comes from getFederalTarif(), and no trimming per module
   * follows.
   */
  protected double calculateSteuersatzBund(ITaxRates rates, Tarif tarif,
     double betrag)
  {
    betrag = Math.abs(betrag);
    if (betrag > 0)
    {
      ITarif trf = rates.getFederalTarif().getTarif(tarif);
      if (trf != null)
      {
        if (trf.isSpecial())
        {
          return trf.getSatz(betrag) / betrag;
        }
        else
          return trf.getSteuerbetrag(betrag) / betrag;
      }
      else
        LOGGER.warning("Tarif " + tarif + " is not defined on federal level.");
    }
    return 0.0;
  }

  /**
   * Returns the module's data for the year. When the provider has no data for taxYear, it throws
   * TaxCalculationException, which the rate methods in this class catch and report as a
   * CalculationError.
   */
  protected IModuleData getModuleData(Module kanton, int taxYear) throws TaxCalculationException
  {
    ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
    if (rates != null)
      return rates.getModuleData(kanton);
    throw new TaxCalculationException(
       "taxdata for year " + taxYear + " is not found in the classpath");
  }

  /**
   * Sums the taxable state profit over all parts of the split, reading the Nachsteuer key under
   * that model and the plain key otherwise. A missing part value adds a warning that carries
   * teil.getGemeindeId() and is stored as 0.0. Unlike the per-part overload, no GE deduction
   * happens here.
   */
  protected double getSteuerbarerReingewinnStaat(IMethodResult<?> retval,
     IParameters params) throws MissingDataException
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    GGp gp = GGp.SteuerbarerReingewinnStaat;
    if (model == BerechnungsModell.Nachsteuer)
      gp = GGp.SteuerbarerReingewinnStaatNachSteuern;
    double reingewinn = 0;
    IJPGemeindeSplit split = getGemeindeSplit(params);
    for (IJPTeil teil : split.getTeilen())
    {
      AmountGParameter steuerbarerReingewinnParameter =
         teil.p().get(gp, AmountGParameter.class);
      if (steuerbarerReingewinnParameter == null)
      {
        addWarning(retval,
           new MissingDataWarning(getClass().getName() + ".getSteuerbarerReingewinnStaat",
              "std.taxrates.missing.steuerbarer.reingewinn", getLocale(),
              teil.getGemeindeId()));
        steuerbarerReingewinnParameter = new AmountGParameter(gp, 0.0);
        teil.p().add(steuerbarerReingewinnParameter);
      }
      reingewinn += steuerbarerReingewinnParameter.getValue();
    }
    return reingewinn;
  }

  /**
   * Reads one part's profit taxed at the regular rate, keyed by the calculation model. For GE, the
   * tax-free profit from getSteuerfreieGewinnStaat is subtracted and the result is floored at 0.0.
   */
  protected double getSteuerbarerReingewinnZumRegularSatzStaat(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeindeTeil)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    GGp gp = GGp.SteuerbarerReingewinnZumRegularSatzStaat;
    if (model == BerechnungsModell.Nachsteuer)
      gp = GGp.SteuerbarerReingewinnZumRegularSatzStaatNachSteuern;

    AmountGParameter steuerbarerReingewinnParameter =
       gemeindeTeil.p().get(gp, AmountGParameter.class);
    if (steuerbarerReingewinnParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".n",
            "std.taxrates.missing.steuerbarer.reingewinn.regular", getLocale(),
            gemeindeTeil.getGemeindeId()));
      steuerbarerReingewinnParameter = new AmountGParameter(gp, 0.0);
      gemeindeTeil.p().add(steuerbarerReingewinnParameter);
    }

    try{
      if(params.getModule()==Module.GE)
      {
        // GE: der steuerfreie Reingewinnanteil wird abgezogen, mindestens 0
      double steuerFreiReingewinnStaat = getSteuerfreieGewinnStaat(retval, params, gemeindeTeil);
      // Example: 120000 of regular profit with 20000 tax-free gives 100000; 15000 with 20000
      // tax-free gives 0.0, not -5000.
      double tmp =steuerbarerReingewinnParameter.getValue()- steuerFreiReingewinnStaat;
      if(tmp < 0)
        tmp = 0;
      return tmp; 
      }
    }
    catch (MissingDataException e){ }
    // Returned for every module other than GE, and also when params.getModule() throws, because
    // that exception is caught and the unadjusted value is kept.
    return steuerbarerReingewinnParameter.getValue();
  }

  /**
   * Taxable state profit of one part, with the same model-dependent key, missing-value handling
   * and GE tax-free deduction as the regular-rate getter above.
   */
  protected double getSteuerbarerReingewinnStaat(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeindeTeil)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    GGp gp = GGp.SteuerbarerReingewinnStaat;
    if (model == BerechnungsModell.Nachsteuer)
      gp = GGp.SteuerbarerReingewinnStaatNachSteuern;

    AmountGParameter steuerbarerReingewinnParameter =
       gemeindeTeil.p().get(gp, AmountGParameter.class);
    if (steuerbarerReingewinnParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getSteuerbarerReingewinnStaat",
            "std.taxrates.missing.steuerbarer.reingewinn", getLocale(),
            gemeindeTeil.getGemeindeId()));
      steuerbarerReingewinnParameter = new AmountGParameter(gp, 0.0);
      gemeindeTeil.p().add(steuerbarerReingewinnParameter);
    }

    try{
      if(params.getModule()==Module.GE)
      {
        // GE: der steuerfreie Reingewinnanteil wird abgezogen, mindestens 0
      double steuerFreiReingewinnStaat = getSteuerfreieGewinnStaat(retval, params, gemeindeTeil);
      double tmp =steuerbarerReingewinnParameter.getValue()- steuerFreiReingewinnStaat;
      if(tmp < 0)
        tmp = 0;
      return tmp; 
      }
    }
    catch (MissingDataException e){ }
    return steuerbarerReingewinnParameter.getValue();
  }

  /**
   * Returns the amount of profit that direct or indirect originated from a license.
   */
  protected double getSteuerbarerLizenzboxGewinn(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeindeTeil)
  {
    // The Nachsteuer key is used under that model; a missing amount warns with the part's
    // getGemeindeId() and is stored as 0.0 for that part.
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    GGp gp = GGp.SteuerbarerLizenzboxGewinn;
    if (model == BerechnungsModell.Nachsteuer)
      gp = GGp.SteuerbarerLizenzboxGewinnNachSteuern;

    AmountGParameter steuerbarerGewinnParameter =
       gemeindeTeil.p().get(gp, AmountGParameter.class);
    if (steuerbarerGewinnParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getSteuerbarerLizenzboxGewinn",
            "std.taxrates.missing.steuerbarer.lizenzbox.gewinn", getLocale(),
            gemeindeTeil.getGemeindeId()));
      steuerbarerGewinnParameter = new AmountGParameter(gp, 0.0);
      gemeindeTeil.p().add(steuerbarerGewinnParameter);
    }
    return steuerbarerGewinnParameter.getValue();
  }

  /**
   * The split is required: without it a MissingDataException naming VGemeindeSplitJP is thrown,
   * and every summing getter in this class passes it on.
   */
  protected IJPGemeindeSplit getGemeindeSplit(IParameters params) throws MissingDataException
  {
    JPGemeindeSplitParameter split = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
    if (split == null)
      throw new MissingDataException(Gp.VGemeindeSplitJP,
         getString("jp.error.missing.gemeinde.split"));
    return split.getValue();
  }

  /**
   * Gives one part's share of the total state profit. Example: parts of 50000 and 150000 give this
   * part 50000 / 200000 = 0.25. When the total is 0.0,
   * JPSteuerrechner.getSimpleGemeindeWeight(params) is returned instead.
   */
  protected double getGemeindeFactorGewinn(IMethodResult<?> retval, IParameters params,
     IJPTeil part) throws MissingDataException
  {
    double total = getSteuerbarerReingewinnStaat(retval, params);
    final double gemeideTeil = getSteuerbarerReingewinnStaat(retval, params, part);
    if (total != 0.0)
      return gemeideTeil / total;
    else
      return JPSteuerrechner.getSimpleGemeindeWeight(params);
  }

  /**
   * Gives the same share for taxable equity: the part's equity divided by the summed equity, with
   * the same fallback when the total is 0.0.
   */
  protected double getGemeindeFactorKapital(IMethodResult<?> retval, IParameters params,
     IJPTeil part) throws MissingDataException
  {
    double total = getSteuerbaresEigenkapital(retval, params);
    final double gemeideTeil = getSteuerbaresEigenkapital(retval, params, part);
    if (total != 0.0)
      return gemeideTeil / total;
    else
      return JPSteuerrechner.getSimpleGemeindeWeight(params);
  }

  /**
   * Federal taxable profit is a single amount in params, not split by part. Its key follows the
   * calculation model, and a missing value becomes 0.0 with a warning.
   */
  protected double getSteuerbarerReingewinnBund(MethodResult<?> retval, IParameters params)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    Gp gp = Gp.SteuerbarerReingewinnBund;
    if (model == BerechnungsModell.Nachsteuer)
      gp = Gp.SteuerbarerReingewinnBundNachSteuern;

    AmountParameter steuerbaresReingewinnParameter =
       params.get(gp, AmountParameter.class);
    if (steuerbaresReingewinnParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getSteuerbarerReingewinnBund",
            "std.taxrates.missing.steuerbarer.reingewinn.bund", getLocale()));
      steuerbaresReingewinnParameter = new AmountParameter(gp, 0.0);
      params.add(steuerbaresReingewinnParameter);
    }
    return steuerbaresReingewinnParameter.getValue();
  }

  /**
   * Returns the stored SatzbestimmendesEigenKapital when present. Otherwise the summed taxable
   * equity is computed, stored under that key and returned, without a warning; later calls then
   * read the stored value even if part equities change.
   */
  protected double getSatzbestimmendesEigenkapital(MethodResult<?> retval, IParameters params)
     throws MissingDataException
  {
    Gp gp = Gp.SatzbestimmendesEigenKapital;
    AmountParameter sbekp =
       params.get(gp, AmountParameter.class);
    if (sbekp == null)
    {
      // Steuerbares Gesamkapital
      double kapital = getSteuerbaresEigenkapital(retval, params);
      sbekp = new AmountParameter(gp, kapital);
      params.add(sbekp);
    }
    return sbekp.getValue();

  }

  /**
   * The GE capital rate is the constant 0.0018; the profit argument does not affect it.
   */
  protected double satzKapital_GE(double steuerbarer_reingewinn)
  {
    // fixer Steuersatz, unabhängig vom Reingewinn
    double steuersatz = 0.0018;
    return steuersatz;
  }

  /**
   * Gives the rounding step for capital amounts: 1000 for the listed modules, 1.00 for GE, and 0
   * for AG, GR, SO, TG and any module not listed. steuerjahr is not consulted.
   */
  public double kapitalStep(Module kanton, int steuerjahr)
  {
    switch (kanton)
    {
    case BE:
    case UR:
    case SH:
    case FR:
    case SZ:
    case VS:
    case AR:
    case JU:
    case LU:
    case NW:
    case OW:
    case AI:
    case BS:
    case GL:
    case NE:
    case SG:
    case TI:
    case VD:
    case ZG:
    case ZH:
      return 1000;
    case GE:
      return 1.00;

    case AG:
    case GR:
    case SO:
    case TG:
    default:
      return 0;
    }
  }

  /**
   * Rounds capital amounts before a tariff lookup. The modules with step 1000 in kapitalStep use
   * Round.trim1000, GR uses Round.trim100 and GE uses Round.roundDecimals. SO, TG and unlisted
   * modules keep the amount as given.
   */
  public double roundKapital(Module kanton, int steuerjahr,
     double betrag)
  {
    switch (kanton)
    {
    case BE:
    case UR:
    case SH:
    case FR:
    case SZ:
    case VS:
    case AR:
    case JU:
    case LU:
    case NW:
    case OW:
    case AI:
    case BS:
    case GL:
    case NE:
    case SG:
    case TI:
    case VD:
    case ZG:
    case ZH:
      return Round.trim1000(betrag);

    case GR:
      return Round.trim100(betrag);

    // der Stf GE wird bei 01 Rappen gerundet
    case GE:
      return Round.roundDecimals(betrag);

    case SO:
    case TG:
    default:
      return betrag;
    }
  }
  
  /**
   * Every module, listed or not, takes the single branch: a new CHStaatssteuerJP, built from this
   * instance's provider and locale, computes the total basic state tax from params.
   */
  protected IMethodResult<ISteuerKalkulation> basisStaatsSteuer(MethodResult<?> retval,
     Module kanton, int steuerjahr, IParameters params) throws TaxCalculationException
  {
    switch (kanton)
    {
    case BE:
    case UR:
    case SH:
    case FR:
    case SO:
    case SZ:
    case VS:
    case AR:
    case JU:
    case LU:
    case NW:
    case OW:
    case AI:
    case BS:
    case GL:
    case NE:
    case SG:
    case TI:
    case VD:
    case ZG:
    case ZH:
    case BL:
    case TG:
    case AG:
    case GE:
    case GR:
    default:
    {
      CHStaatssteuerJP rechner = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
      return rechner.totalEinfacheSteuerStaat(params);
    }

    }
  }

  /**
   * Reads the participation-deduction rate for state profit tax. A missing value becomes 0.0 with
   * a warning. A value above 1.0 is capped to 1.0 with a WrongDataWarning, and the cap is stored.
   * Example: 1.25 becomes 1.0, while 0.6 is returned as given.
   */
  protected double getBeteiligungsabzugSatzGewinn(MethodResult<?> retval, IParameters params)
  {
    // Beteiligungsabzug für Gewinnsteuer
    // => Kanton Gewinnsteuer
    NumberParameter betabzugGewinnParameter =
       params.get(Gp.BeteiligungsabzugSatzGewinnStaat, NumberParameter.class);
    if (betabzugGewinnParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBeteiligungsabzugSatzGewinn",
            "std.state.tax.missing.state.profit.tax.extra.reduction.rate", getLocale()));
      betabzugGewinnParameter = new NumberParameter(Gp.BeteiligungsabzugSatzGewinnStaat, 0.0);
      params.add(betabzugGewinnParameter);
    }
    if (betabzugGewinnParameter.getValue() > 1.0)
    {
      addWarning(retval,
         new WrongDataWarning(getClass().getName() + ".getBeteiligungsabzugSatzGewinn",
            "std.state.tax.state.profit.tax.extra.reduction.rate.too.big", getLocale()));
      betabzugGewinnParameter = new NumberParameter(Gp.BeteiligungsabzugSatzGewinnStaat, 1.0);
      params.add(betabzugGewinnParameter);
    }
    return betabzugGewinnParameter.getValue();
  }

  /**
   * Federal form with the same 0.0 default and 1.0 cap, under the BeteiligungsabzugSatzGewinnBund
   * key.
   */
  protected double getBeteiligungsabzugSatzBund(MethodResult<?> retval, IParameters params)
  {
    // Beteiligungsabzug für Bundesgewinnsteuer
    NumberParameter betabzugGewinnParameter =
       params.get(Gp.BeteiligungsabzugSatzGewinnBund, NumberParameter.class);
    if (betabzugGewinnParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBeteiligungsabzugSatzBund",
            "std.state.tax.missing.state.profit.tax.extra.reduction.rate", getLocale()));
      betabzugGewinnParameter = new NumberParameter(Gp.BeteiligungsabzugSatzGewinnBund, 0.0);
      params.add(betabzugGewinnParameter);
    }
    if (betabzugGewinnParameter.getValue() > 1.0)
    {
      addWarning(retval,
         new WrongDataWarning(getClass().getName() + ".BeteiligungsabzugSatzGewinnBund",
            "std.federal.tax.profit.tax.extra.reduction.rate.too.big", getLocale()));
      betabzugGewinnParameter = new NumberParameter(Gp.BeteiligungsabzugSatzGewinnBund, 1.0);
      params.add(betabzugGewinnParameter);
    }
    return betabzugGewinnParameter.getValue();
  }

  /**
   * Gives the rounding step for profit amounts: 100 for the listed modules, 1.00 for GE, and 0 for
   * GR, TG and any module not listed. taxYear is not consulted.
   */
  public double gewinnStep(Module module, int taxYear)
  {
    switch (module)
    {
      
    case BE:
    case UR:
    case SH:
    case SZ:
    case AR:
    case JU:
    case LU:
    case NW:
    case OW:
    case AI:
    case BS:
    case NE:
    case VD:
    case ZG:
    case ZH:
      return 100.0;
    case GE:
      return 1.00;

    case GR:
    case TG:
    default:
      return 0;
    }
  }

  /**
   * Rounds profit amounts. The modules with step 100 in gewinnStep, plus GR, use Round.trim100,
   * and GE uses Round.roundDecimals. SO, AG, TG and unlisted modules keep the amount.
   */
  public double roundGewinn(Module module, int taxYear, double profitAmount)
  {

    switch (module)
    {
    case BE:
    case UR:
    case SH:
    case SZ:
    case AR:
    case JU:
    case LU:
    case NW:
    case OW:
    case AI:
    case BS:
    case NE:
    case VD:
    case ZG:
    case ZH:
    case GR:
      return Round.trim100(profitAmount);

    // GE darf nicht gemäss 100/1000 gerundet werden, sondern gemäss 0,01
    case GE:
      return Round.roundDecimals(profitAmount);

    case SO:
    case AG:
    case TG:
    default:
      return profitAmount;
    }
  }

  /**
   * Rounds a capital tax amount. TG, SZ, GL and GR use Round.roundDecimals; NW uses Round.round05
   * from 2018 and roundDecimals before; every other module uses round05. Example: NW in 2017 uses
   * roundDecimals, NW in 2018 uses round05.
   */
  public double roundKapitalSteuer(Module module, int taxYear, double amount)
  {

    switch (module)
    {
    
    case TG:
    case SZ:
    case GL:
    case GR:
      return Round.roundDecimals(amount);
    case NW:
      if (taxYear >= 2018)
        return Round.round05(amount);
      else
        return Round.roundDecimals(amount);
    default:
      return Round.round05(amount);
    }
  }

  /**
   * Rounds a profit tax amount, with no rule by year: FR, TG, SZ, NW, GL and GR use
   * Round.roundDecimals, and all other modules use Round.round05.
   */
  public double roundGewinnSteuer(Module module, int taxYear, double amount)
  {
    switch (module)
    {
    case FR:
    case TG:
    case SZ:
    case NW:
    case GL:
    case GR:
      return Round.roundDecimals(amount);
    default:
      return Round.round05(amount);
    }
  }

  /**
   * Only the default branch exists, so module, year and taxation kind do not change the result.
   * collectStaatssteuerParts uses it for the rounded total that the per-part round05 values are
   * adjusted against.
   */
  public double roundStaatssteuer(Module kanton, int taxYear, Besteuerungsart art,
     double betrag)
  {
    switch (kanton)
    {
    // die Staatssteuer wird auf 5 Rappen gerundet
    default:
      return Round.round05(betrag);
    }
  }

  /**
   * Like getModuleData, it throws TaxCalculationException for a year without data, but it returns
   * the whole rate set and builds its message through getString.
   */
  protected ITaxRates getTaxRates(int steuerjahr) throws TaxCalculationException
  {
    ITaxRates rates = getTaxDataProvider().getTaxData(steuerjahr);
    if (rates == null)
      throw new TaxCalculationException(
         getString("std.taxrates.missing.year", steuerjahr));
    return rates;
  }

  /**
   * Reads the participation-deduction rate for capital tax: 0.0 with a warning when missing, and
   * values above 1.0 are capped, warned about and stored as 1.0.
   */
  protected double getBeteiligungsabzugSatzKapital(MethodResult<?> retval, IParameters params)
  {
    // Beteiligungsabzug für Kapitalsteuer
    // => Kanton Kapitalsteuer
    NumberParameter betabzugKapitalParameter =
       params.get(Gp.BeteiligungsabzugSatzKapitalStaat, NumberParameter.class);
    if (betabzugKapitalParameter == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBeteiligungsabzugKapital",
            "std.taxrates.missing.beteiligungsabzug.kapital", getLocale()));
      betabzugKapitalParameter =
         new NumberParameter(Gp.BeteiligungsabzugSatzKapitalStaat, 0.0);
      params.add(betabzugKapitalParameter);
    }
    if (betabzugKapitalParameter.getValue() > 1.0)
    {
      addWarning(retval,
         new WrongDataWarning(getClass().getName() + ".getBeteiligungsabzugSatzKapital",
            "std.state.tax.state.kapital.tax.extra.reduction.rate.too.big", getLocale()));
      betabzugKapitalParameter =
         new NumberParameter(Gp.BeteiligungsabzugSatzKapitalStaat, 1.0);
      params.add(betabzugKapitalParameter);
    }

    return betabzugKapitalParameter.getValue();
  }

  /**
   * Distinguishes between GewinnSteuer and Kapitalsteuer and stores the two sums in the parameter
   * list using Gp.GewinnsteuerStaat and Gp.KapitalsteuerStaat respectively.
   */
  protected void collectStaatssteuerParts(MethodResult<ISteuerKalkulation> retval,
     Module kanton,
     int taxYear,
     IMethodResult<ISteuerKalkulation> basisBetrag, Besteuerungsart art, double fuss,
     IParameters params)
  {
    // The basic total times the multiplier is rounded once as a whole, and the per-part amounts
    // are later adjusted to add up to this rounded total.
    double steuerBetrag = roundStaatssteuer(kanton, taxYear, art,
       basisBetrag.getResult().getTotalSteuerBetrag() * fuss);

    // Check if the rounding of single partial round totals would add up to the same value as
    // rounding the total amount.
    double runningTotal = 0.0;
    // First pass: each part's share of the tax is rounded on its own with Round.round05, with the
    // sign adjusted for Anrechnung parts, and summed. The sum shows how far the rounded parts
    // drift from the rounded total.
    for (ISteuerKalkulationTeil part : basisBetrag.getResult().getKalkulationsDetails())
    {
      final boolean isAnrechnung = (part.getId()
         .getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung);
      final double partBasis = isAnrechnung ? -part.getSteuerBetrag() : part.getSteuerBetrag();
      final double partSteuer = isAnrechnung ? -Round.round05(partBasis * fuss) : Round.round05(partBasis * fuss);
      runningTotal += partSteuer;
    }
    // there might be a rounding issue this error is added to the first partial rounding total
    double roundingError = runningTotal - steuerBetrag;
    double gewinnSteuerSum = 0;
    double kapitalSteuerSum = 0;
    // Second pass: each part is rounded again and regrouped under a summary id. It is then added
    // to retval's result if it passes isAccountableAmmount.
    for (ISteuerKalkulationTeil part : basisBetrag.getResult().getKalkulationsDetails())
    {
      Cpid id = part.getId();
      // Maps several detailed Cpid values onto one summary id each for profit, reduced-rate
      // profit, boxing-entry profit, capital and reduced-rate capital; any other id is kept as it
      // is.
      switch (id)
      {
      case EinfacheGewinnsteuerStaat:
      case CentimesAdditionnelsCantonalBenefice:
      case CentimesAdditionnelsCommunalBenefice:
        id = Cpid.GewinnsteuerStaat;
        break;
      case EinfacheGewinnsteuerStaatReducedRate:
      case CentimesAdditionnelsCantonalBeneficeReducedRate:
      case CentimesAdditionnelsCommunalBeneficeReducedRate:
        id = Cpid.GewinnsteuerStaatReducedRate;
        break;
      case EinfacheGewinnsteuerStaatBoxingEntry:
        id = Cpid.GewinnsteuerStaatBoxingEntry;
        break;
      case EinfacheKapitalsteuerStaat:
      case CentimesAdditionnelsCantonalCapital:
      case CentimesAdditionnelsCommunalCapital:
        id = Cpid.KapitalsteuerStaat;
        break;
      case EinfacheKapitalsteuerStaatReducedRate:
      case CentimesAdditionnelsCantonalCapitalReducedRate:
      case CentimesAdditionnelsCommunalCapitalReducedRate:
        id = Cpid.KapitalsteuerStaatReducedRate;
        break;
      default:
        break;
      }
      final boolean isAnrechnung = (part.getId()
         .getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung);
      final double partBasis = isAnrechnung ? -part.getSteuerBetrag() : part.getSteuerBetrag();
      double partSteuer = isAnrechnung ? -Round.round05(partBasis * fuss) : Round.round05(partBasis * fuss);
      // The whole drift is taken off the first part in list order and then reset, so later parts
      // are not changed. Example: rounded parts summing to 18.10 against a rounded total of 18.05
      // give a drift of 0.05, and the first part's tax is lowered by 0.05.
      partSteuer -= roundingError;
      roundingError = 0;
      // Regular parts are kept only when their tax is positive, Anrechnung parts only when it is
      // negative, and a part whose tax is 0.0 is dropped. For an Anrechnung part the recorded
      // basis takes the sign of part.getSteuerBetrag() again.
      if (isAccountableAmmount(partSteuer, isAnrechnung, params))
      {

        if (isAnrechnung)
          getResult(retval).addTeil(new SteuerKalkulationTeil(id, -partBasis, fuss, partSteuer));
        else
          getResult(retval).addTeil(new SteuerKalkulationTeil(id, partBasis, fuss, partSteuer));

        // Only GewinnsteuerStaat, KapitalsteuerStaat and the two Anrechnung ids feed the sums.
        // Reduced-rate and boxing-entry parts are added to the result but counted in neither sum.
        switch (id)
        {
        case GewinnsteuerStaat:
        case AnrechnungGewinnsteuer:
          gewinnSteuerSum += partSteuer;
          break;
        case KapitalsteuerStaat:
        case AnrechnungKapitalSteuer:
          kapitalSteuerSum += partSteuer;
          break;
        default:
          break;
        }
      }
    }
    // A sum of zero or less is stored as 0.0, so Anrechnung amounts larger than the tax never
    // leave a negative GewinnsteuerStaat or KapitalsteuerStaat in params.
    if (gewinnSteuerSum <= 0.0)
      gewinnSteuerSum = 0.0;
    params.add(
       new AmountParameter(Gp.GewinnsteuerStaat, gewinnSteuerSum));
    if (kapitalSteuerSum <= 0.0)
      kapitalSteuerSum = 0.0;
    params.add(
       new AmountParameter(Gp.KapitalsteuerStaat, kapitalSteuerSum));
  }

  /**
   * Reads the calculation model, defaulting to Vorsteuer with a warning. Every model-dependent key
   * in this class is chosen through this method, so the default stored on the first call also
   * fixes the keys used later.
   */
  protected BerechnungsModell getBerechnungsmodell(IMethodResult<?> retval, IParameters params)
  {
    BerechnungsModellParameter berechnungsModellParam =
       params.get(Gp.BerechnungsModell, BerechnungsModellParameter.class);
    if (berechnungsModellParam == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getBerechnungsmodell",
            "std.taxrates.missing.tax.calculation.model", getLocale()));
      berechnungsModellParam = new BerechnungsModellParameter(BerechnungsModell.Vorsteuer);
      params.add(berechnungsModellParam);
    }
    return berechnungsModellParam.getValue();
  }

  /**
   * Unlike the other getters, a missing status is filled with unbekannt without any warning, since
   * no result holder is passed in.
   */
  protected BerechnungStatus getBerechnungStatus(IParameters params)
  {
    BerechnungsStatusParameter bsp =
       params.get(Gp.BerechnungStatus, BerechnungsStatusParameter.class);
    if (bsp == null)
    {
      bsp = new BerechnungsStatusParameter(BerechnungStatus.unbekannt);
      params.add(bsp);
    }
    return bsp.getValue();
  }

  /**
   * Examples: 12.50 on a regular part counts and -12.50 on an Anrechnung part counts; -12.50 on a
   * regular part or 12.50 on an Anrechnung part does not, and 0.0 never counts. params is not
   * consulted.
   */
  public boolean isAccountableAmmount(double betrag, boolean isAnrechnung, IParameters params)
  {
    if ((betrag > 0.0) && !isAnrechnung)
    {
      return true;
    }
    else if ((betrag < 0.0) && isAnrechnung)
    {
      return true;
    }
    return false;
  }

  /**
   * A missing limit gives 100, which is stored in params. Values from 1 to 1000 are kept, and
   * anything else, such as 0 or 1500, is replaced by 100 and stored.
   */
  protected int getIterationsLimit(IParameters params)
  {
    IntegerParameter ilp = params.get(Gp.IterationsLimit, IntegerParameter.class);
    if (ilp == null)
    {
      ilp = new IntegerParameter(Gp.IterationsLimit, DEFAULT_ITERATIONS_LIMIT);
      params.add(ilp);
      return ilp.getValue();
    }
    int retval = ilp.getValue();
    if (retval < 1 || retval > 1000)
    {
      retval = DEFAULT_ITERATIONS_LIMIT;
      ilp = new IntegerParameter(Gp.IterationsLimit, retval);
      params.add(ilp);
    }
    return ilp.getValue();
  }

  /**
   * Calculates the taxable profit amount at the state level using the calculation model that is
   * specified by the once per call constant parameter
   */
  protected double getSatzbestimmenderReingewinnStaat(IMethodResult<?> retval, IParameters params)
     throws MissingDataException
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    Gp gp = Gp.SatzbestimmenderReingewinnStaat;
    if (model == BerechnungsModell.Nachsteuer)
      gp = Gp.SatzbestimmenderReingewinnStaatNachSteuern;

    AmountParameter sbgp = params.get(gp, AmountParameter.class);
    if (sbgp == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getSatzbestimmenderReingewinn",
            "std.taxrates.missing.satzbestimmender.reingewinn", getLocale()));
      // When the amount is missing, the summed taxable state profit under the same model is used
      // with a warning and stored under the rate-determining key for later calls.
      sbgp = new AmountParameter(gp, getSteuerbarerReingewinnStaat(retval, params));
      params.add(sbgp);
    }
    return sbgp.getValue();

  }

  /**
   * Calculates the taxable lisense profit amount at the state level using the calculation model
   * that is specified by the once per call constant parameter
   */
  protected double getSatzbestimmenderLizenzboxGewinn(IMethodResult<?> retval,
     IParameters params) throws MissingDataException
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    Gp gp = Gp.SatzbestimmenderLizenzboxGewinn;
    if (model == BerechnungsModell.Nachsteuer)
      gp = Gp.SatzbestimmenderLizenzboxGewinnNachSteuern;

    AmountParameter sbgp = params.get(gp, AmountParameter.class);
    if (sbgp == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getSatzbestimmenderLizenzboxGewinn",
            "std.taxrates.missing.satzbestimmender.lizenzbox.gewinn", getLocale()));
      // The fallback is the summed taxable state profit from getSteuerbarerReingewinnStaat, and it
      // is stored under the Lizenzbox rate-determining key.
      sbgp = new AmountParameter(gp, getSteuerbarerReingewinnStaat(retval, params));
      params.add(sbgp);
    }
    return sbgp.getValue();
  }

  /**
   * Under the Nachsteuer model with status unbekannt, runs CHTotalSteuerJP.totalSteuerBetrag over
   * params, copies its warnings into retval and marks retval as failed if that run failed. A
   * missing status counts as unbekannt and triggers the run. Other statuses and the Vorsteuer
   * model leave retval unchanged, apart from a possible default warning from getBerechnungsmodell.
   */
  protected void validateCallContext(MethodResult<?> retval, IParameters params)
  {
    IMethodResult<ISteuerKalkulation> temp;
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    if (model == BerechnungsModell.Nachsteuer)
    {
      BerechnungStatus status = getBerechnungStatus(params);
      switch (status)
      {
      case unbekannt:
        CHTotalSteuerJP calc = new CHTotalSteuerJP(getTaxDataProvider(), getLocale());
        temp = calc.totalSteuerBetrag(params);
        retval.getWarnings().add(temp.getWarnings());
        if (!temp.isSucceeded())
          retval.setStatusError();
        break;
      default:
        break;
      }
    }
  }

  /**
   * Writes a part's taxable state profit under the key for the current model, the same key that
   * the matching getters read.
   */
  protected void setSteuerbarerGewinnStaatParam(IMethodResult<?> retval, IParameters params,
     IJPTeil gemeinde,
     double steuerbarerGewinn)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    GGp gp = GGp.SteuerbarerReingewinnStaat;
    if (model == BerechnungsModell.Nachsteuer)
      gp = GGp.SteuerbarerReingewinnStaatNachSteuern;
    AmountGParameter steuerbarerGewinnParam = new AmountGParameter(gp, steuerbarerGewinn);
    gemeinde.p().add(steuerbarerGewinnParam);
  }

  /**
   * Writes the part's regular-rate profit under the key for the current model.
   */
  protected void setSteuerbarerGewinnZumRegularSatzStaatParam(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeinde, double steuerbarerGewinn)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    GGp gp = GGp.SteuerbarerReingewinnZumRegularSatzStaat;
    if (model == BerechnungsModell.Nachsteuer)
      gp = GGp.SteuerbarerReingewinnZumRegularSatzStaatNachSteuern;
    AmountGParameter steuerbarerGewinnParam = new AmountGParameter(gp, steuerbarerGewinn);
    gemeinde.p().add(steuerbarerGewinnParam);
  }

  /**
   * Writes the part's Lizenzbox profit under the key for the current model.
   */
  protected void setSteuerbarerLizenzboxGewinnParam(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeinde, double steuerbarerLizenzboxGewinn)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    GGp gp = GGp.SteuerbarerLizenzboxGewinn;
    if (model == BerechnungsModell.Nachsteuer)
      gp = GGp.SteuerbarerLizenzboxGewinnNachSteuern;
    AmountGParameter steuerbarerLizenzboxGewinnParam =
       new AmountGParameter(gp,
          steuerbarerLizenzboxGewinn);
    gemeinde.p().add(steuerbarerLizenzboxGewinnParam);
  }

  /**
   * Stores the part's regular-rate capital share under KapitalAnteilzumRegularSatz_34_35_LIPM_GE
   * whatever the model; negative input is stored as 0.0, so -500 becomes 0.0, while 0.0 and
   * positive values are kept.
   */
  protected void setSteuerbaresKapitalNormal(IMethodResult<?> retval, IParameters params,
     IJPTeil gemeinde, double steuerbaresKapitalNormal)
  {
    AmountGParameter kp = new AmountGParameter(GGp.KapitalAnteilzumRegularSatz_34_35_LIPM_GE, steuerbaresKapitalNormal > 0 ? steuerbaresKapitalNormal : 0.0);
    gemeinde.p().add(kp);
  }

  /**
   * Writes the federal taxable profit into params, not into a part, under the key for the current
   * model.
   */
  protected void setSteuerbarerGewinnBundParam(IMethodResult<?> retval, IParameters params,
     double steuerbarerGewinn)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    Gp gp = Gp.SteuerbarerReingewinnBund;
    if (model == BerechnungsModell.Nachsteuer)
      gp = Gp.SteuerbarerReingewinnBundNachSteuern;
    AmountParameter steuerbarerGewinnParam = new AmountParameter(gp, steuerbarerGewinn);
    params.add(steuerbarerGewinnParam);
  }

  /**
   * Writes the federal rate-determining profit into params under the key for the current model.
   */
  protected void setSatzbestimmendesGewinnBundParam(IMethodResult<?> retval,
     IParameters params, double steuerbarerGewinn)
  {
    BerechnungsModell model = getBerechnungsmodell(retval, params);
    Gp gp = Gp.SatzbestimmenderReingewinnBund;
    if (model == BerechnungsModell.Nachsteuer)
      gp = Gp.SatzbestimmenderReingewinnBundNachSteuern;
    AmountParameter steuerbarerGewinnParam = new AmountParameter(gp, steuerbarerGewinn);
    params.add(steuerbarerGewinnParam);
  }

  /**
   * Derives the federal rate-determining profit from the taxable federal profit, rounded through
   * CHDirekteBundessteuerJP.roundGewinn. A stored value that is missing or differs from that
   * rounded amount is replaced, so the rounded taxable profit is returned either way. When the
   * year or module cannot be read, an error is recorded and the unrounded amount is used.
   */
  protected double getSatzbestimmenderReingewinnBund(MethodResult<?> retval, IParameters params)
  {
    double steuerbaresBetrag = getSteuerbarerReingewinnBund(retval, params);
    try
    {
      // Rundung auf 100 oder 1000
      steuerbaresBetrag = CHDirekteBundessteuerJP.roundGewinn(params.getSteuerjahr(),
         params.getModule(),
         steuerbaresBetrag);
    }
    catch (MissingDataException e)
    {
      addError(retval, new MissingDataWarning(
         getClass().getName() + ".getSatzbestimmenderReingewinnBund", "std.parameter.missing",
         getLocale(), e.getParameter().toString()));
    }

    BerechnungsModell model = getBerechnungsmodell(retval, params);
    Gp gp = Gp.SatzbestimmenderReingewinnBund;
    if (model == BerechnungsModell.Nachsteuer)
      gp = Gp.SatzbestimmenderReingewinnBundNachSteuern;

    AmountParameter satzBestimmenderReingewinnParam = params.get(gp, AmountParameter.class);
    if (satzBestimmenderReingewinnParam == null)
    {
      addWarning(retval,
         new MissingDataWarning(getClass().getName() + ".getSatzbestimmenderReingewinnBund",
            "std.taxrates.missing.satzbestimmender.reingewinn", getLocale()));
      satzBestimmenderReingewinnParam = new AmountParameter(gp, steuerbaresBetrag);
      params.add(satzBestimmenderReingewinnParam);
    }
    // Example: a stored 123456 against a rounded taxable amount of 123400 is overwritten with
    // 123400, and no warning is added for the mismatch.
    if (satzBestimmenderReingewinnParam.getValue().doubleValue() != steuerbaresBetrag)
    {
      satzBestimmenderReingewinnParam = new AmountParameter(gp, steuerbaresBetrag);
      params.add(satzBestimmenderReingewinnParam);
    }
    return satzBestimmenderReingewinnParam.getValue();
  }

  /**
   * Reads the tax-free profit of one part under SteuerfreieGewinn_9_10_LIPM_GE. A missing amount
   * is stored as 0.0 without a warning, and the GE profit getters then subtract nothing.
   */
  protected double getSteuerfreieGewinnStaat(IMethodResult<?> retval,
     IParameters params, IJPTeil gemeindeTeil)
  {
    AmountGParameter steuerfreieReingewinnParameter =
       gemeindeTeil.p().get(GGp.SteuerfreieGewinn_9_10_LIPM_GE, AmountGParameter.class);
    if (steuerfreieReingewinnParameter == null)
    {
      steuerfreieReingewinnParameter = new AmountGParameter(GGp.SteuerfreieGewinn_9_10_LIPM_GE, 0.0);
      gemeindeTeil.p().add(steuerfreieReingewinnParameter);
    }
    return steuerfreieReingewinnParameter.getValue();
  }

  /**
   * Keeps, in their original order, the entries whose id appears in idList. Duplicates in the
   * input stay duplicated, and an empty or null idList gives an empty list.
   */
  protected List<IGemeindesteuerKalkulationTeil> getSubList(
     List<IGemeindesteuerKalkulationTeil> list, Cpid... idList)
  {
    ArrayList<IGemeindesteuerKalkulationTeil> retval = new ArrayList<IGemeindesteuerKalkulationTeil>();
    for (IGemeindesteuerKalkulationTeil teil : list)
      if (isInList(teil.getId(), idList))
        retval.add(teil);
    return retval;
  }

  /**
   * Returns true if the id is contained in the given list
   */
  private boolean isInList(Cpid id, Cpid[] idList)
  {
    // A null id or a null array counts as not contained.
    if (idList == null || id == null)
      return false;
    for (Cpid cpid : idList)
      if (id.equals(cpid))
        return true;
    return false;
  }

  /**
   * Returns the basic state capital tax stored under EinfacheKapitalsteuerStaat. When it is
   * absent, CHStaatssteuerJP.einfacheKapitalsteuerStaat runs on params and its warnings are
   * copied; a failed run becomes a TaxCalculationException. The value is then read again from
   * params, so the result depends on that run having stored it.
   */
  protected double einfacheKapitalsteuerStaat(
     MethodResult<? extends IGenericSteuerKalkulation<?>> retval, Module kanton, int taxYear,
     IParameters params) throws TaxCalculationException
  {

    AmountParameter kapSteuerParam = params.get(Gp.EinfacheKapitalsteuerStaat, AmountParameter.class);
    if (kapSteuerParam == null)
    {
      CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.einfacheKapitalsteuerStaat(params);
      if (res.getWarnings() != null)
        retval.getWarnings().add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(
           getString("error.calculating.kapitalsteuer.staat"));
      kapSteuerParam = params.get(Gp.EinfacheKapitalsteuerStaat, AmountParameter.class);
    }
    return kapSteuerParam.getValue();
  }

}
