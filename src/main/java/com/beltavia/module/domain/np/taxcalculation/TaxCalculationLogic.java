/*
 * Turns a household's tax inputs into the tax engine's parameter set, runs the federal, cantonal,
 * municipal, church and special tax calculations, and writes the amounts, rates, quotas and
 * tariffs back into the data items. recalculate drives the whole flow. It refreshes the church
 * quotas, then for each canton builds Parameters through createParameters, runs a TaxCalculation,
 * fills the federal data once and then the cantonal and municipal data. TaxCalculation bundles
 * every engine result for one parameter set. The rounding strategies reapply each level's rounding
 * to amounts derived here from a value times a rate. Results are written in place, so later steps
 * read values that earlier steps have just changed.
 */
package com.beltavia.module.domain.np.taxcalculation;

import com.beltavia.module.domain.np.enumeration.Gender;
import com.beltavia.module.domain.np.enumeration.MaritalState;
import com.beltavia.module.domain.np.enumeration.Religion;
import com.beltavia.module.domain.np.enumeration.Tariff;
import com.beltavia.module.domain.np.util.DateUtils;
import com.beltavia.tax.calc.tax.np.CHDirekteBundessteuer;
import com.beltavia.tax.calc.tax.np.CHFeuerwehrsteuer;
import com.beltavia.tax.calc.tax.np.CHGemeindeSteuer;
import com.beltavia.tax.calc.tax.np.CHKapitalleistungenausVorsorge;
import com.beltavia.tax.calc.tax.np.CHKirchensteuer;
import com.beltavia.tax.calc.tax.np.CHLiegenschaftssteuer;
import com.beltavia.tax.calc.tax.np.CHPersoenlichesteuer;
import com.beltavia.tax.calc.tax.np.CHSpeilgewinnsteuer;
import com.beltavia.tax.calc.tax.np.CHStaatssteuer;
import com.beltavia.tax.calc.tax.np.CHSteuerTotal;
import com.beltavia.tax.calc.tax.np.module.VSTaxes;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.Kind;
import com.beltavia.tax.components.impl.Liegenschafft;
import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.QualBeteiligung;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.UnterstuetztePerson;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only the data provider handed to every engine object and the progression-rate switch. All
 * other state lives in the data objects passed to each method, and every engine object is created
 * fresh for each call.
 */
public class TaxCalculationLogic
{
  /**
   * Picks which rounding strategy getRoundingStrategy returns. It is private, so only this class
   * chooses a level.
   */
  private enum TaxLevel
  {
    Federal, Cantonal, Municipal
  }

  /**
   * Holds the results of one engine run for one parameter set. Every result field is null until
   * calculate() runs, and the getters return the fields as they stand, so callers must run
   * calculate first, as TaxCalculationLogic.calculate does.
   */
  public static class TaxCalculation
  {
    private IParameters                                                   m_parameters;
    private ITaxDataProvider                                              m_taxDataProvider;
    private IMethodResult<ISteuerKalkulation>                             m_federalTaxes;
    private IMethodResult<IKirchensteuerKalkulation>                      m_churchTaxes;
    private IMethodResult<IGemeindesteuerKalkulation>                     m_municipalIncomeTaxes;
    private IMethodResult<IGemeindesteuerKalkulation>                     m_municipalAssetTaxes;
    private IMethodResult<ISteuerKalkulation>                             m_simpleTaxes;
    private IMethodResult<ISteuerKalkulation>                             m_stateIncomeTaxes;
    private IMethodResult<ISteuerKalkulation>                             m_stateAssetTaxes;
    /**
     * Overall state tax result. The cantonal write-back reads its income tax details for the
     * cantonal rate of every canton except BS.
     */
    private IMethodResult<ISteuerKalkulation>                             m_stateTaxes;
    private IMethodResult<ISteuerKalkulation>                             m_totalTaxes;
    private IMethodResult<Tarif>                                          m_stateTariff;
    /**
     * Splitting type that translateTariff combines with the state tariff to tell single, splitting
     * and single-with-children tariffs apart.
     */
    private TarifSplittingType                                            m_stateSplittingType;
    private IMethodResult<Tarif>                                          m_federalTariff;
    /**
     * Cantonal tax rate (Steuerfuss). It stays null when the lookup throws MissingDataException,
     * and non-BS cantons then keep the rate taken from the state tax details.
     */
    private Double                                                        m_stateTaxRate;

    public TaxCalculation(IParameters parameters, ITaxDataProvider taxDataProvider)
    {
      m_parameters = parameters;
      m_taxDataProvider = taxDataProvider;
    }

    public IParameters getParameters()
    {
      return m_parameters;
    }

    public ITaxDataProvider getTaxDataProvider()
    {
      return m_taxDataProvider;
    }

    /**
     * Returns null instead of throwing when the parameters carry no module. The warning is logged,
     * and getRoundingStrategy treats null as the signal to fall back to federal rounding.
     */
    public Module getModule()
    {
      try
      {
        return getParameters().getModule();
      }
      catch (MissingDataException e)
      {
        LOGGER.warn("unexpected", e);
      }

      return null;
    }

    /**
     * Builds a new strategy around a new engine object on every call. Cantonal and municipal
     * rounding need the module, so without one both levels fall back to federal rounding, which
     * rounds income tax and leaves asset tax unchanged. The default branch is needed because Java
     * requires every path through the method to return a value, even though the switch handles all
     * three constants.
     */
    ITaxRoundingStrategy getRoundingStrategy(TaxLevel level)
    {
      if (level == TaxLevel.Cantonal || level == TaxLevel.Municipal)
      {
        if (getModule() == null)
          return new FederalRoundingStrategy(new CHDirekteBundessteuer(getTaxDataProvider()));
      }

      switch (level)
      {
      case Federal:
        return new FederalRoundingStrategy(new CHDirekteBundessteuer(getTaxDataProvider()));

      case Cantonal:
        return new CantonalRoundingStrategy(new CHStaatssteuer(getTaxDataProvider()), getModule());

      case Municipal:
        return new MunicipalRoundingStrategy(new CHGemeindeSteuer(getTaxDataProvider()), getModule());

      default:
        return new FederalRoundingStrategy(new CHDirekteBundessteuer(getTaxDataProvider()));
      }
    }

    public IMethodResult<ISteuerKalkulation> getFederalTaxes()
    {
      return m_federalTaxes;
    }

    public IMethodResult<IKirchensteuerKalkulation> getChurchTaxes()
    {
      return m_churchTaxes;
    }

    public IMethodResult<IGemeindesteuerKalkulation> getMunicipalIncomeTaxes()
    {
      return m_municipalIncomeTaxes;
    }

    public IMethodResult<IGemeindesteuerKalkulation> getMunicipalAssetTaxes()
    {
      return m_municipalAssetTaxes;
    }

    public IMethodResult<ISteuerKalkulation> getStateIncomeTaxes()
    {
      return m_stateIncomeTaxes;
    }

    public IMethodResult<ISteuerKalkulation> getStateAssetTaxes()
    {
      return m_stateAssetTaxes;
    }

    public IMethodResult<ISteuerKalkulation> getTotalTaxes()
    {
      return m_totalTaxes;
    }

    /**
     * Returns null before calculate has run. Afterwards it boxes the engine's total amount; the
     * tax-freedom-day step relies on the null to skip its date calculation.
     */
    public Double getTotalTaxAmount()
    {
      return m_totalTaxes != null
          ? new Double(m_totalTaxes.getResult().getTotalSteuerBetrag())
          : null;
    }

    /**
     * Overall success is judged only by the total tax result. Most write-back steps gate on this
     * flag, so a failed total clears their outputs even when single results exist.
     */
    public boolean isSuccessful()
    {
      return m_totalTaxes != null ? m_totalTaxes.isSucceeded() : false;
    }

    /**
     * Federal success needs both the federal tax result and the federal tariff to have succeeded,
     * because recalculateFederalData reads both results without further checks once this returns
     * true.
     */
    public boolean isSuccessfulFederalTax()
    {
      if (m_federalTaxes != null && m_federalTaxes.isSucceeded())
      {
        if (m_federalTariff != null && m_federalTariff.isSucceeded())
        {
          return true;
        }

        return false;
      }

      return false;
    }

    /**
     * Gates the simple-tax branch of the cantonal write-back. That branch can run even when the
     * overall total failed.
     */
    public boolean isSuccessfulSimpleTax()
    {
      if (m_simpleTaxes != null && m_simpleTaxes.isSucceeded())
        return true;
      return false;
    }

    /**
     * Gates the tariff translation. When this is false, the cantonal tariff is cleared instead.
     */
    public boolean isSuccessfulStateTariff()
    {
      if (m_stateTariff != null && m_stateTariff.isSucceeded())
        return true;
      return false;
    }

    public IMethodResult<ISteuerKalkulation> getSimpleTaxes()
    {
      return m_simpleTaxes;
    }

    public IMethodResult<Tarif> getStateTariff()
    {
      return m_stateTariff;
    }

    public TarifSplittingType getStateSplittingType()
    {
      return m_stateSplittingType;
    }

    public IMethodResult<Tarif> getFederalTariff()
    {
      return m_federalTariff;
    }

    /**
     * Runs every engine call for the current parameters, each on its own new engine object, and
     * stores the results in the fields above. All calls read the same parameters, and none reads
     * another's result here. Only the cantonal rate lookup is wrapped: its MissingDataException is
     * logged and leaves m_stateTaxRate null, so the church and federal results that follow are
     * still filled. The new WarningsCollection instances are not kept by this class.
     */
    public void calculate()
    {
      CHSteuerTotal taxTotal = new CHSteuerTotal(getTaxDataProvider());
      m_totalTaxes = taxTotal.totalSteuerBetrag(getParameters());

      CHStaatssteuer stateTaxes = new CHStaatssteuer(getTaxDataProvider());
      m_simpleTaxes = stateTaxes.einfacheStaatssteuer(getParameters());
      m_stateIncomeTaxes = stateTaxes.einkommenssteuerStaat(getParameters());
      m_stateAssetTaxes = stateTaxes.vermoegenssteuerStaat(getParameters());
      m_stateTaxes = stateTaxes.staatssteuer(getParameters());
      m_stateTariff = stateTaxes.getTarif(getParameters(), false);
      m_stateSplittingType = stateTaxes.getTarifSplittingType(getParameters(),
          new WarningsCollection());
      try
      {
        m_stateTaxRate = stateTaxes.getKantonalSteuerfuss(getParameters(), new WarningsCollection());
      }
      catch (MissingDataException e)
      {
        LOGGER.warn("unexpected", e);
      }

      CHGemeindeSteuer localTaxes = new CHGemeindeSteuer(getTaxDataProvider());
      m_municipalIncomeTaxes = localTaxes.einkommenssteuerGemeinde(getParameters());
      m_municipalAssetTaxes = localTaxes.vermoegenssteuerGemeinde(getParameters());

      CHKirchensteuer churchTaxes = new CHKirchensteuer(getTaxDataProvider());
      m_churchTaxes = churchTaxes.kirchensteuer(getParameters());

      CHDirekteBundessteuer federalTax = new CHDirekteBundessteuer(getTaxDataProvider());
      m_federalTaxes = federalTax.direkteBundessteuer(getParameters());
      m_federalTariff = federalTax.getTarif(getParameters());
    }

    public IMethodResult<ISteuerKalkulation> getStateTaxes()
    {
      return m_stateTaxes;
    }

    public Double getStateTaxRate()
    {
      return m_stateTaxRate;
    }

  }

  /**
   * Rounds tax amounts computed locally as a taxable value times a rate, such as the
   * qualified-participation taxes, so they follow the rounding of the tax level they belong to.
   */
  public static interface ITaxRoundingStrategy
  {
    public double roundIncomeTax(double d);

    public double roundAssetTax(double d);
  }

  /**
   * Federal rounding: income tax goes through the federal engine's income rounding, and asset
   * amounts pass through unchanged.
   */
  public static class FederalRoundingStrategy implements ITaxRoundingStrategy
  {
    private final CHDirekteBundessteuer m_calculator;

    public FederalRoundingStrategy(CHDirekteBundessteuer calculator)
    {
      m_calculator = calculator;
    }

    @Override
    public double roundAssetTax(double d)
    {
      return d;
    }

    @Override
    public double roundIncomeTax(double d)
    {
      return m_calculator.roundEinkommenssteuer(d);
    }
  }

  /**
   * Cantonal rounding delegates both income and asset amounts to the state tax engine, together
   * with the module the strategy was built for.
   */
  private static class CantonalRoundingStrategy implements ITaxRoundingStrategy
  {
    private final CHStaatssteuer m_calculator;
    private final Module         m_module;

    public CantonalRoundingStrategy(CHStaatssteuer calculator, Module module)
    {
      m_calculator = calculator;
      m_module = module;
    }

    @Override
    public double roundAssetTax(double d)
    {
      return m_calculator.roundVermoegenssteuer(d, m_module);
    }

    @Override
    public double roundIncomeTax(double d)
    {
      return m_calculator.roundEinkommenssteuer(d, m_module);
    }

  }

  /**
   * Municipal rounding delegates both income and asset amounts to the municipal tax engine,
   * together with the module the strategy was built for.
   */
  private static class MunicipalRoundingStrategy implements ITaxRoundingStrategy
  {
    private final CHGemeindeSteuer m_calculator;
    private final Module           m_module;

    public MunicipalRoundingStrategy(CHGemeindeSteuer calculator, Module module)
    {
      m_calculator = calculator;
      m_module = module;
    }

    @Override
    public double roundAssetTax(double d)
    {
      return m_calculator.roundVermoegenssteuer(d, m_module);
    }

    @Override
    public double roundIncomeTax(double d)
    {
      return m_calculator.roundEinkommenssteuer(d, m_module);
    }
  }

  /**
   * Package-private so that the static nested TaxCalculation can log through the same logger.
   */
  static final Logger          LOGGER                   = LoggerFactory
      .getLogger(TaxCalculationLogic.class);

  private final ITaxDataProvider m_taxDataProvider;

  /**
   * When true, which is the default, every cantonal write-back ends with the incline (progression
   * rate) calculation. setCalculateProgressionRate can switch this step off.
   */
  private boolean              m_calculateProgressionRate = true;

  public TaxCalculationLogic(ITaxDataProvider taxDataProvider)
  {
    m_taxDataProvider = taxDataProvider;
  }

  /**
   * Church quotas are refreshed first, for exactly the four listed religions; no other religion
   * gets a quota update here. Each canton then gets its own Parameters and calculation. Federal
   * items are written only once, from the first canton's calculation, and later cantons update
   * only their own cantonal and municipal items. With no cantonal data at all, the federal items
   * are left untouched.
   */
  public void recalculate(ITaxCalcData globals)
  {
    recalculateChurchQuota(globals, Religion.EvangelicReformed);
    recalculateChurchQuota(globals, Religion.RomanCatholic);
    recalculateChurchQuota(globals, Religion.ChristianCatholic);
    recalculateChurchQuota(globals, Religion.Israelic);

    boolean federalDataRecalculated = false;
    for (ITaxCalcCantonalData canton : globals.getAllCantonalData())
    {
      Parameters params = createParameters(globals, canton);
      // Module.valueOf throws IllegalArgumentException when the canton code matches no Module
      // constant. The module must be set before calculate, because the rounding strategies read it
      // back from these parameters.
      params.setModuleAndYear(Module.valueOf(canton.getCanton()), globals.getTaxYear());

      TaxCalculation calculation = calculate(params);

      // once
      if (!federalDataRecalculated)
      {
        recalculateFederalData(globals.getFederalData(), calculation);
        federalDataRecalculated = true;
      }

      recalculateCantonalAndMunicipalData(canton, calculation);
    }
  }

  /**
   * Builds a TaxCalculation bound to this instance's data provider and runs it, so the returned
   * object already holds every result.
   */
  public TaxCalculation calculate(IParameters params)
  {
    TaxCalculation res = new TaxCalculation(params, m_taxDataProvider);
    res.calculate();
    return res;
  }

  /**
   * Writes the part's rate and amount into the item and returns the amount, or clears both values
   * and returns 0 when the part is absent. A null item is tolerated: nothing is written, but the
   * amount is still returned.
   */
  protected double updateTaxAndRate(ITaxCalcDataItem item, ITaxCalcDataItem.ValueId taxId,
      ISteuerKalkulationTeil part)
  {
    if (part != null)
    {
      if (item != null)
      {
        item.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, part.getSatz());
        item.setDoubleValue(taxId, part.getSteuerBetrag());
      }

      return part.getSteuerBetrag();
    }
    else
    {
      if (item != null)
      {
        item.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
        item.setValue(taxId, null);
      }

      return 0;
    }
  }

  /**
   * Sets rateId to the rate shared by all parts, or to null when the list is null, empty or the
   * rates differ. Example: rates 0.08 and 0.08 give 0.08, while 0.08 and 0.09 give null, since one
   * rate cannot stand for both. Unlike updateTaxAndRate, the item must not be null.
   */
  protected void updateRate(ITaxCalcDataItem item, ITaxCalcDataItem.ValueId rateId,
      List<ISteuerKalkulationTeil> parts)
  {
    if (parts != null && parts.size() > 0)
    {
      double satz = parts.get(0).getSatz();
      for (int i = 1; i < parts.size(); i++)
      {
        if (satz != parts.get(i).getSatz())
        {
          item.setValue(rateId, null);
          return;
        }
      }

      item.setDoubleValue(rateId, satz);
    }
    else
    {
      item.setValue(rateId, null);
    }
  }

  /**
   * Same as updateTaxAndRate but writes only the amount and leaves the rate as it is. The item
   * must not be null.
   */
  protected double updateTax(ITaxCalcDataItem item, ITaxCalcDataItem.ValueId taxId,
      ISteuerKalkulationTeil part)
  {
    if (part != null)
    {
      item.setDoubleValue(taxId, part.getSteuerBetrag());
      return part.getSteuerBetrag();
    }
    else
    {
      item.setValue(taxId, null);
      return 0;
    }
  }

  /**
   * Writes the engine's total amount into taxId and returns it boxed, or clears the value and
   * returns null when there is no result object. getResult() is read without checking success, so
   * callers check isSuccessful first.
   */
  protected Double updateTotalTax(ITaxCalcDataItem item, ITaxCalcDataItem.ValueId taxId,
      IMethodResult<ISteuerKalkulation> result)
  {
    if (result != null)
    {
      item.setDoubleValue(taxId, result.getResult().getTotalSteuerBetrag());
      return new Double(result.getResult().getTotalSteuerBetrag());
    }
    else
    {
      item.setValue(taxId, null);
      return null;
    }
  }

  /**
   * Recalculates one canton on its own. It builds parameters from the canton's globals and this
   * canton, runs a fresh calculation, and updates the cantonal and municipal items; the federal
   * items are left as they are.
   */
  public void recalculateCantonalAndMunicipalData(ITaxCalcCantonalData data)
  {
    if (data == null)
      return;

    IParameters params = createParameters(data.getGlobals(), data);
    params.setModuleAndYear(Module.valueOf(data.getCanton()), data.getGlobals().getTaxYear());

    recalculateCantonalAndMunicipalData(data, calculate(params));
  }

  /**
   * Fills one canton's items in a fixed order. First the income and asset detail items, through
   * the VS branch, the simple-tax branch or clearing. Then the cantonal totals, rate and tariff,
   * then the separately calculated capital, lottery, personal, fire-service and other taxes, then
   * the municipal and church items, reductions, averages and inclines. The averages read
   * TaxableLocal values adjusted earlier in this method, so they must stay after the detail
   * updates.
   */
  private void recalculateCantonalAndMunicipalData(ITaxCalcCantonalData data,
      final TaxCalculation calculation)
  {
    // The fetched items are used without null checks, so each of them must exist for the canton.
    ITaxCalcDataItem regular = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeRegular);
    ITaxCalcDataItem qualified_private = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedPrivate);
    ITaxCalcDataItem qualified_business = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedBusiness);
    ITaxCalcDataItem determining = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeRateDetermining);
    ITaxCalcDataItem asset_regular = data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetRegular);
    ITaxCalcDataItem asset_qualified_private = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedPrivate);
    ITaxCalcDataItem asset_qualified_business = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedBusiness);
    ITaxCalcDataItem asset_determining = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.AssetRateDetermining);
    ITaxCalcDataItem simpleIncome_taxReductionChildren = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.SimpleIncomeTaxReductionChildren);
    ITaxCalcDataItem income_lottery = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeLottery);

    // The VS branch is taken only when the overall run succeeded. It writes only the exempt shares
    // of the qualified participations and the offset of negative regular income; tax amounts and
    // rates of these items are not set here. A VS run whose total failed falls through to the
    // simple-tax check below.
    if ("VS".equals(data.getCanton()) && calculation.isSuccessful())
    {
      // if VS and overall success

      {
        IMethodResult<ISteuerKalkulation> result = calculation.getStateIncomeTaxes();
        List<ISteuerKalkulationTeil> details = result.getResult().getKalkulationDetails(
            Cpid.BeteiligungReduktionSteuerbaresEinkommen);
        // The engine reports the participation reduction as two parts, private first and business
        // second, and only exactly two parts are used. Each base amount is stored negated as
        // NotTaxableLocal, and the rate-determining item gets the negated sum. Example: bases of
        // -3000 and -1000 give 3000, 1000 and 4000.
        if (details != null && details.size() == 2)
        {
          qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(0).getBasisBetrag());
          qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(1).getBasisBetrag());
          determining.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(0).getBasisBetrag() - details.get(1).getBasisBetrag());

          // offset negative regular income against the qualified participations
          if (regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal) < 0)
          {
            // Example: regular -10000, private 6000, business 8000. Private absorbs -6000, since
            // the offset is capped at its own value and takes it to zero. That leaves -4000, which
            // business absorbs in full, ending at 4000. Only positive qualified values are
            // reduced, and the regular item keeps its negative TaxableLocal.
            double negativeRegular = regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);

            Double taxableQualifiedPrivate = qualified_private.getResultingTaxableValue();
            if (taxableQualifiedPrivate != null && taxableQualifiedPrivate > 0)
            {
              double compensation = negativeRegular;
              if (taxableQualifiedPrivate + compensation < 0)
                compensation = -taxableQualifiedPrivate;
              qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal,
                  qualified_private.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
                      + compensation);
              negativeRegular = negativeRegular - compensation;
            }

            Double taxableQualifiedBusiness = qualified_business.getResultingTaxableValue();
            if (taxableQualifiedBusiness != null && taxableQualifiedBusiness > 0)
            {
              double compensation = negativeRegular;
              if (taxableQualifiedBusiness + compensation < 0)
                compensation = -taxableQualifiedBusiness;
              qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal,
                  qualified_business.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
                      + compensation);
              negativeRegular = negativeRegular - compensation;
            }
          }

        }
        else
        {
          qualified_private.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          qualified_business.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
        }
      }

      {
        IMethodResult<ISteuerKalkulation> result = calculation.getStateAssetTaxes();

        List<ISteuerKalkulationTeil> details = result.getResult().getKalkulationDetails(
            Cpid.BeteiligungReduktionSteuerbarerVermoegen);
        // Asset side of the VS branch, with the same two-part mapping as the income side: private
        // first, business second, amounts negated. For NE the rate-determining asset item gets no
        // exempt share.
        if (details != null && details.size() == 2)
        {
          asset_qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(0).getBasisBetrag());
          asset_qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(1).getBasisBetrag());

          if ("NE".equalsIgnoreCase(data.getCanton()))
            asset_determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          else
            asset_determining.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, -details
                .get(0).getBasisBetrag()
                - details.get(1).getBasisBetrag());
        }
        else
        {
          asset_qualified_private.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          asset_qualified_business.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          asset_determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
        }
      }
    }

    else if (calculation.isSuccessfulSimpleTax())
    // if simple state and overall success
    {
      // Taken by every non-VS canton, and by VS when its total failed, as long as the simple state
      // tax succeeded, even if the total did not. All income and asset details below come from the
      // simple state tax result.
      IMethodResult<ISteuerKalkulation> result = calculation.getSimpleTaxes();
      // Cantonal rounding for the locally derived qualified taxes; without a module this falls
      // back to federal rounding.
      ITaxRoundingStrategy rounder = calculation.getRoundingStrategy(TaxLevel.Cantonal);

      if ("NW".equalsIgnoreCase(data.getCanton()))
      {
        // NW: the income tax relief is shown on the income from wealth item
        ISteuerKalkulationTeil detail = getSingleDetail(result,
            Cpid.StaatsEinkommenssteuerErlechterung);

        if (detail != null)
        {
          ITaxCalcDataItem incomeWealth = data
              .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeWealth);
          // The relief's base amount becomes the wealth income's taxable value and the whole
          // rate-determining income becomes its declared value; updateTaxAndRate then adds the
          // relief's rate and tax.
          incomeWealth.setValue(ITaxCalcDataItem.ValueId.TaxableLocal, detail.getBasisBetrag());
          incomeWealth.setValue(ITaxCalcDataItem.ValueId.Declared, determining
              .getValue(ITaxCalcDataItem.ValueId.TaxableLocal));
          updateTaxAndRate(incomeWealth, ITaxCalcDataItem.ValueId.Tax, detail);

          ISteuerKalkulationTeil detailEinkSteuer = getSingleDetail(result,
              Cpid.StaatsEinkommenssteuer);
          if (detailEinkSteuer != null)
          {

            // Moves the wealth income out of regular income. Example: a regular taxable value of
            // 80000 and a relief base of 5000 leave 75000. The reduced value is what the later
            // steps of this method, and any later parameter build, read.
            regular.setValue(
                ITaxCalcDataItem.ValueId.TaxableLocal,
                regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
                    - incomeWealth.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal));

          }
        }
      }

      // The regular rate is copied to the qualified items before the override or fallback below,
      // because the fallback multiplies by exactly this copied rate. With no regular detail, the
      // qualified rates keep their old values.
      ISteuerKalkulationTeil detail = getSingleDetail(result, Cpid.StaatsEinkommenssteuer);

      updateTaxAndRate(regular, ITaxCalcDataItem.ValueId.Tax, detail);
      if (detail != null)
      {
        // qualified taxrates are the same as the regular taxrate, so just copy
        qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, detail.getSatz());
        qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, detail.getSatz());
      }

      {
        List<ISteuerKalkulationTeil> details = result.getResult().getKalkulationDetails(
            Cpid.BeteiligungReduktionSteuerbaresEinkommen);
        // The same two-part reduction mapping and negative-income offset as in the VS branch,
        // applied here to the simple-tax result.
        if (details != null && details.size() == 2)
        {
          qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(0).getBasisBetrag());
          qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(1).getBasisBetrag());
          determining.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(0).getBasisBetrag() - details.get(1).getBasisBetrag());

          // offset negative regular income against the qualified participations
          if (regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal) < 0)
          {
            // Worked example for the offset: regular -10000, private 6000, business 8000 take
            // private to zero and business to 4000.
            double negativeRegular = regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);

            Double taxableQualifiedPrivate = qualified_private.getResultingTaxableValue();
            if (taxableQualifiedPrivate != null && taxableQualifiedPrivate > 0)
            {
              double compensation = negativeRegular;
              if (taxableQualifiedPrivate + compensation < 0)
                compensation = -taxableQualifiedPrivate;
              qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal,
                  qualified_private.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
                      + compensation);
              negativeRegular = negativeRegular - compensation;
            }

            Double taxableQualifiedBusiness = qualified_business.getResultingTaxableValue();
            if (taxableQualifiedBusiness != null && taxableQualifiedBusiness > 0)
            {
              double compensation = negativeRegular;
              if (taxableQualifiedBusiness + compensation < 0)
                compensation = -taxableQualifiedBusiness;
              qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal,
                  qualified_business.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
                      + compensation);
              negativeRegular = negativeRegular - compensation;
            }
          }

        }
        else
        {
          qualified_private.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          qualified_business.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
        }
      }

      {
        List<ISteuerKalkulationTeil> details = result.getResult().getKalkulationDetails(
            Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung);

        // When the engine itemises the state income tax on qualified participations as two parts,
        // private then business, their base, rate and tax replace the local values, and the
        // regular tax is not reduced.
        if (details != null && details.size() == 2)
        {
          qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal, details.get(0)
              .getBasisBetrag());
          qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, details.get(0)
              .getSatz());
          qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, details.get(0)
              .getSteuerBetrag());
          qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal, details.get(1)
              .getBasisBetrag());
          qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, details.get(1)
              .getSatz());
          qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, details.get(1)
              .getSteuerBetrag());
        }
        else
        {
          // Fallback: each qualified tax is the rounded product of taxable value and rate, capped
          // so that the pair never exceeds the regular tax, and the pair is then subtracted from
          // it. Example: regular tax 5000, rate 0.1, private 20000 and business 40000 give 2000
          // and min(4000, 3000) = 3000, which leaves a regular tax of 0. A regular tax of zero or
          // below caps both at no more than 0 and stays unchanged.
          double maxTax = Math.max(regular.getDoubleValue(ITaxCalcDataItem.ValueId.Tax), 0);
          double qtax = 0;
          Double qpvalue = qualified_private.getResultingTaxableValue();
          if (qpvalue != null)
          {
            double qptax = rounder.roundIncomeTax((qpvalue
                * qualified_private.getDoubleValue(ITaxCalcDataItem.ValueId.Taxrate)));
            qptax = Math.min(qptax, maxTax);
            qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, qptax);
            qtax = qtax + qptax;
            maxTax = maxTax - qptax;
          }

          Double qbvalue = qualified_business.getResultingTaxableValue();
          if (qbvalue != null)
          {
            double qbtax = rounder.roundIncomeTax((qbvalue
                * qualified_business.getDoubleValue(ITaxCalcDataItem.ValueId.Taxrate)));
            qbtax = Math.min(qbtax, maxTax);
            qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, qbtax);
            qtax = qtax + qbtax;
          }

          if (regular.getDoubleValue(ITaxCalcDataItem.ValueId.Tax) > 0)
          {
            regular.setDoubleValue(ITaxCalcDataItem.ValueId.Tax,
                regular.getDoubleValue(ITaxCalcDataItem.ValueId.Tax) - qtax);
          }
        }
      }

      // Children reduction and lottery parts each get their own rate and tax; an absent part
      // clears its item.
      detail = getSingleDetail(result, Cpid.StaatsEinkommenssteuerKinderAbzug);
      updateTaxAndRate(simpleIncome_taxReductionChildren, ITaxCalcDataItem.ValueId.Tax, detail);

      detail = getSingleDetail(result, Cpid.StaatsEinkommenssteuerAufLotterieGewinn);
      updateTaxAndRate(income_lottery, ITaxCalcDataItem.ValueId.Tax, detail);

      // FR: a minimum state income tax part, when present, overwrites the regular item's rate and
      // tax after the qualified split, so the minimum replaces whatever regular amount the split
      // left.
      if ("FR".equalsIgnoreCase(data.getCanton()))
      {
        detail = getSingleDetail(result, Cpid.MinimalStaatsEinkommenssteuer);
        if (detail != null)
        {
          updateTaxAndRate(regular, ITaxCalcDataItem.ValueId.Tax, detail);
        }
      }

      // The asset side mirrors the income side: the regular asset tax and rate are written, and
      // that rate is copied to both qualified asset items for the fallback below.
      detail = getSingleDetail(result, Cpid.StaatsVermoegenssteuer);

      updateTaxAndRate(asset_regular, ITaxCalcDataItem.ValueId.Tax, detail);
      if (detail != null)
      {
        // qualified taxrates are the same as the regular taxrate, so just copy
        asset_qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, detail.getSatz());
        asset_qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, detail.getSatz());
      }

      {
        List<ISteuerKalkulationTeil> details = result.getResult().getKalkulationDetails(
            Cpid.BeteiligungReduktionSteuerbarerVermoegen);

        // Same negated two-part mapping as for income. For NE the rate-determining asset item gets
        // no exempt share.
        if (details != null && details.size() == 2)
        {
          asset_qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(0).getBasisBetrag());
          asset_qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
              -details.get(1).getBasisBetrag());

          if ("NE".equalsIgnoreCase(data.getCanton()))
            asset_determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          else
            asset_determining.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, -details
                .get(0).getBasisBetrag()
                - details.get(1).getBasisBetrag());
        }
        else
        {
          asset_qualified_private.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          asset_qualified_business.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          asset_determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
        }
      }

      {
        List<ISteuerKalkulationTeil> details = result.getResult().getKalkulationDetails(
            Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung);

        // Unlike the income override, only rate and tax are replaced here; the taxable asset
        // values stay as entered.
        if (details != null && details.size() == 2)
        {
          asset_qualified_private
              .setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, details.get(0).getSatz());
          asset_qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, details.get(0)
              .getSteuerBetrag());
          asset_qualified_business
              .setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, details.get(1).getSatz());
          asset_qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, details.get(1)
              .getSteuerBetrag());
        }
        else
        {
          // Asset fallback: the product is rounded with the asset rounding and is not capped.
          // Example: rate 0.002 and a private value of 100000 give 200. The sum is subtracted from
          // the regular asset tax only when that tax is positive.
          double qtax = 0;
          Double qpvalue = asset_qualified_private.getResultingTaxableValue();
          if (qpvalue != null)
          {
            double qptax = rounder.roundAssetTax((qpvalue
                * asset_qualified_private.getDoubleValue(ITaxCalcDataItem.ValueId.Taxrate)));
            asset_qualified_private.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, qptax);
            qtax = qtax + qptax;
          }

          Double qbvalue = asset_qualified_business.getResultingTaxableValue();
          if (qbvalue != null)
          {
            double qbtax = rounder.roundAssetTax((qbvalue
                * asset_qualified_business.getDoubleValue(ITaxCalcDataItem.ValueId.Taxrate)));
            asset_qualified_business.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, qbtax);
            qtax = qtax + qbtax;
          }

          if (asset_regular.getDoubleValue(ITaxCalcDataItem.ValueId.Tax) > 0)
          {
            asset_regular.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, asset_regular
                .getDoubleValue(ITaxCalcDataItem.ValueId.Tax)
                - qtax);
          }
        }
      }
    }
    else
    {
      // overall failure, simple state tax failure

      regular.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      // Neither VS nor the simple tax succeeded: taxes, rates and exempt shares are cleared, while
      // the TaxableLocal values stay as they were. The children item loses only its rate, and the
      // lottery item is not touched.
      regular.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      qualified_private.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
      qualified_business.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
      determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
      qualified_private.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      qualified_private.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      qualified_business.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      qualified_business.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);

      simpleIncome_taxReductionChildren.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);

      asset_regular.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      asset_regular.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      asset_qualified_private.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      asset_qualified_private.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      asset_qualified_business.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      asset_qualified_business.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);

    }

    // The cantonal total is gated on overall success only, regardless of which detail branch ran
    // above.
    ITaxCalcDataItem cantonal = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxCantonal);
    ITaxCalcDataItem incomeTaxReductionChildren = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeTaxReductionChildren);

    if (calculation.isSuccessful())
    {
      Double incomeTax = null;
      Double assetTax = null;

      IMethodResult<ISteuerKalkulation> result = calculation.getStateIncomeTaxes();
      incomeTax = updateTotalTax(cantonal, ITaxCalcDataItem.ValueId.IncomeTax, result);

      if ("NE".equals(data.getCanton()) || "VS".equals(data.getCanton()))
      {
        ISteuerKalkulationTeil detail = getSingleDetail(result,
            Cpid.StaatsEinkommenssteuerKinderAbzug);
        // NE and VS: the state children reduction goes into both Tax and IncomeTax of the
        // reduction item and, when non-zero, is subtracted from the cantonal income tax. Example:
        // an income tax of 10000 and a reduction of 500 give 9500.
        double reduction = updateTax(incomeTaxReductionChildren, ITaxCalcDataItem.ValueId.Tax,
            detail);
        updateTax(incomeTaxReductionChildren, ITaxCalcDataItem.ValueId.IncomeTax, detail);
        if (reduction != 0)
        {
          incomeTax = MathTools.subtract(incomeTax, reduction);
          cantonal.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTax);
        }
      }

      IMethodResult<ISteuerKalkulation> assetTaxResult = calculation.getStateAssetTaxes();
      assetTax = updateTotalTax(cantonal, ITaxCalcDataItem.ValueId.AssetTax, assetTaxResult);
      // Cantonal tax is the sum of income and asset tax, each possibly null.
      cantonal.setValue(ITaxCalcDataItem.ValueId.Tax, MathTools.add(incomeTax, assetTax));

      // BS takes its rate from the state income tax details, other cantons from the overall state
      // tax. updateRate keeps the rate only when all StaatsEinkommenssteuer parts agree.
      IMethodResult<ISteuerKalkulation> rateResult = "BS".equals(data.getCanton())
          ? calculation.getStateIncomeTaxes()
          : calculation.getStateTaxes();
      updateRate(cantonal, ITaxCalcDataItem.ValueId.Taxrate, rateResult.getResult()
          .getKalkulationDetails(Cpid.StaatsEinkommenssteuer));

      if (!"BS".equals(data.getCanton()))
      {
        // Every canton except BS then replaces that rate with the cantonal tax rate whenever the
        // lookup returned one.
        Double steuerfuss = calculation.getStateTaxRate();
        if (steuerfuss != null)
          cantonal.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, steuerfuss);
      }
    }
    else
    {
      cantonal.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      cantonal.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
      cantonal.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
      cantonal.setValue(ITaxCalcDataItem.ValueId.Tax, null);

      incomeTaxReductionChildren.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
      incomeTaxReductionChildren.setValue(ITaxCalcDataItem.ValueId.Tax, null);
    }

    if (calculation.isSuccessfulStateTariff())
    {
      IMethodResult<Tarif> result = calculation.getStateTariff();
      // The state splitting type separates single, splitting and VD single-with-children tariffs.
      data.setTariff(translateTariff(result.getResult(), calculation.getStateSplittingType()));
    }
    else
    {
      data.setTariff(null);
    }

    // Each of these runs its own engine on the same parameters and checks its own success,
    // independent of the main run's flags.
    recalculateCapitalPaymentsTax(data, calculation.getParameters());
    recalculateLotteryTax(data, calculation.getParameters());
    recalculatePersonalTax(data, calculation.getParameters());
    recalculateFireserviceTax(data, calculation.getParameters());
    recalculateOtherTax(data, calculation.getParameters());

    // Municipal and church items come before the reductions and averages; the averages read the
    // state, municipal, church and federal results directly.
    recalculateMunicipalTaxes(data, calculation);
    recalculateTaxReductions(data, calculation);
    recalculateAverageAndTaxFreedomDay(data, calculation);

    if (m_calculateProgressionRate)
      recalculateInclines(data, calculation);
  }

  /**
   * InclineCalculator gets the whole calculation; its income and asset results go into the
   * progression-rate item.
   */
  protected void recalculateInclines(ITaxCalcCantonalData data, final TaxCalculation calculation)
  {
    ITaxCalcDataItem regItem = data.getItem(ITaxCalcCantonalData.CantonalItemId.ProgressionRate);

    InclineCalculator incline = new InclineCalculator(calculation);
    regItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incline.calculateIncomeIncline());
    regItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, incline.calculateAssetIncline());
  }

  /**
   * Capital payments from pensions are calculated by a separate engine run on the same parameters.
   * The state tax part's rate and tax go to the pension capital item, and a failed run clears
   * both.
   */
  protected void recalculateCapitalPaymentsTax(ITaxCalcCantonalData data, IParameters params)
  {
    ITaxCalcDataItem capital = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomePensionCapital);

    CHKapitalleistungenausVorsorge calculator = new CHKapitalleistungenausVorsorge(
        m_taxDataProvider);
    IMethodResult<ISteuerKalkulation> result = calculator.totalSteuerBetrag(params);

    if (result.isSucceeded())
    {
      ISteuerKalkulationTeil kv_result = getSingleDetail(result, Cpid.Staatssteuer);
      updateTaxAndRate(capital, ITaxCalcDataItem.ValueId.Tax, kv_result);
    }
    else
    {
      capital.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      capital.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
    }
  }

  /**
   * Lottery winnings tax from its own engine run. The Spielgewinnsteuer part's rate and tax go to
   * the lottery tax item, and failure clears both.
   */
  protected void recalculateLotteryTax(ITaxCalcCantonalData data, IParameters params)
  {
    ITaxCalcDataItem lottery = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxLottery);

    CHSpeilgewinnsteuer calculator = new CHSpeilgewinnsteuer(m_taxDataProvider);
    IMethodResult<ISteuerKalkulation> result = calculator.spielgewinnSteuer(params);

    if (result.isSucceeded())
    {
      ISteuerKalkulationTeil detail = getSingleDetail(result, Cpid.Spielgewinnsteuer);
      updateTaxAndRate(lottery, ITaxCalcDataItem.ValueId.Tax, detail);
    }
    else
    {
      lottery.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      lottery.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
    }
  }

  /**
   * Personal tax from its own engine run. The Personalsteuer part's rate and tax go to the
   * personal tax item, and failure clears both.
   */
  protected void recalculatePersonalTax(ITaxCalcCantonalData data, IParameters params)
  {
    ITaxCalcDataItem personal = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxPersonal);

    CHPersoenlichesteuer calculator = new CHPersoenlichesteuer(m_taxDataProvider);
    IMethodResult<ISteuerKalkulation> result = calculator.persouenlicheSteuer(params);

    if (result.isSucceeded())
    {
      ISteuerKalkulationTeil detail = getSingleDetail(result, Cpid.Personalsteuer);
      updateTaxAndRate(personal, ITaxCalcDataItem.ValueId.Tax, detail);
    }
    else
    {
      personal.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      personal.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
    }
  }

  /**
   * Fire-service tax from its own engine run. The Feuerwehr part's rate and tax go to the
   * fire-service item, and failure clears both.
   */
  protected void recalculateFireserviceTax(ITaxCalcCantonalData data, IParameters params)
  {
    ITaxCalcDataItem fireservice = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxFireservice);

    CHFeuerwehrsteuer calculator = new CHFeuerwehrsteuer(m_taxDataProvider);
    IMethodResult<ISteuerKalkulation> result = calculator.feuerwehrSteuer(params);

    if (result.isSucceeded())
    {
      ISteuerKalkulationTeil detail = getSingleDetail(result, Cpid.Feuerwehr);
      updateTaxAndRate(fireservice, ITaxCalcDataItem.ValueId.Tax, detail);
    }
    else
    {
      fireservice.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      fireservice.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
    }
  }

  /**
   * Property tax for GE and TI only, matching the cantons for which createParameters adds a
   * property list. On success only the tax is written and the rate is kept; failure clears both.
   */
  protected void recalculateOtherTax(ITaxCalcCantonalData data, IParameters params)
  {
    if ("GE".equals(data.getCanton()))
    {
      ITaxCalcDataItem property = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxProperty);
      CHLiegenschaftssteuer calculator = new CHLiegenschaftssteuer(m_taxDataProvider);
      IMethodResult<ISteuerKalkulation> result = calculator.liegenschaftssteuer(params);

      if (result.isSucceeded())
      {
        ISteuerKalkulationTeil detail = getSingleDetail(result, Cpid.Liegenschaftssteuer);
        updateTax(property, ITaxCalcDataItem.ValueId.Tax, detail);
      }
      else
      {
        property.setValue(ITaxCalcDataItem.ValueId.Tax, null);
        property.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      }
    }

    if ("TI".equals(data.getCanton()))
    {
      ITaxCalcDataItem property = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxProperty);
      CHLiegenschaftssteuer calculator = new CHLiegenschaftssteuer(m_taxDataProvider);
      IMethodResult<ISteuerKalkulation> result = calculator.liegenschaftssteuer(params);

      if (result.isSucceeded())
      {
        ISteuerKalkulationTeil detail = getSingleDetail(result, Cpid.Liegenschaftssteuer);
        updateTax(property, ITaxCalcDataItem.ValueId.Tax, detail);
      }
      else
      {
        property.setValue(ITaxCalcDataItem.ValueId.Tax, null);
        property.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      }
    }
  }

  /**
   * The reduction item gets the income, asset and total reductions from the total tax result, and
   * its Tax is the sum of all three. Example: 300, 100 and 50 give 450.
   */
  protected void recalculateTaxReductions(ITaxCalcCantonalData data, final TaxCalculation calculation)
  {
    ITaxCalcDataItem reduction = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxReduction);
    if (calculation.isSuccessful())
    {
      IMethodResult<ISteuerKalkulation> result = calculation.getTotalTaxes();

      Double incomeReduction = ResultTools.getTaxAmount(result, Cpid.EinkommenssteuerAbzug);
      Double assetReduction = ResultTools.getTaxAmount(result, Cpid.VermoegenssteuerAbzug);
      Double totalReduction = ResultTools.getTaxAmount(result, Cpid.TotalSteuerAbzug);

      totalReduction = MathTools.add(incomeReduction, assetReduction, totalReduction);

      reduction.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeReduction);
      reduction.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetReduction);
      reduction.setValue(ITaxCalcDataItem.ValueId.Tax, totalReduction);
    }
    else
    {
      reduction.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
      reduction.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
      reduction.setValue(ITaxCalcDataItem.ValueId.Tax, null);
    }
  }

  /**
   * Income burden is the sum of state, municipal and federal income tax plus every church part
   * with an income base; asset burden is the sum of state and municipal asset tax plus every
   * church part with an asset base. Each reduction amount is added to its side. Every result's
   * getResult() is read directly, so the calculation must have produced all of them.
   */
  protected void recalculateAverageAndTaxFreedomDay(ITaxCalcCantonalData data, final TaxCalculation calculation)
  {
    double assetTax = calculation.getStateAssetTaxes().getResult().getTotalSteuerBetrag();
    assetTax = assetTax + calculation.getMunicipalAssetTaxes().getResult().getTotalSteuerBetrag();

    double incomeTax = calculation.getStateIncomeTaxes().getResult().getTotalSteuerBetrag();
    incomeTax = incomeTax + calculation.getMunicipalIncomeTaxes().getResult().getTotalSteuerBetrag();
    incomeTax = incomeTax + calculation.getFederalTaxes().getResult().getTotalSteuerBetrag();
    
    for (IKirchensteuerKalkulationTeil part : calculation.getChurchTaxes().getResult().getKalkulationsDetails())
    {
      if (part.getBasisNatur() == SteuerbasisNatur.Einkommen)
        incomeTax += part.getSteuerBetrag();
      else if (part.getBasisNatur() == SteuerbasisNatur.Vermoegen)
        assetTax += part.getSteuerBetrag();
    }

    IMethodResult<ISteuerKalkulation> result = calculation.getTotalTaxes();
    Double incomeReduction = ResultTools.getTaxAmount(result, Cpid.EinkommenssteuerAbzug);
    Double assetReduction = ResultTools.getTaxAmount(result, Cpid.VermoegenssteuerAbzug);

    if (incomeReduction != null)
    {
      incomeTax = incomeTax + incomeReduction;
    }
    if (assetReduction != null)
    {
      assetTax = assetTax + assetReduction;
    }

    // Taxable income adds the cantonal and the federal bases (regular, qualified private and
    // qualified business), which is why the rate below divides by half of this sum.
    double taxableIncome = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeRegular).getDoubleValue(
        ITaxCalcDataItem.ValueId.TaxableLocal);
    taxableIncome = taxableIncome
        + data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedPrivate).getDoubleValue(
            ITaxCalcDataItem.ValueId.TaxableLocal);
    taxableIncome = taxableIncome
        + data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedBusiness).getDoubleValue(
            ITaxCalcDataItem.ValueId.TaxableLocal);

    ITaxCalcFederalData fdata = data.getGlobals().getFederalData();
    taxableIncome = taxableIncome
        + fdata.getItem(ITaxCalcFederalData.FederalItemId.IncomeRegular).getDoubleValue(
            ITaxCalcDataItem.ValueId.TaxableLocal);
    taxableIncome = taxableIncome
        + fdata.getItem(ITaxCalcFederalData.FederalItemId.IncomeQualifiedPrivate).getDoubleValue(
            ITaxCalcDataItem.ValueId.TaxableLocal);
    taxableIncome = taxableIncome
        + fdata.getItem(ITaxCalcFederalData.FederalItemId.IncomeQualifiedBusiness).getDoubleValue(
            ITaxCalcDataItem.ValueId.TaxableLocal);

    double taxableAsset = data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetRegular)
        .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
    taxableAsset = taxableAsset
        + data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedPrivate).getDoubleValue(
            ITaxCalcDataItem.ValueId.TaxableLocal);
    taxableAsset = taxableAsset
        + data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedBusiness).getDoubleValue(
            ITaxCalcDataItem.ValueId.TaxableLocal);

    // Example: cantonal 100000 plus federal 100000 make 200000, halved to 100000; a tax of 15000
    // gives 0.15. A zero base leaves the rate null instead of dividing by zero.
    Double incomeRate = null;
    if (taxableIncome != 0)
      incomeRate = new Double(incomeTax / (taxableIncome / 2));

    Double assetRate = null;
    if (taxableAsset != 0)
      assetRate = new Double(assetTax / taxableAsset);

    ITaxCalcDataItem regItem = data.getItem(ITaxCalcCantonalData.CantonalItemId.AverageRate);
    regItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRate);
    regItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRate);

    // Day number = round(total tax / gross income per day) + 1. Example: 73000 declared gross
    // income over 365 days is 200 a day, and a tax of 20000 takes 100 days, so the day is 101,
    // which is 11 April in a non-leap year. The date is skipped without a total tax or a declared
    // gross income.
    Double totalTax = calculation.getTotalTaxAmount();
    if (totalTax == null || data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeGross).getValue(
        ITaxCalcDataItem.ValueId.Declared) == null)
    {
      data.setTaxFreedomDay(null);
    }
    else
    {
      Calendar taxFreeCalendar = Calendar.getInstance();
      taxFreeCalendar.setTime(DateUtils.getYearStart(data.getGlobals().getTaxYear()));

      double daysInYear = taxFreeCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
      double incomePerday = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeGross)
          .getDoubleValue(ITaxCalcDataItem.ValueId.Declared)
          / daysInYear;

      int taxDays = (int) Math.round(totalTax / incomePerday);
      taxFreeCalendar.set(Calendar.DAY_OF_YEAR, taxDays + 1);
      data.setTaxFreedomDay(taxFreeCalendar.getTime());
    }
  }

  /**
   * Fills the municipal tax of each municipal entry and the municipal total, then the church items
   * (and school items for AI). Entries that share a municipality ID are matched to the engine's
   * parts by the order in which they occur.
   */
  protected void recalculateMunicipalTaxes(ITaxCalcCantonalData data, final TaxCalculation calculation)
  {
    ITaxCalcDataItem total = data.getItem(ITaxCalcCantonalData.CantonalItemId.TaxTotalMunicipal);

    if (calculation.isSuccessful())
    {
      IMethodResult<IGemeindesteuerKalkulation> incomeResult = calculation.getMunicipalIncomeTaxes();
      IMethodResult<IGemeindesteuerKalkulation> assetResult = calculation.getMunicipalAssetTaxes();

      Double incomeRate = null;
      Double assetRate = null;
      Double incomeQuota = null;
      Double assetQuota = null;
      Double incomeTaxTotal = null;
      Double assetTaxTotal = null;

      // The index counts the repeats of each ID, starting at 0. Example: entries A, B, A get 0, 0
      // and 1, so the second A picks the second matching part for A.
      Map<Integer, Integer> municipalityId2Idx = new HashMap<Integer, Integer>();
      for (ITaxCalcMunicipalData munip : data.getAllMunicipalData())
      {
        Integer munipId = munip.getMunicipalityId();
        if (!municipalityId2Idx.containsKey(munipId))
          municipalityId2Idx.put(munipId, -1);
        Integer idx = municipalityId2Idx.get(munipId);
        idx++; // count the occurrences of this municipality ID
        municipalityId2Idx.put(munipId, idx);

        // The taxes are reset for each municipality, while the rates and quotas declared before
        // the loop carry over, so the total ends with the last rate found. Entries without a part
        // write null rates instead.
        Double incomeTax = null;
        Double assetTax = null;

        ITaxCalcDataItem item = munip
            .getItem(ITaxCalcMunicipalData.MunicipalItemId.Municipality);

        List<IGemeindesteuerKalkulationTeil> incomeDetails = incomeResult.getResult().getGemeindeDetails(
            munip.getMunicipalityId());

        IGemeindesteuerKalkulationTeil incomePart = getGemeindeDetail(incomeDetails, Cpid.GemeindeEinkommenssteuer, idx);
        if (incomePart != null)
        {
          incomeRate = new Double(incomePart.getSatz());
          incomeTax = new Double(incomePart.getSteuerBetrag());
          incomeQuota = incomePart.getSplitQuota();
        }

        IGemeindesteuerKalkulationTeil incomeReduction = getGemeindeDetail(incomeDetails,
            Cpid.GemeindeEinkommenssteuerErleichterung, idx);
        // The municipal relief part is added to that municipality's income tax.
        if (incomeReduction != null)
        {
          incomeTax = MathTools.add(incomeTax, new Double(incomeReduction.getSteuerBetrag()));
        }

        item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomePart != null ? incomeRate : null);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTax);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeQuota, incomePart != null ? incomeQuota : null);
        incomeTaxTotal = MathTools.add(incomeTaxTotal, incomeTax);

        List<IGemeindesteuerKalkulationTeil> assetDetails = assetResult.getResult().getGemeindeDetails(
            munip.getMunicipalityId());

        IGemeindesteuerKalkulationTeil assetPart = getGemeindeDetail(assetDetails, Cpid.GemeindeVermoegenssteuer, idx);
        if (assetPart != null)
        {
          assetRate = new Double(assetPart.getSatz());
          assetTax = new Double(assetPart.getSteuerBetrag());
          assetQuota = assetPart.getSplitQuota();
        }

        item.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetPart != null ? assetRate : null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetTax);
        item.setValue(ITaxCalcDataItem.ValueId.AssetQuota, assetPart != null ? assetQuota : null);
        assetTaxTotal = MathTools.add(assetTaxTotal, assetTax);

        item.setValue(ITaxCalcDataItem.ValueId.Tax, MathTools.add(incomeTax, assetTax));

        if ("VS".equals(data.getCanton()))
        {
          // VS replaces the rates of each municipality with the indexation as the income rate and
          // the coefficient divided by 100 as the asset rate; example: 130 becomes 1.3. A new
          // VSTaxes object is built for each municipality.
          VSTaxes.TaxRatesVS taxRates = new VSTaxes(m_taxDataProvider, Locale.getDefault())
              .getTaxRatesVS(calculation.getParameters());
          incomeRate = new Double(taxRates.getIndexierung());
          assetRate = new Double(taxRates.getKoeffizient() / 100.0);
          item.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRate);
          item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRate);
        }
      }

      if ("VS".equals(data.getCanton()))
      {
        // The VS total gets the same indexation and coefficient as its rates.
        VSTaxes.TaxRatesVS taxRates = new VSTaxes(m_taxDataProvider, Locale.getDefault())
            .getTaxRatesVS(calculation.getParameters());
        incomeRate = new Double(taxRates.getIndexierung());
        assetRate = new Double(taxRates.getKoeffizient() / 100.0);
      }

      total.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRate);
      total.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRate);
      total.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTaxTotal);
      total.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetTaxTotal);
      total.setValue(ITaxCalcDataItem.ValueId.Tax, MathTools.add(incomeTaxTotal, assetTaxTotal));
    }
    else
    {
      for (ITaxCalcMunicipalData munip : data.getAllMunicipalData())
      {
        ITaxCalcDataItem item = munip
            .getItem(ITaxCalcMunicipalData.MunicipalItemId.Municipality);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeQuota, null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetQuota, null);
        item.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      }

      total.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
      total.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
      total.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
      total.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
      total.setValue(ITaxCalcDataItem.ValueId.Tax, null);
    }

    if ("AI".equalsIgnoreCase(data.getCanton()))
    {
      // AI: only the Roman Catholic and Reformed church items are filled, using the AI variant,
      // plus the school items. All other cantons fill the four confessions per municipality.
      updateChurchItemsAI(data, ITaxCalcCantonalData.CantonalItemId.TaxTotalRomanCatholic,
          ITaxCalcMunicipalData.MunicipalItemId.ChurchRomanCatholic, Konfession.RoemKatholisch, calculation);
      updateChurchItemsAI(data, ITaxCalcCantonalData.CantonalItemId.TaxTotalReformed,
          ITaxCalcMunicipalData.MunicipalItemId.ChurchReformed, Konfession.Reformiert, calculation);
      updateSchoolItems(data, ITaxCalcCantonalData.CantonalItemId.TaxTotalSchool, calculation);
    }
    else
    {
      updateChurchItems(data, ITaxCalcCantonalData.CantonalItemId.TaxTotalRomanCatholic,
          ITaxCalcMunicipalData.MunicipalItemId.ChurchRomanCatholic, Konfession.RoemKatholisch, calculation);
      updateChurchItems(data, ITaxCalcCantonalData.CantonalItemId.TaxTotalChristianCatholic,
          ITaxCalcMunicipalData.MunicipalItemId.ChurchChristianCatholic, Konfession.ChristKatholisch, calculation);
      updateChurchItems(data, ITaxCalcCantonalData.CantonalItemId.TaxTotalReformed,
          ITaxCalcMunicipalData.MunicipalItemId.ChurchReformed, Konfession.Reformiert, calculation);
      updateChurchItems(data, ITaxCalcCantonalData.CantonalItemId.TaxTotalIsraelic,
          ITaxCalcMunicipalData.MunicipalItemId.ChurchIsraelic, Konfession.Israelitisch, calculation);
    }
  }

  /**
   * School municipality taxes are summed over all school parts. The rate shown is the one of the
   * last part, and totals stay null when the engine lists no parts.
   */
  protected void updateSchoolItems(ITaxCalcCantonalData data, ITaxCalcCantonalData.CantonalItemId totalId,
      final TaxCalculation calculation)
  {
    ITaxCalcDataItem totalItem = data.getItem(totalId);

    if (calculation.isSuccessful())
    {
      Double incomeRateTotal = null;
      Double assetRateTotal = null;
      Double incomeTotal = null;
      Double assetTotal = null;
      Double taxTotal = null;

      {
        IMethodResult<IGemeindesteuerKalkulation> result = calculation.getMunicipalIncomeTaxes();
        List<IGemeindesteuerKalkulationTeil> list = result.getResult().getKalkulationDetails(Cpid.SchulgemeindeEinkommenssteuer);
        for (IGemeindesteuerKalkulationTeil part : list)
        {
          incomeTotal = MathTools.add(incomeTotal, new Double(part.getSteuerBetrag()));
          incomeRateTotal = new Double(part.getSatz());
        }
      }

      {
        IMethodResult<IGemeindesteuerKalkulation> result = calculation.getMunicipalAssetTaxes();
        List<IGemeindesteuerKalkulationTeil> list = result.getResult().getKalkulationDetails(Cpid.SchulgemeindeVermoegenssteuer);
        for (IGemeindesteuerKalkulationTeil part : list)
        {
          assetTotal = MathTools.add(assetTotal, new Double(part.getSteuerBetrag()));
          assetRateTotal = new Double(part.getSatz());
        }
      }
      taxTotal = MathTools.add(incomeTotal, assetTotal);

      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRateTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRateTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.Tax, taxTotal);
    }
    else
    {
      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.Tax, null);
    }
  }

  /**
   * Church tax of one confession for each municipal entry, plus the total. Tax per entry = income
   * tax + asset tax + reductions + flat church tax. The total rates are those of the last entry
   * processed.
   */
  protected void updateChurchItems(ITaxCalcCantonalData data, ITaxCalcCantonalData.CantonalItemId totalId,
      ITaxCalcMunicipalData.MunicipalItemId itemId, Konfession konfession, final TaxCalculation calculation)
  {
    ITaxCalcDataItem totalItem = data.getItem(totalId);

    if (calculation.isSuccessful())
    {
      IMethodResult<IKirchensteuerKalkulation> result = calculation.getChurchTaxes();

      Double incomeRateTotal = null;
      Double assetRateTotal = null;
      Double incomeTotal = null;
      Double assetTotal = null;
      Double taxTotal = null;

      Map<Integer, Integer> municipalityId2Idx = new HashMap<Integer, Integer>();
      for (ITaxCalcMunicipalData munip : data.getAllMunicipalData())
      {
        Integer munipId = munip.getMunicipalityId();
        if (!municipalityId2Idx.containsKey(munipId))
          municipalityId2Idx.put(munipId, -1);
        Integer idx = municipalityId2Idx.get(munipId);
        idx++; // count the occurrences of this municipality ID
        municipalityId2Idx.put(munipId, idx);

        ITaxCalcDataItem item = munip.getItem(itemId);

        List<IKirchensteuerKalkulationTeil> list = result.getResult().getGemeindeDetails(
            munip.getMunicipalityId());
        // Parts are matched by tag only when every part in the list is tagged with a municipal
        // data object; a single untagged part switches the whole municipality to matching by
        // occurrence index.
        ITaxCalcMunicipalData tag = munip;
        if (list != null)
        {
          for (IKirchensteuerKalkulationTeil part : list)
          {
            if (!(part.getTag() instanceof ITaxCalcMunicipalData))
            {
              // parts without a municipal tag are matched by index
              tag = null;
              break;
            }
          }
        }

        Double incomeTax = null;
        Double assetTax = null;
        Double taxReduction = null;
        Double flatTax = null;
        Double incomeRate = null;

        IKirchensteuerKalkulationTeil income = getKirchenDetail(list, konfession,
            Cpid.KirchensteuerGemeinde, SteuerbasisNatur.Einkommen, tag, idx);

        if (income != null)
        {
          incomeTax = new Double(income.getSteuerBetrag());
          incomeRate = new Double(income.getSatz());
        }

        item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRate);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTax);

        incomeRateTotal = incomeRate;
        incomeTotal = MathTools.add(incomeTotal, incomeTax);

        Double assetRate = null;

        IKirchensteuerKalkulationTeil asset = getKirchenDetail(list, konfession,
            Cpid.KirchensteuerGemeinde, SteuerbasisNatur.Vermoegen, tag, idx);

        if (asset != null)
        {
          assetTax = new Double(asset.getSteuerBetrag());
          assetRate = new Double(asset.getSatz());
        }

        item.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRate);
        item.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetTax);

        assetRateTotal = assetRate;
        assetTotal = MathTools.add(assetTotal, assetTax);

        if (tag != null)
        {
          // With tags, all non-zero reduction parts tagged with this entry are summed; without
          // tags, only the idx-th reduction part is used.
          List<IKirchensteuerKalkulationTeil> parts = getKirchenDetails(list, konfession,
              Cpid.KirchensteuerGemeinde, SteuerbasisNatur.ReduktionOnTotal);

          for (IKirchensteuerKalkulationTeil part : parts)
          {
            if (tag.equals(part.getTag()))
              if (part.getSteuerBetrag() != 0)
                taxReduction = MathTools.add(taxReduction, new Double(part.getSteuerBetrag()));
          }
        }
        else
        {
          IKirchensteuerKalkulationTeil reduction = getKirchenDetail(list, konfession,
              Cpid.KirchensteuerGemeinde, SteuerbasisNatur.ReduktionOnTotal, idx);

          if (reduction != null)
          {
            taxReduction = new Double(reduction.getSteuerBetrag());
          }
        }

        IKirchensteuerKalkulationTeil flatTaxPart = getKirchenDetail(list, konfession,
            Cpid.KirchensteuerGemeinde, SteuerbasisNatur.PauschalKirchensteuer, tag, idx);

        if (flatTaxPart != null)
        {
          flatTax = new Double(flatTaxPart.getSteuerBetrag());
        }

        Double tax = MathTools.add(incomeTax, assetTax, taxReduction, flatTax);
        item.setValue(ITaxCalcDataItem.ValueId.Tax, tax);
        taxTotal = MathTools.add(taxTotal, tax);
      }

      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRateTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRateTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.Tax, taxTotal);
    }
    else
    {
      for (ITaxCalcMunicipalData munip : data.getAllMunicipalData())
      {
        ITaxCalcDataItem item = munip.getItem(itemId);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
        item.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      }

      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.Tax, null);
    }
  }

  /**
   * AI variant: all amounts are gathered on the first municipal entry, and the other entries are
   * cleared.
   */
  protected void updateChurchItemsAI(ITaxCalcCantonalData data, ITaxCalcCantonalData.CantonalItemId totalId,
      ITaxCalcMunicipalData.MunicipalItemId itemId, Konfession konfession, final TaxCalculation calculation)
  {
    ITaxCalcDataItem totalItem = data.getItem(totalId);

    if (calculation.isSuccessful())
    {
      IMethodResult<IKirchensteuerKalkulation> result = calculation.getChurchTaxes();

      Double incomeRateTotal = null;
      Double assetRateTotal = null;
      Double incomeTotal = null;
      Double assetTotal = null;
      Double taxTotal = null;

      boolean first = true;
      for (ITaxCalcMunicipalData munip : data.getAllMunicipalData())
      {
        ITaxCalcDataItem item = munip.getItem(itemId);

        if (first)
        {

          // The set removes duplicates, so when both partners name the same church municipality,
          // its details are read only once. A partner counts only when hasPartner is true.
          Set<Integer> churchMunicipalityIds = new HashSet<Integer>();
          if (data.getGlobals().getP1().getChurchMunicipality() != null)
            churchMunicipalityIds.add(data.getGlobals().getP1().getChurchMunicipality().getId());
          if (data.getGlobals().hasPartner() && data.getGlobals().getP2().getChurchMunicipality() != null)
            churchMunicipalityIds.add(data.getGlobals().getP2().getChurchMunicipality().getId());

          List<IKirchensteuerKalkulationTeil> list = new ArrayList<IKirchensteuerKalkulationTeil>();
          for (Integer id : churchMunicipalityIds)
          {
            list.addAll(result.getResult().getGemeindeDetails(id));
          }

          Double incomeTax = null;
          Double assetTax = null;
          Double incomeRate = null;

          List<IKirchensteuerKalkulationTeil> incomes = getKirchenDetails(list, konfession,
              Cpid.KirchensteuerGemeinde, SteuerbasisNatur.Einkommen);
          for (IKirchensteuerKalkulationTeil income : incomes)
          {
            incomeTax = MathTools.add(incomeTax, new Double(income.getSteuerBetrag()));
            // The rate is kept only while all parts agree. Example: 0.1 and 0.1 give 0.1, while
            // 0.1 and 0.12 give null.
            if (incomeRate == null)
              incomeRate = new Double(income.getSatz());
            else if (!incomeRate.equals(new Double(income.getSatz())))
              incomeRate = null; // more than one rate
          }

          item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRate);
          item.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTax);

          incomeRateTotal = incomeRate;
          incomeTotal = MathTools.add(incomeTotal, incomeTax);

          Double assetRate = null;

          List<IKirchensteuerKalkulationTeil> assets = getKirchenDetails(list, konfession,
              Cpid.KirchensteuerGemeinde, SteuerbasisNatur.Vermoegen);
          for (IKirchensteuerKalkulationTeil asset : assets)
          {
            assetTax = MathTools.add(assetTax, new Double(asset.getSteuerBetrag()));
            if (assetRate == null)
              assetRate = new Double(asset.getSatz());
            else if (!assetRate.equals(new Double(asset.getSatz())))
              assetRate = null; // more than one rate
          }

          item.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRate);
          item.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetTax);

          assetRateTotal = assetRate;
          assetTotal = MathTools.add(assetTotal, assetTax);

          Double tax = MathTools.add(incomeTax, assetTax);
          item.setValue(ITaxCalcDataItem.ValueId.Tax, tax);
          taxTotal = MathTools.add(taxTotal, tax);

          first = false;
        }
        else
        {
          item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
          item.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
          item.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
          item.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
          item.setValue(ITaxCalcDataItem.ValueId.Tax, null);
        }
      }

      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, incomeRateTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeTax, incomeTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, assetRateTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetTax, assetTotal);
      totalItem.setValue(ITaxCalcDataItem.ValueId.Tax, taxTotal);
    }
    else
    {
      for (ITaxCalcMunicipalData munip : data.getAllMunicipalData())
      {
        ITaxCalcDataItem item = munip.getItem(itemId);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
        item.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
        item.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
        item.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      }

      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeRate, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.IncomeTax, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetRate, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.AssetTax, null);
      totalItem.setValue(ITaxCalcDataItem.ValueId.Tax, null);
    }
  }

  /**
   * Returns the first part with the ID, or null when there is none. Several parts log a warning
   * and the rest are ignored. getResult() must be non-null.
   */
  protected ISteuerKalkulationTeil getSingleDetail(IMethodResult<ISteuerKalkulation> result, Cpid id)
  {
    List<ISteuerKalkulationTeil> parts = result.getResult().getKalkulationDetails(id);
    if (parts != null && parts.size() > 0)
    {
      if (parts.size() > 1)
        LOGGER.warn(id + ": found " + parts.size());
      return parts.get(0);
    }

    return null;
  }

  /**
   * Returns the idx-th part (counting from 0) with the given ID, or null. Example: ID parts P, Q,
   * P with idx 1 return the second P.
   */
  protected IGemeindesteuerKalkulationTeil getGemeindeDetail(List<IGemeindesteuerKalkulationTeil> list, Cpid id,
      int idx)
  {
    if (list != null)
    {
      int currentIdx = -1;
      for (IGemeindesteuerKalkulationTeil part : list)
      {
        if (part.getId() == id)
        {
          currentIdx++;
          if (currentIdx == idx)
          {
            return part;
          }
        }
      }
    }

    return null;
  }

  /**
   * A null municipal entry selects matching by occurrence index; otherwise the part whose tag
   * equals the entry is chosen.
   */
  protected IKirchensteuerKalkulationTeil getKirchenDetail(List<IKirchensteuerKalkulationTeil> list,
      Konfession confession, Cpid id, SteuerbasisNatur nature, ITaxCalcMunicipalData munip, int idx)
  {
    if (munip == null)
      return getKirchenDetail(list, confession, id, nature, idx);
    else
      return getKirchenDetail(list, confession, id, nature, munip);
  }

  /**
   * Counts only parts that match confession, ID and base nature, and returns the idx-th match or
   * null.
   */
  protected IKirchensteuerKalkulationTeil getKirchenDetail(List<IKirchensteuerKalkulationTeil> list,
      Konfession confession, Cpid id, SteuerbasisNatur nature, int idx)
  {
    if (list != null)
    {
      int currentIdx = -1;
      for (IKirchensteuerKalkulationTeil part : list)
      {
        if (part.getKonfessionId() == confession.getId() && part.getId() == id && part.getBasisNatur() == nature)
        {
          currentIdx++;
          if (currentIdx == idx)
          {
            return part;
          }
        }
      }
    }

    return null;
  }

  /**
   * Returns the first part matching confession, ID and nature whose tag equals the municipal
   * entry, or null.
   */
  protected IKirchensteuerKalkulationTeil getKirchenDetail(List<IKirchensteuerKalkulationTeil> list,
      Konfession confession, Cpid id, SteuerbasisNatur nature, ITaxCalcMunicipalData munip)
  {
    if (list != null)
    {
      for (IKirchensteuerKalkulationTeil part : list)
      {
        if (part.getKonfessionId() == confession.getId() && part.getId() == id
            && part.getBasisNatur() == nature)
        {
          if (munip != null && munip.equals(part.getTag()))
            return part;
        }
      }
    }

    return null;
  }

  /**
   * Returns all matching parts as a new list; a null input gives an immutable empty list.
   */
  protected List<IKirchensteuerKalkulationTeil> getKirchenDetails(List<IKirchensteuerKalkulationTeil> list,
      Konfession confession, Cpid id, SteuerbasisNatur nature)
  {
    if (list != null)
    {
      List<IKirchensteuerKalkulationTeil> result = new ArrayList<IKirchensteuerKalkulationTeil>();
      for (IKirchensteuerKalkulationTeil part : list)
      {
        if (part.getKonfessionId() == confession.getId() && part.getId() == id
            && part.getBasisNatur() == nature)
        {
          result.add(part);
        }
      }
      return result;
    }

    return Collections.emptyList();
  }

  /**
   * Sums the tax amounts of all parts; the list must not be null, and an empty list gives 0.
   */
  protected double summarize(List<ISteuerKalkulationTeil> details)
  {
    double result = 0;
    for (ISteuerKalkulationTeil detail : details)
    {
      result = result + detail.getSteuerBetrag();
    }

    return result;
  }

  /**
   * Null-tolerant sum. One null operand returns the other operand object itself, and both null
   * return null. Example: add(null, 5) returns the 5 passed in, and add(2, 5) returns 7.0.
   */
  public static Number add(Number summand1, Number summand2)
  {
    if (summand2 != null)
    {
      if (summand1 != null)
      {
        return new Double(summand1.doubleValue() + summand2.doubleValue());
      }
      else
        return summand2;
    }
    else
      return summand1;
  }

  /**
   * Null-tolerant difference. Example: subtract(null, 3) returns -3.0, subtract(5, null) returns
   * the 5 passed in, and subtract(5, 3) returns 2.0.
   */
  public static Number subtract(Number minuend, Number subtrahend)
  {
    if (subtrahend != null)
    {
      if (minuend != null)
      {
        return new Double(minuend.doubleValue() - subtrahend.doubleValue());
      }
      else
        return new Double(-subtrahend.doubleValue());
    }
    else
      return minuend;
  }

  /**
   * Recalculates the federal items from the given canton's parameters and a fresh calculation;
   * cantonal items are left as they are.
   */
  public void recalculateFederalData(ITaxCalcCantonalData data)
  {
    if (data == null)
      return;

    IParameters params = createParameters(data.getGlobals(), data);
    params.setModuleAndYear(Module.valueOf(data.getCanton()), data.getGlobals().getTaxYear());

    recalculateFederalData(data.getGlobals().getFederalData(), calculate(params));
  }

  /**
   * Fills the federal items, or clears them when the federal tax or tariff failed. The steps
   * mirror the cantonal simple-tax branch, except that the qualified taxes always come from the
   * local fallback.
   */
  protected void recalculateFederalData(ITaxCalcFederalData data, final TaxCalculation calculation)
  {
    ITaxCalcDataItem regular = data.getItem(ITaxCalcFederalData.FederalItemId.IncomeRegular);
    ITaxCalcDataItem qualifiedPrivate = data
        .getItem(ITaxCalcFederalData.FederalItemId.IncomeQualifiedPrivate);
    ITaxCalcDataItem qualifiedBusiness = data
        .getItem(ITaxCalcFederalData.FederalItemId.IncomeQualifiedBusiness);
    ITaxCalcDataItem determining = data
        .getItem(ITaxCalcFederalData.FederalItemId.IncomeRateDetermining);
    ITaxCalcDataItem children = data.getItem(ITaxCalcFederalData.FederalItemId.TaxReductionChildren);

    if (calculation.isSuccessfulFederalTax())
    {
      {
        IMethodResult<Tarif> result = calculation.getFederalTariff();
        Tarif tarif = result.getResult();
        // No splitting type is passed, so a basic federal tariff always becomes Single.
        data.setTariff(translateTariff(tarif, null));
      }

      {
        IMethodResult<ISteuerKalkulation> result = calculation.getFederalTaxes();
        ITaxRoundingStrategy rounder = calculation.getRoundingStrategy(TaxLevel.Federal);

        // The regular rate is copied to the qualified items because the fallback below multiplies
        // by it.
        ISteuerKalkulationTeil detail = getSingleDetail(result, Cpid.EinkommenssteuerBund);

        updateTaxAndRate(regular, ITaxCalcDataItem.ValueId.Tax, detail);
        if (detail != null)
        {
          // qualified taxrates are the same as the regular taxrate, so just copy
          qualifiedPrivate.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, detail.getSatz());
          qualifiedBusiness.setDoubleValue(ITaxCalcDataItem.ValueId.Taxrate, detail.getSatz());
        }
        {
          List<ISteuerKalkulationTeil> qualifiedResult = result.getResult().getKalkulationDetails(
              Cpid.BeteiligungReduktionSteuerbaresEinkommen);
          // The same negated two-part reduction mapping and negative-income offset as in the
          // cantonal branches. Example: regular -10000 with private 6000 and business 8000 end at
          // 0 and 4000.
          if (qualifiedResult != null && qualifiedResult.size() == 2)
          {
            qualifiedPrivate.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
                -qualifiedResult.get(0).getBasisBetrag());
            qualifiedBusiness.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
                -qualifiedResult.get(1).getBasisBetrag());
            determining.setDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal,
                -qualifiedResult.get(0).getBasisBetrag() - qualifiedResult.get(1).getBasisBetrag());

            // offset negative regular income against the qualified participations
            if (regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal) < 0)
            {
              double negativeRegular = regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);

              Double taxableQualifiedPrivate = qualifiedPrivate.getResultingTaxableValue();
              if (taxableQualifiedPrivate != null && taxableQualifiedPrivate > 0)
              {
                double compensation = negativeRegular;
                if (taxableQualifiedPrivate + compensation < 0)
                  compensation = -taxableQualifiedPrivate;
                qualifiedPrivate.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal,
                    qualifiedPrivate.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
                        + compensation);
                negativeRegular = negativeRegular - compensation;
              }

              Double taxableQualifiedBusiness = qualifiedBusiness.getResultingTaxableValue();
              if (taxableQualifiedBusiness != null && taxableQualifiedBusiness > 0)
              {
                double compensation = negativeRegular;
                if (taxableQualifiedBusiness + compensation < 0)
                  compensation = -taxableQualifiedBusiness;
                qualifiedBusiness.setDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal,
                    qualifiedBusiness.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
                        + compensation);
                negativeRegular = negativeRegular - compensation;
              }
            }

          }
          else
          {
            qualifiedPrivate.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
            qualifiedBusiness.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
            determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
          }
        }

        // Example: regular federal tax 5000, rate 0.1, private 20000 and business 40000 give 2000
        // and a capped 3000, which leaves a regular tax of 0.
        double maxTax = Math.max(regular.getDoubleValue(ITaxCalcDataItem.ValueId.Tax), 0);
        double qtax = 0;
        Double qpvalue = qualifiedPrivate.getResultingTaxableValue();
        if (qpvalue != null)
        {
          double qptax = rounder.roundIncomeTax((qpvalue
              * qualifiedPrivate.getDoubleValue(ITaxCalcDataItem.ValueId.Taxrate)));
          qptax = Math.min(qptax, maxTax);
          qualifiedPrivate.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, qptax);
          qtax = qtax + qptax;
          maxTax = maxTax - qptax;
        }

        Double qbvalue = qualifiedBusiness.getResultingTaxableValue();
        if (qbvalue != null)
        {
          double qbtax = rounder.roundIncomeTax((qbvalue
              * qualifiedBusiness.getDoubleValue(ITaxCalcDataItem.ValueId.Taxrate)));
          qbtax = Math.min(qbtax, maxTax);
          qualifiedBusiness.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, qbtax);
          qtax = qtax + qbtax;
        }

        if (regular.getDoubleValue(ITaxCalcDataItem.ValueId.Tax) > 0)
        {
          regular.setDoubleValue(ITaxCalcDataItem.ValueId.Tax,
              regular.getDoubleValue(ITaxCalcDataItem.ValueId.Tax) - qtax);
        }

        {
          ISteuerKalkulationTeil childrenResult = getSingleDetail(result,
              Cpid.KinderabzugEinkommenssteuerBund);
          if (childrenResult != null)
          {
            // The federal children reduction stores its rate as the Quota and its amount as the
            // Tax.
            children.setDoubleValue(ITaxCalcDataItem.ValueId.Quota, childrenResult.getSatz());
            children.setDoubleValue(ITaxCalcDataItem.ValueId.Tax, childrenResult.getSteuerBetrag());
          }
          else
          {
            children.setValue(ITaxCalcDataItem.ValueId.Quota, null);
            children.setValue(ITaxCalcDataItem.ValueId.Tax, null);
          }
        }
      }
    }
    else
    {
      // Federal failure clears taxes, rates and exempt shares but keeps all TaxableLocal values.
      determining.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
      regular.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      regular.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      qualifiedPrivate.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
      qualifiedPrivate.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      qualifiedPrivate.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      qualifiedBusiness.setValue(ITaxCalcDataItem.ValueId.NotTaxableLocal, null);
      qualifiedBusiness.setValue(ITaxCalcDataItem.ValueId.Tax, null);
      qualifiedBusiness.setValue(ITaxCalcDataItem.ValueId.Taxrate, null);
      children.setValue(ITaxCalcDataItem.ValueId.Quota, null);
      children.setValue(ITaxCalcDataItem.ValueId.Tax, null);
    }
  }

  /**
   * Maps the four religions to engine confessions; null and any other value become
   * AndereOderKeine.
   */
  protected Konfession translateReligion(Religion religion)
  {
    if (religion != null)
      switch (religion)
      {
      case EvangelicReformed:
        return Konfession.Reformiert;
      case RomanCatholic:
        return Konfession.RoemKatholisch;
      case ChristianCatholic:
        return Konfession.ChristKatholisch;
      case Israelic:
        return Konfession.Israelitisch;
      }

    return Konfession.AndereOderKeine;
  }

  /**
   * Returns null for a null gender and for any value other than Female or Male.
   */
  protected Geschlecht translateGender(Gender gender)
  {
    if (gender != null)
      switch (gender)
      {
      case Female:
        return Geschlecht.feminine;
      case Male:
        return Geschlecht.masculin;
      }

    return null;
  }

  /**
   * Family tariffs of any kind map to Family. Basic tariffs map by splitting type: VD single with
   * children, married splitting, and Single for no splitting, any other type or a null type. A
   * null or other tariff logs a warning and returns null.
   */
  protected Tariff translateTariff(Tarif tarif, TarifSplittingType splitting)
  {
    if (tarif != null)
      switch (tarif)
      {
      case EinkommenFamilientarif:
      case VermoegenFamilientarif:
      case KapitalauszahlungFamilientarif:
        return Tariff.Family;
      case EinkommenGrundtarif:
      case VermoegenGrundtarif:
      case KapitalauszahlungGrundtarif:
        if (splitting != null)
          switch (splitting)
          {
          case SingleMitKinder_VD:
            return Tariff.SingleWithChildren;
          case Verheiratete:
            return Tariff.Splitting;
          case NoSplitting:
          default:
            return Tariff.Single;
          }

        return Tariff.Single;
      }

    LOGGER.warn("Unknown tariff: " + tarif);
    return null;
  }

  /**
   * A null or unlisted marital state logs a warning and defaults to ledig.
   */
  protected Zivilstand translateMaritalState(MaritalState maritalState)
  {
    if (maritalState != null)
      switch (maritalState)
      {
      case Single:
        return Zivilstand.ledig;
      case Divorced:
        return Zivilstand.geschieden;
      case Married:
        return Zivilstand.verheiratet;
      case Separated:
        return Zivilstand.getrennt;
      case Widowed:
        return Zivilstand.verwitwet;
      case RegisteredPartnership:
        return Zivilstand.eingetragene_Partnerschaft;
      case RP_Divorced:
        return Zivilstand.aufgeloeste_Partnerschaft;
      case RP_Separated:
        return Zivilstand.getrennt_Partnerschaft;
      case RP_Widowed:
        return Zivilstand.ueberlebende_Partner;
      }

    LOGGER.warn("Cannot translate zivilstand '" + maritalState + "'. Defaulting to Ledig");
    return Zivilstand.ledig;
  }

  /**
   * Builds the engine's taxpayer from one person's info. The birth date is set only when known.
   * Fire service is set only on an explicit TRUE, and exemption comes either from the explicit
   * flag or from the count of service years.
   */
  protected Steuerpflichtige createSteuerpflichtige(ITaxPayerInfo person)
  {
    Steuerpflichtige stpfl = new Steuerpflichtige();
    stpfl.setKonfession(translateReligion(person.getReligion()));
    if (person.getBirthdate() != null)
      stpfl.setGeburtsdatum(person.getBirthdate());
    stpfl.setGeschlecht(translateGender(person.getGender()));

    if (Boolean.TRUE.equals(person.performFireService()))
      stpfl.setInFeuerwehrDienst(true);

    if (Boolean.TRUE.equals(person.isFireServiceFree()))
      stpfl.setFeuerwehrPflichtBefreit(true);
    else
    {
      // Missing service years count as 0, which gives a non-exempt taxpayer with 0 years.
      int fireServiceYears = person.getYearsOfFireservice() == null
          ? 0
          : person.getYearsOfFireservice().intValue();

      if (fireServiceYears < 100)
      {
        // in fire service, there can be no exempt status
        stpfl.setFeuerwehrPflichtBefreit(false);
        stpfl.setFeuerwehrDienstJahrenAnzahl(fireServiceYears);
      }
      else
      {
        // 100 or more years count as no longer liable for fire service
        stpfl.setFeuerwehrPflichtBefreit(true);
      }
    }

    // The citizen community is passed by ID only when present.
    stpfl.setPersonalTaxExempt(person.getPersonalTaxExempt());

    if (person.getCitizenCommunityId() != null)
      stpfl.setCitizenCommunityId(person.getCitizenCommunityId().getId());

    return stpfl;
  }

  /**
   * Every child gets 1 January of the tax year minus 14 as birth date, since GregorianCalendar
   * months start at 0. One child is created per child counted in getChildCountReligion.
   */
  protected List<IKind> createKinder(ITaxCalcData data)
  {
    Date childBirth = new GregorianCalendar(data.getTaxYear() - 14, 0, 1).getTime();

    List<IKind> result = new ArrayList<IKind>();
    for (int i = 0; i < data.getChildCountReligion(); i++)
    {
      Kind child = new Kind();
      child.setGeburtsdatum(childBirth);

      // Confessions are assigned in cumulative blocks: Roman Catholic, Christian Catholic,
      // Reformed, Israelitic, then none. Example: counts 1, 0, 2 make child 0 RoemKatholisch and
      // children 1 and 2 Reformiert. A child beyond all blocks gets no confession.
      if (i < data.getChildCount(Religion.RomanCatholic))
        child.setKonfession(Konfession.RoemKatholisch);
      else if (i < data.getChildCount(Religion.RomanCatholic)
          + data.getChildCount(Religion.ChristianCatholic))
        child.setKonfession(Konfession.ChristKatholisch);
      else if (i < data.getChildCount(Religion.RomanCatholic)
          + data.getChildCount(Religion.ChristianCatholic)
          + data.getChildCount(Religion.EvangelicReformed))
        child.setKonfession(Konfession.Reformiert);
      else if (i < data.getChildCount(Religion.RomanCatholic)
          + data.getChildCount(Religion.ChristianCatholic)
          + data.getChildCount(Religion.EvangelicReformed)
          + data.getChildCount(Religion.Israelic))
        child.setKonfession(Konfession.Israelitisch);
      else if (i < data.getChildCount(Religion.RomanCatholic)
          + data.getChildCount(Religion.ChristianCatholic)
          + data.getChildCount(Religion.EvangelicReformed)
          + data.getChildCount(Religion.Israelic)
          + data.getChildCount(Religion.None))
        child.setKonfession(Konfession.AndereOderKeine);

      result.add(child);
    }

    return result;
  }

  /**
   * Creates one supported person per counted person, each with fixed names, a support amount of
   * 10000 paid, and living in the household.
   */
  protected List<IUnterstuetztePerson> createUnterstuetztePersonen(ITaxCalcData data)
  {
    List<IUnterstuetztePerson> result = new ArrayList<IUnterstuetztePerson>();
    for (int i = 0; i < data.getSupportedPersonsCount(); i++)
    {
      UnterstuetztePerson person = new UnterstuetztePerson();
      person.setNachname("Simple");
      person.setVorname("What");
      person.setUnterstuetzungskostenBezehlt(true);
      person.setUnterstuetzungsBetrag(10000.00);
      person.setInHaushalt(true);
      result.add(person);
    }

    return result;
  }

  protected PersoenlicheDaten createPersoenlicheDaten(ITaxCalcData data)
  {
    // The second taxpayer is created only when P1's marital state is Married or
    // RegisteredPartnership.
    boolean hasPartner = hasPartner(data.getP1().getMaritalState());

    Steuerpflichtige taxpayer1 = createSteuerpflichtige(data.getP1());
    Steuerpflichtige taxpayer2 = hasPartner ? createSteuerpflichtige(data.getP2()) : null;

    PersoenlicheDaten pd = new PersoenlicheDaten(taxpayer1, taxpayer2);

    for (IKind child : createKinder(data))
      pd.addKind(child);

    for (IUnterstuetztePerson person : createUnterstuetztePersonen(data))
      pd.addUnterstuetztePerson(person);

    return pd;
  }

  /**
   * Builds the full engine parameter set for one canton: taxable days, marital data, personal
   * data, canton-specific child and support factors, church and school municipalities, property
   * values, and then the federal and cantonal amounts. The module and year are set by the caller
   * afterwards.
   */
  public Parameters createParameters(ITaxCalcData data, ITaxCalcCantonalData cantonalData)
  {
    Parameters p = new Parameters();

    p.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, data.getTaxableDays()));
    p.add(new ZivilstandParameter(translateMaritalState(data.getP1().getMaritalState())));
    // Konkubinat is added only without a partner and when the household flag is known; it is true
    // when the person does not live alone.
    if (!data.hasPartner() && data.isSingleHousehold() != null)
      p.add(new BooleanParameter(Gp.Konkubinat, !data.isSingleHousehold()));
    if (data.isExpenditureTaxation() != null)
      p.add(new BooleanParameter(Gp.ExpenditureTaxation, data.isExpenditureTaxation()));
    if (data.getP1().getMaritalStateSince() != null)
      p.add(new DateParameter(Gp.ZivilstandAenderungsDatum, data.getP1().getMaritalStateSince()));

    p.add(new PersoenlicheDatenParameter(createPersoenlicheDaten(data)));

    // ZH, AR and SO use the parent-reduction child count as the cantonal child factor. BE and BS
    // also add the supported persons, and BS passes its own support deduction. Other cantons use
    // an explicit factor when one is given, and VS also passes that factor as the weighted child
    // count.
    if ("ZH".equals(cantonalData.getCanton()))
    {
      double count = data.getChildCountParentTaxReduction();
      p.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, count));
    }
    else if ("AR".equals(cantonalData.getCanton()))
    {
      double count = data.getChildCountParentTaxReduction();
      p.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, count));
    }
    else if ("BE".equals(cantonalData.getCanton()))
    {
      p.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, data
          .getChildCountParentTaxReduction()
          + data.getSupportedPersonsCount()));
    }
    else if ("BS".equals(cantonalData.getCanton()))
    {
      p.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, data
          .getChildCountParentTaxReduction()
          + data.getSupportedPersonsCount()));
      p.add(new AmountParameter(Gp.UnterstuetzePersonenAbzugKantonalEingabe, data
          .getSupportedPersonsDeductionCantonal()));
    }
    else if ("SO".equals(cantonalData.getCanton()))
    {
      double count = data.getChildCountParentTaxReduction();
      p.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, count));
    }

    else if (data.getChildDeductionFactorCantonal() != null)
    {
      p.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, data
          .getChildDeductionFactorCantonal().doubleValue()));
      if ("VS".equals(cantonalData.getCanton()))
      {
        p.add(new NumberParameter(Gp.AnzahlKinderGewichtet, data
            .getChildDeductionFactorCantonal().doubleValue()));
      }
    }

    if (data.getChildTaxCreditFactorCantonal() != null)
    {
      p.add(new NumberParameter(Gp.KinderSteuergutschriftFaktorKantonalEingabe, data
          .getChildTaxCreditFactorCantonal().doubleValue()));
    }

    if (data.getChildFactorHalfFamilyReduction() != null)
    {
      p.add(new NumberParameter(Gp.KinderAnzahlHalberFamilienAbzug, data
          .getChildFactorHalfFamilyReduction().doubleValue()));
    }

    if (data.getChildCountNotLivingInHousehold() != null)
    {
      p.add(new NumberParameter(Gp.KinderAnzahlAusserhalbDesHauses, data
          .getChildCountNotLivingInHousehold().doubleValue()));
    }

    // The parent tariff factor counts both the children eligible for the parent reduction and the
    // supported persons; example: 2 children and 1 supported person give 3.
    int reductionCount = data.getChildCountParentTaxReduction() + data.getSupportedPersonsCount();
    p.add(new NumberParameter(Gp.ElternTarifAbzugFaktorEingabe, reductionCount));

    if (data.getP1().getChurchMunicipality() != null)
      p.add(new IntegerParameter(Gp.KGemeindeSteuerpflichtige1, data.getP1().getChurchMunicipality()
          .getId()));
    // getP2() is read here even without a partner, so P2 must always be non-null.
    if (data.getP2().getChurchMunicipality() != null)
      p.add(new IntegerParameter(Gp.KGemeindeSteuerpflichtige2, data.getP2().getChurchMunicipality()
          .getId()));

    if (data.getSchoolMunicipality() != null)
      p.add(new IntegerParameter(Gp.Schulgemeinde, data.getSchoolMunicipality().getId()));

    // Only GE and TI get a property list: one property in that canton valued at the property tax
    // value.
    if (data.getPropertyTaxValue() != null)
    {
      if ("GE".equals(cantonalData.getCanton()))
      {
        LiegenschafftListe l = new LiegenschafftListe();
        l.add(new Liegenschafft(Module.GE, -1, data.getPropertyTaxValue().doubleValue(), true));
        p.add(new LiegenschaftenParameter(l));
      }
      else if ("TI".equals(cantonalData.getCanton()))
      {
        LiegenschafftListe l = new LiegenschafftListe();
        l.add(new Liegenschafft(Module.TI, -1, data.getPropertyTaxValue().doubleValue(), true));
        p.add(new LiegenschaftenParameter(l));
      }
    }

    addFederalParameters(data.getFederalData(), p);
    addCantonalParameters(cantonalData, p);

    return p;
  }

  /**
   * Federal taxable income = regular TaxableLocal + input taxable values of both qualified items.
   * Example: 80000 + 10000 + 5000 = 95000. The rate-determining income is passed unchanged.
   */
  public void addFederalParameters(ITaxCalcFederalData data, Parameters params)
  {
    ITaxCalcDataItem regular = data.getItem(ITaxCalcFederalData.FederalItemId.IncomeRegular);
    ITaxCalcDataItem qualifiedPrivate = data
        .getItem(ITaxCalcFederalData.FederalItemId.IncomeQualifiedPrivate);
    ITaxCalcDataItem qualifiedBusiness = data
        .getItem(ITaxCalcFederalData.FederalItemId.IncomeQualifiedBusiness);
    ITaxCalcDataItem determining = data
        .getItem(ITaxCalcFederalData.FederalItemId.IncomeRateDetermining);

    {
      // only base data (incl. qualifiedParticipation)
      params.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
          + qualifiedPrivate.getInputTaxableValue() + qualifiedBusiness.getInputTaxableValue()));
      params.add(new AmountParameter(Gp.SatzbestimmendesEinkommenBund, determining
          .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)));
    }

    {
      // Federal qualified participations carry an income value only; their asset value is 0.
      QualBeteiligung qbp = new QualBeteiligung(qualifiedPrivate.getInputTaxableValue(), 0);
      qbp.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);

      QualBeteiligung qbb = new QualBeteiligung(qualifiedBusiness.getInputTaxableValue(), 0);
      qbb.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen);

      params.add(new QualBeteiligungenParameter(Gp.QualifizierteBeteiligungenBund, qbp, qbb));
    }
  }

  /**
   * Adds the cantonal income, asset, capital, lottery and qualified-participation amounts, then
   * the municipal income and asset splits. Each municipality after the first gets its share of
   * positive local income or asset, optionally reduced by a fixed share of the main domicile.
   */
  public void addCantonalParameters(ITaxCalcCantonalData data, Parameters params)
  {
    if (data.getMainDomicileModule() != null)
      params.add(new BooleanParameter(Gp.MainDomicileModule, data.getMainDomicileModule()));

    ITaxCalcDataItem regular = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeRegular);
    ITaxCalcDataItem qualified_private = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedPrivate);
    ITaxCalcDataItem qualified_business = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedBusiness);
    ITaxCalcDataItem incomeWealth = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeWealth);
    ITaxCalcDataItem incomeNetRatedeterminating = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeNetRateDeterminating);
    ITaxCalcDataItem incomeNet = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeNet);
    ITaxCalcDataItem incomeNetAdjusted = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeNetAdjusted);
    ITaxCalcDataItem determining = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.IncomeRateDetermining);
    ITaxCalcDataItem capital = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomePensionCapital);
    ITaxCalcDataItem lottery = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeLottery);
    ITaxCalcDataItem asset_regular = data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetRegular);
    ITaxCalcDataItem asset_qualified_private = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedPrivate);
    ITaxCalcDataItem asset_qualified_business = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedBusiness);
    ITaxCalcDataItem asset_determining = data
        .getItem(ITaxCalcCantonalData.CantonalItemId.AssetRateDetermining);

    {
      // multiple incomes
      double taxableIncome = regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
          + qualified_private.getInputTaxableValue()
          + qualified_business.getInputTaxableValue()
          + lottery.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      params.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, taxableIncome));
    }
    // The participation deduction is marked as not yet included in state income but as already
    // included in state asset.
    params.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false));
    params
        .add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, determining.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
            + lottery.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)));

    // Net and adjusted net income are passed only when they have a TaxableLocal value; the
    // rate-determining net income is skipped only when its item is missing.
    if (incomeNet.getValue(ITaxCalcDataItem.ValueId.TaxableLocal) != null)
    {
      params.add(new AmountParameter(Gp.NettoEinkommen, incomeNet
          .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)));
    }

    if (incomeNetAdjusted.getValue(ITaxCalcDataItem.ValueId.TaxableLocal) != null)
    {
      params.add(new AmountParameter(Gp.ReinEinkommen, incomeNetAdjusted
          .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)));
    }

    if (incomeNetRatedeterminating != null)
    {
      // NettoEinkommenSatzbestimmend ValueId.Declared
      params.add(new AmountParameter(Gp.NettoEinkommenSatzbestimmend, incomeNetRatedeterminating
          .getDoubleValue(ITaxCalcDataItem.ValueId.Declared)));
    }

    // NettoVermoegenErtrag ValueId.Declared
    params.add(new AmountParameter(Gp.NettoVermoegenErtrag, incomeWealth
        .getDoubleValue(ITaxCalcDataItem.ValueId.Declared)));

    // SteuerbarerVermoegenErtrag (ohne Beteiligungsabzug)
    {
      // multiple incomes
      double taxableWealth = incomeWealth
          .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
          + incomeWealth
              .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableExternal);

      params.add(new AmountParameter(Gp.SteuerbarerVermoegenErtrag, taxableWealth));
    }
    params.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, true));

    // All pension capital is assigned to partner 1, with the tax year as the year of payment.
    params.add(new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner1, capital
        .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)));
    params.add(new IntegerParameter(Gp.KapitalleistungenBezugsjahr, data.getGlobals().getTaxYear()));

    params.add(new AmountParameter(Gp.SpielGewinnBetrag, lottery
        .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)));
    params.add(new BooleanParameter(Gp.SpielGewinnBetragIstNetto, true));

    {
      // multiple assets
      double taxableAsset = asset_regular.getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)
          + asset_qualified_private.getInputTaxableValue()
          + asset_qualified_business.getInputTaxableValue();
      params.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat, taxableAsset));
    }
    params.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, asset_determining
        .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal)));

    QualBeteiligung qbp = new QualBeteiligung(qualified_private.getInputTaxableValue(),
        asset_qualified_private.getInputTaxableValue());
    qbp.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);
    QualBeteiligung qbb = new QualBeteiligung(qualified_business.getInputTaxableValue(),
        asset_qualified_business.getInputTaxableValue());
    qbb.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen);

    params.add(new QualBeteiligungenParameter(Gp.QualifizierteBeteiligungenStaat, qbp, qbb));

    // With no municipal entries the split parameters are not added at all.
    List<? extends ITaxCalcMunicipalData> munips = data.getAllMunicipalData();

    if (munips.size() == 0)
      return;

    // The first municipality founds both splits and, per the existing comment, receives the
    // remainder.
    VGemeindeSplit incomeSplit = new VGemeindeSplit(munips.get(0).getMunicipalityId(), munips.get(0));
    VGemeindeSplit assetSplit = new VGemeindeSplit(munips.get(0).getMunicipalityId(), munips.get(0));

    int size = munips.size();
    double totalIncome = 0;
    double totalAsset = 0;
    // Totals count only positive local amounts, so negative amounts neither raise nor lower the
    // other shares.
    for (int i = 0; i < size; i++)
    {
      ITaxCalcMunicipalData munip = munips.get(i);
      if (munip.getLocalIncome() > 0)
        totalIncome += munip.getLocalIncome();
      if (munip.getLocalAsset() > 0)
        totalAsset += munip.getLocalAsset();
    }
    boolean isBS = "BS".equals(data.getCanton());
    for (int i = 1; i < size; i++)
    {
      // 1st municipality will be calculated automatically
      ITaxCalcMunicipalData munip = munips.get(i);

      if (totalIncome > 0)
      {
        // Example: local incomes 60000, 30000 and 10000 total 100000, so the second and third
        // municipalities get 0.3 and 0.1. Ratios of zero or below are not added.
        double incomeRatio = munip.getLocalIncome() / totalIncome;
        if (incomeRatio > 0)
          incomeSplit.addTeil(munip.getMunicipalityId(), incomeRatio, munip);
      }

      if (totalAsset > 0)
      {
        double assetRatio = munip.getLocalAsset() / totalAsset;
        if (isBS)
        {
          // BS has its own asset quota
          assetRatio = munip.getNetAssetQuota() / 100.0;
        }
        if (assetRatio > 0)
          assetSplit.addTeil(munip.getMunicipalityId(), assetRatio, munip);
      }
    }

    // fixed share of the main domicile: the shares of the other municipalities are reduced by it (not for BS)
    {
      Double fixedAllocationRate = data.getGlobals().getMainDomicileFixedTaxAllocationRate();
      if (fixedAllocationRate != null && fixedAllocationRate != 0)
      {
        params.add(new AmountParameter(Gp.VorausanteilSitzgemeinde, fixedAllocationRate));

        // Example: a fixed rate of 20 gives a factor of 0.8, so shares of 0.3 and 0.1 become 0.24
        // and 0.08. BS keeps its shares unchanged, but the fixed share is still passed to the
        // engine.
        double factor = 1 - fixedAllocationRate / 100;
        if (isBS)
          factor = 1;

        {
          VGemeindeSplit incomeSplitBase = incomeSplit;
          // Both splits are rebuilt from the first municipality's ID, with only the later parts
          // scaled.
          incomeSplit = new VGemeindeSplit(incomeSplitBase.getTeil(0).getGemeindeId());

          // first municipality still calculated automatically
          for (int i = 1; i < incomeSplitBase.size(); i++)
          {
            IGemeindeSplit.ITeil part = incomeSplitBase.getTeil(i);
            incomeSplit.addTeil(part.getGemeindeId(), part.getTeil() * factor, part.getTag());
          }
        }

        {
          VGemeindeSplit assetSplitBase = assetSplit;
          assetSplit = new VGemeindeSplit(assetSplitBase.getTeil(0).getGemeindeId());

          // first municipality still calculated automatically
          for (int i = 1; i < assetSplitBase.size(); i++)
          {
            IGemeindeSplit.ITeil part = assetSplitBase.getTeil(i);
            assetSplit.addTeil(part.getGemeindeId(), part.getTeil() * factor, part.getTag());
          }
        }
      }
    }

    params.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, incomeSplit));
    params.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, assetSplit));
  }

  /**
   * Only Married and RegisteredPartnership count as having a partner; separated or dissolved
   * states do not.
   */
  protected boolean hasPartner(MaritalState marital)
  {
    if (marital == MaritalState.Married)
      return true;
    if (marital == MaritalState.RegisteredPartnership)
      return true;
    return false;
  }

  /**
   * Quota = persons of this religion / all persons, counting P1, the partner if any, and the
   * children. Example: P1 Reformed, a Catholic partner and 2 children of whom 1 is Reformed give 2
   * / 4 = 0.5 for Reformed.
   */
  protected void recalculateChurchQuota(ITaxCalcData data, Religion religion)
  {
    int totCount = 1;
    int relCount = data.getP1().getReligion() == religion ? 1 : 0;
    if (hasPartner(data.getP1().getMaritalState()))
    {
      totCount++;
      relCount = relCount + (data.getP2().getReligion() == religion ? 1 : 0);
    }

    totCount = totCount + data.getChildCountReligion();
    relCount = relCount + data.getChildCount(religion);

    data.setChurchQuota(religion, ((double) relCount) / (double) totCount);
  }

  /**
   * Share of the municipality's local asset in the cantonal net asset (regular plus qualified,
   * less exempt shares). Example: 50000 of 200000 gives 0.25. Returns 0 when either amount is not
   * positive.
   */
  protected double calcAssetRatio(ITaxCalcCantonalData data, ITaxCalcMunicipalData munip)
  {
    if (munip.getLocalAsset() > 0)
    {
      double cantonalAsset = data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetRegular)
          .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      cantonalAsset = cantonalAsset
          + data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedPrivate)
              .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      cantonalAsset = cantonalAsset
          - data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedPrivate)
              .getDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal);
      cantonalAsset = cantonalAsset
          + data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedBusiness)
              .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      cantonalAsset = cantonalAsset
          - data.getItem(ITaxCalcCantonalData.CantonalItemId.AssetQualifiedBusiness)
              .getDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal);

      if (cantonalAsset > 0)
        return munip.getLocalAsset() / cantonalAsset;
    }

    return 0.0;
  }

  /**
   * Share of the municipality's local income in the cantonal income: regular plus net qualified
   * income plus pension capital and lottery. Example: 30000 of 120000 gives 0.25. Returns 0 when
   * either amount is not positive.
   */
  protected double calcIncomeRatio(ITaxCalcCantonalData data, ITaxCalcMunicipalData munip)
  {
    if (munip.getLocalIncome() > 0)
    {
      double cantonalIncome = data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeRegular)
          .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      cantonalIncome = cantonalIncome
          + data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedPrivate)
              .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      cantonalIncome = cantonalIncome
          - data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedPrivate)
              .getDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal);
      cantonalIncome = cantonalIncome
          + data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedBusiness)
              .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      cantonalIncome = cantonalIncome
          - data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeQualifiedBusiness)
              .getDoubleValue(ITaxCalcDataItem.ValueId.NotTaxableLocal);

      cantonalIncome = cantonalIncome
          + data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomePensionCapital)
              .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);
      cantonalIncome = cantonalIncome
          + data.getItem(ITaxCalcCantonalData.CantonalItemId.IncomeLottery)
              .getDoubleValue(ITaxCalcDataItem.ValueId.TaxableLocal);

      if (cantonalIncome > 0)
        return munip.getLocalIncome() / cantonalIncome;
    }

    return 0.0;
  }

  public boolean isCalculateProgressionRate()
  {
    return m_calculateProgressionRate;
  }

  /**
   * Takes effect on the next cantonal write-back, which then runs or skips recalculateInclines.
   */
  public void setCalculateProgressionRate(boolean value)
  {
    m_calculateProgressionRate = value;
  }
}
