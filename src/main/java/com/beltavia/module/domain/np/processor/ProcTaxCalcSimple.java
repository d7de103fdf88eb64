/*
 * Computes personal taxes for one data scope and writes the itemized results back into output
 * arrays. On a change event, doProcessChange reads canton and tax year and defers source-triggered
 * events. It then builds one Parameters object in createParameters from the inputs, the taxable
 * persons and a per-canton cache of virtual municipalities. The simple state tax is always
 * computed. The cantonal, municipality, property and federal results are computed only when their
 * output arrays report occurrences, and each update method rewrites its array in place from the
 * Cpid parts it has a detail type for. The tax data provider comes from the domain context and is
 * shared by every calculator and by the municipality cache.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.DeferredUpdateEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.core.util.StringTools;
import com.beltavia.tax.calc.tax.np.CHDirekteBundessteuer;
import com.beltavia.tax.calc.tax.np.CHGemeindeSteuer;
import com.beltavia.tax.calc.tax.np.CHLiegenschaftssteuer;
import com.beltavia.tax.calc.tax.np.CHStaatssteuer;
import com.beltavia.tax.components.impl.Liegenschafft;
import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.impl.VGemeindenExtendedAI;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor registered under NAME whose parameters are the ParamId constants; it holds mutable
 * caches, so one instance keeps state across calls.
 */
public class ProcTaxCalcSimple extends AbstractProcessor {

  private static final Logger LOGGER = LoggerFactory.getLogger(ProcTaxCalcSimple.class);

  public static final String NAME = "taxCalcSimple";

  /**
   * Assigned only in setDomainContext; while it is still null, doProcessChange returns before any
   * calculation.
   */
  private ITaxDataProvider m_taxDataProvider;
  /**
   * Maps the input marital-state keys to Zivilstand; an unknown or null key yields null, which
   * createParameters and createPersoenlicheDaten each handle on their own.
   */
  private final Map<String, Zivilstand> m_maritalState2Zivilstand = new HashMap<>();
  /**
   * Several input keys ("other", "none", "n/a") share one Konfession, so the mapping is
   * many-to-one and cannot be reversed.
   */
  private final Map<String, Konfession> m_religion2Konfession = new HashMap<>();
  /**
   * Cache keyed by canton and tax year joined with "/", holding a municipality-name to IVGemeinde
   * map per key; filled lazily by getVGemeindeMap.
   */
  private final Map<String, Map<String, IVGemeinde>> m_mapCanton2VGemeinden = new HashMap<>();
  /**
   * These final maps decide which calculation parts reach the outputs; a Cpid missing from the
   * matching map is dropped with a debug log.
   */
  private final Map<Cpid, String> m_cpid2federalTaxDetailType;
  private final Map<Cpid, String> m_cpid2municipalityTaxDetailType;
  private final Map<Cpid, String> m_cpid2cantonalTaxDetailType;

  {
    // The instance initializer runs before the constructor body, which is why the final Cpid maps
    // can be assigned here rather than in the constructor.
    m_maritalState2Zivilstand.put("single", Zivilstand.ledig);
    m_maritalState2Zivilstand.put("married", Zivilstand.verheiratet);
    m_maritalState2Zivilstand.put("divorced", Zivilstand.geschieden);
    m_maritalState2Zivilstand.put("separated", Zivilstand.getrennt);
    m_maritalState2Zivilstand.put("widowed", Zivilstand.verwitwet);
    m_maritalState2Zivilstand.put("reg-ps", Zivilstand.eingetragene_Partnerschaft);
    m_maritalState2Zivilstand.put("rp-widowed", Zivilstand.ueberlebende_Partner);
    m_maritalState2Zivilstand.put("rp-divorced", Zivilstand.aufgeloeste_Partnerschaft);
    m_maritalState2Zivilstand.put("rp-separated", Zivilstand.getrennt_Partnerschaft);

    // Religion keys not listed here fall back to AndereOderKeine in createPersoenlicheDaten, the
    // same value the last three entries map to.
    m_religion2Konfession.put("rom-cath", Konfession.RoemKatholisch);
    m_religion2Konfession.put("ev-ref", Konfession.Reformiert);
    m_religion2Konfession.put("christcath", Konfession.ChristKatholisch);
    m_religion2Konfession.put("israelic", Konfession.Israelitisch);
    m_religion2Konfession.put("other", Konfession.AndereOderKeine);
    m_religion2Konfession.put("none", Konfession.AndereOderKeine);
    m_religion2Konfession.put("n/a", Konfession.AndereOderKeine);

    m_cpid2federalTaxDetailType = new HashMap<>();
    // The federal output carries only income tax; every other federal part is skipped.
    m_cpid2federalTaxDetailType.put(Cpid.EinkommenssteuerBund, "incomeTax");

    m_cpid2municipalityTaxDetailType = new HashMap<>();
    m_cpid2municipalityTaxDetailType.put(Cpid.GemeindeEinkommenssteuer, "incomeTax");
    m_cpid2municipalityTaxDetailType.put(Cpid.GemeindeVermoegenssteuer, "assetTax");

    // The cantonal output knows nine part types, covering income and asset tax, the income
    // reduction, the additional centimes of both kinds and the supplementary asset tax.
    m_cpid2cantonalTaxDetailType = new HashMap<>();
    m_cpid2cantonalTaxDetailType.put(Cpid.StaatsEinkommenssteuer, "incomeTax");
    m_cpid2cantonalTaxDetailType.put(Cpid.StaatsEinkommenssteuerErlechterung, "incomeTaxReduction");
    m_cpid2cantonalTaxDetailType
        .put(Cpid.RevenuCentimesAdditionelsCantonaux, "incomeCentimesAdditionelsRegular");
    m_cpid2cantonalTaxDetailType
        .put(Cpid.RevenuCentimeAdditionelAideaDomicile, "incomeCentimesAdditionelsAideDomicile");
    m_cpid2cantonalTaxDetailType.put(Cpid.StaatsVermoegenssteuer, "assetTax");
    m_cpid2cantonalTaxDetailType
        .put(Cpid.FortuneCentimesAdditionelsCantonaux, "assetCentimesAdditionelsRegular");
    m_cpid2cantonalTaxDetailType
        .put(Cpid.FortuneCentimeAdditionelAideaDomicile, "assetCentimesAdditionelsAideDomicile");
    m_cpid2cantonalTaxDetailType.put(Cpid.FortuneImpotSupplementaire, "assetSupplementaire");
  }

  /**
   * Parameter identifiers with their external string names; dotted names such as
   * "cantonalTax.type" are the element fields written through the array parameter named by the
   * part before the dot.
   */
  protected enum ParamId implements IParameterId {
    TaxYear("taxYear", Nature.INPUT),
    TaxDays("taxDays", Nature.INPUT),
    Canton("canton", Nature.INPUT),
    TaxMunipality("taxMunicipality", Nature.INPUT),
    MaritalState("maritalState", Nature.INPUT),
    TaxablePerson("taxablePerson", Nature.INPUT),
    TaxablePersonDateOfBirth("taxablePerson.dateOfBirth", Nature.INPUT),
    TaxablePersonGender("taxablePerson.gender", Nature.INPUT),
    TaxablePersonReligon("taxablePerson.religion", Nature.INPUT),
    TaxablePersonPersonalTaxExempt("taxablePerson.personalTaxExempt", Nature.INPUT, true),
    Asset("asset", Nature.INPUT),
    Revenue("revenue", Nature.INPUT),
    RevenueLottery("revenueLottery", Nature.INPUT, true),
    PropertyTaxValue("propertyTaxValue", Nature.INPUT, true),
    RevenueQualifiedPrivate("revenueQualifiedPrivate", Nature.INPUT, true),
    RevenueQualifiedBusiness("revenueQualifiedBusiness", Nature.INPUT, true),
    AssetQualifiedPrivate("assetQualifiedPrivate", Nature.INPUT, true),
    AssetQualifiedBusiness("assetQualifiedBusiness", Nature.INPUT, true),
    AssetRateDetermining("assetRateDetermining", Nature.INPUT),
    RevenueRateDetermining("revenueRateDetermining", Nature.INPUT),

    RevenueFederal("revenueFederal", Nature.INPUT, true),
    RevenueQualifiedPrivateFederal("revenueQualifiedPrivateFederal", Nature.INPUT, true),
    RevenueQualifiedBusinessFederal("revenueQualifiedBusinessFederal", Nature.INPUT, true),
    SupportedPersonParentTaxReductionCount("supportedPersonParentTaxReductionCount", Nature.INPUT,
        true),
    ChildParentTaxReductionCount("childParentTaxReductionCount", Nature.INPUT, true),
    ChildDeductionFactorCantonal("childDeductionFactorCantonal", Nature.INPUT, true),
    RevenueRateDeterminingFederal("revenueRateDeterminingFederal", Nature.INPUT, true),

    Tariff("tariff", Nature.OUTPUT, true),
    TariffFederal("tariffFederal", Nature.OUTPUT, true),

    CantonalTax("cantonalTax", Nature.OUTPUT, true),
    CantonalTaxType("cantonalTax.type", Nature.OUTPUT, true),
    CantonalTaxBase("cantonalTax.base", Nature.OUTPUT, true),
    CantonalTaxRate("cantonalTax.rate", Nature.OUTPUT, true),
    CantonalTaxAmount("cantonalTax.amount", Nature.OUTPUT, true),

    MunicipalityTax("municipalityTax", Nature.OUTPUT, true),
    MunicipalityTaxType("municipalityTax.type", Nature.OUTPUT, true),
    MunicipalityTaxBase("municipalityTax.base", Nature.OUTPUT, true),
    MunicipalityTaxRate("municipalityTax.rate", Nature.OUTPUT, true),
    MunicipalityTaxAmount("municipalityTax.amount", Nature.OUTPUT, true),

    FederalTax("federalTax", Nature.OUTPUT, true),
    FederalTaxType("federalTax.type", Nature.OUTPUT, true),
    FederalTaxBase("federalTax.base", Nature.OUTPUT, true),
    FederalTaxRate("federalTax.rate", Nature.OUTPUT, true),
    FederalTaxAmount("federalTax.amount", Nature.OUTPUT, true),

    PropertyTax("propertyTax", Nature.OUTPUT, true),
    PropertyTaxType("propertyTax.type", Nature.OUTPUT, true),
    PropertyTaxBase("propertyTax.base", Nature.OUTPUT, true),
    PropertyTaxRate("propertyTax.rate", Nature.OUTPUT, true),
    PropertyTaxAmount("propertyTax.amount", Nature.OUTPUT, true);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    /**
     * Every constant goes through the two- or three-argument constructor, which passes false here,
     * so allowMultipleEntries returns false for all of them.
     */
    private final boolean m_list;

    private ParamId(String value, Nature nature, boolean optional, boolean list) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_list = list;
    }

    private ParamId(String value, Nature nature, boolean optional) {
      this(value, nature, optional, false);
    }

    /**
     * With no explicit flag, a parameter is optional exactly when it is an output; every constant
     * declared this way is an INPUT, so these are all required.
     */
    private ParamId(String value, Nature nature) {
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    /**
     * Linear scan over all constants comparing the full string, dots included; a name that matches
     * nothing throws IllegalArgumentException, which getParameterId passes on to its caller.
     */
    public static ParamId forString(String v) {
      for (ParamId c : ParamId.values()) {
        if (c.m_value.equals(v)) {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown argument name: " + v);
    }

    @Override
    public Nature getNature() {
      return m_nature;
    }

    @Override
    public boolean isOptional() {
      return m_optional;
    }

    @Override
    public boolean allowMultipleEntries() {
      return m_list;
    }

  }

  public ProcTaxCalcSimple() {
    super();
  }

  /**
   * Entry point for dependency events. It runs the calculations only for an existing scope with a
   * provider, a non-empty canton and a tax year, and only on a deferred event or an initialization
   * call.
   */
  @Override
  protected void doProcessChange(
            ISourceContext sourceContext,
            IDataContext context,
            IDependencyEvent event) {
    // Without a scope there is nothing to read or write, so outputs are left as they are.
    if (!context.scopeExists()) {
      return;
    }
    String canton = getString(context, ParamId.Canton);
    BigDecimal taxYear = getDecimal(context, ParamId.TaxYear);
    // Returning here leaves any earlier outputs unchanged rather than clearing them.
    if (m_taxDataProvider == null || StringTools.isStringEmpty(canton) || taxYear == null) {
      return;
    }
    // Only a DeferredUpdateEvent, or a call whose source context is null, gets past this block to
    // the calculations.
    if (!(event instanceof DeferredUpdateEvent)) {
      // Events triggered by a source are deferred; only initialization/upgrade runs immediately.
      boolean initializeOrUpgrade = (sourceContext == null);
      if (!initializeOrUpgrade) {
        deferExecution(context);
        return;
      }
    }
    // The same Parameters instance is handed to every calculator below, so all results are based
    // on one consistent set of inputs.
    Parameters p = createParameters(context, taxYear);

    // simple state tax
    CHStaatssteuer stateTax = new CHStaatssteuer(m_taxDataProvider);
    // The state calculator created here is reused for the cantonal result a few lines further on.
    IMethodResult<ISteuerKalkulation> simpleTaxResult = stateTax.einfacheStaatssteuer(p);
    updateSimpleTax(simpleTaxResult);

    // cantonal tax
    if (getOccurrenceCount(ParamId.CantonalTax) > 0) {
      // Computed only when the cantonalTax output reports occurrences; otherwise the cantonal
      // array is not touched at all, not even cleared.
      IMethodResult<ISteuerKalkulation> cantonalTaxResult = stateTax.staatssteuer(p);
      updateCantonalTax(context, cantonalTaxResult);
    }

    // municipality tax
    if (getOccurrenceCount(ParamId.MunicipalityTax) > 0) {
      CHGemeindeSteuer municipalityTax = new CHGemeindeSteuer(m_taxDataProvider);
      // The municipality result has its own result and part types, hence the separate update
      // method.
      IMethodResult<IGemeindesteuerKalkulation> municipalityTaxResult = municipalityTax.gemeindesteuer(p);
      updateMunicipalityTax(context, municipalityTaxResult);
    }

    // property tax
    if (getOccurrenceCount(ParamId.PropertyTax) > 0) {
      CHLiegenschaftssteuer propertyTax = new CHLiegenschaftssteuer(m_taxDataProvider);
      // Property tax uses the property list that createParameters adds only when a property value
      // and module exist.
      IMethodResult<ISteuerKalkulation> propertyTaxResult = propertyTax.liegenschaftssteuer(p);
      updatePropertyTax(context, propertyTaxResult);
    }

    // federal tax
    if (getOccurrenceCount(ParamId.FederalTax) > 0) {
      CHDirekteBundessteuer federalTax = new CHDirekteBundessteuer(m_taxDataProvider);
      // The federal calculation reads the federal revenue amounts set at the end of
      // createParameters.
      IMethodResult<ISteuerKalkulation> federalTaxResult = federalTax.direkteBundessteuer(p);
      updateFederalTax(context, federalTaxResult);
    }
  }


  /**
   * Calls super first, then requires the user value "taxDataProvider" to be an ITaxDataProvider; a
   * null or differently typed value fails the instanceof test and throws IllegalStateException.
   */
  @Override
  public void setDomainContext(IDomainContext context) {
    super.setDomainContext(context);
    Object value = context.getUserValue("taxDataProvider");
    if (!(value instanceof ITaxDataProvider)) {
      throw new IllegalStateException("taxDataProvider is missing");
    }
    m_taxDataProvider = (ITaxDataProvider) value;
  }

  /**
   * Writes the federal parts into the federalTax array. A missing or failed result clears the
   * array; otherwise mapped parts fill elements 0, 1, 2 and so on in order, and elements past the
   * last one written are removed.
   */
  private void updateFederalTax(IDataContext context, IMethodResult<ISteuerKalkulation> result) {
    IArrayParameter details = getArrayParam(ParamId.FederalTax);
    if (null == result || !result.isSucceeded()) {
      // remove all entries
      removeAllArrayElements(context, details);
    } else {
      List<ISteuerKalkulationTeil> parts = result.getResult().getKalkulationsDetails();
      // Counts written elements, not parts: with parts of ids [EinkommenssteuerBund, X] where X
      // has no mapping, only index 0 is written and currentIdx ends at 1.
      int currentIdx = 0;
      for (ISteuerKalkulationTeil p : parts) {
        String type = m_cpid2federalTaxDetailType.get(p.getId());
        if (type != null) {
          // Existing elements are overwritten in place instead of being rebuilt, so an unchanged
          // array keeps its element scopes.
          ensureArrayElement(context, details, currentIdx);
          IDataContext elementContext = context.derive(details.getElementScope(context, currentIdx));
          details.updateValue(elementContext, ParamId.FederalTaxType, type, Propagation.MODEL);
          details.updateValue(elementContext, ParamId.FederalTaxBase,
              BigDecimal.valueOf(p.getBasisBetrag()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.FederalTaxRate,
              BigDecimal.valueOf(p.getSatz()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.FederalTaxAmount,
              BigDecimal.valueOf(p.getSteuerBetrag()), Propagation.MODEL);
          currentIdx++;
        } else {
          LOGGER.debug(
              "No mapping for cpid " + p.getId() + " available. This calculation part is not added to the output." );
        }
      }

      // remove remaining elements (the new list is smaller than the previous one)
      removeArrayElements(context, details, currentIdx);
    }
  }

  /**
   * Same fill-and-trim scheme as updateFederalTax over the municipalityTax array; only municipal
   * income and asset tax parts are kept.
   */
  private void updateMunicipalityTax(IDataContext context,
            IMethodResult<IGemeindesteuerKalkulation> result) {
    IArrayParameter details = getArrayParam(ParamId.MunicipalityTax);
    if (null == result || !result.isSucceeded()) {
      // remove all entries
      removeAllArrayElements(context, details);
    } else {
      List<IGemeindesteuerKalkulationTeil> parts = result.getResult().getKalkulationsDetails();
      int currentIdx = 0;
      for (IGemeindesteuerKalkulationTeil p : parts) {
        String type = m_cpid2municipalityTaxDetailType.get(p.getId());
        if (type != null) {
          ensureArrayElement(context, details, currentIdx);
          IDataContext elementContext = context.derive(details.getElementScope(context, currentIdx));
          details.updateValue(elementContext, ParamId.MunicipalityTaxType, type, Propagation.MODEL);
          details.updateValue(elementContext, ParamId.MunicipalityTaxBase,
              BigDecimal.valueOf(p.getBasisBetrag()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.MunicipalityTaxRate,
              BigDecimal.valueOf(p.getSatz()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.MunicipalityTaxAmount,
              BigDecimal.valueOf(p.getSteuerBetrag()), Propagation.MODEL);
          currentIdx++;
        } else {
          LOGGER.debug(
              "No mapping for cpid " + p.getId() + " available. This calculation part is not added to the output." );
        }
      }

      // remove remaining elements (the new list is smaller than the previous one)
      removeArrayElements(context, details, currentIdx);
    }
  }

  /**
   * Same fill-and-trim scheme over the cantonalTax array, keeping the nine part types in
   * m_cpid2cantonalTaxDetailType in the order the calculator returns them.
   */
  private void updateCantonalTax(IDataContext context, IMethodResult<ISteuerKalkulation> result) {
    IArrayParameter details = getArrayParam(ParamId.CantonalTax);
    if (null == result || !result.isSucceeded()) {
      // remove all entries
      removeAllArrayElements(context, details);
    } else {
      List<ISteuerKalkulationTeil> parts = result.getResult().getKalkulationsDetails();
      int currentIdx = 0;
      for (ISteuerKalkulationTeil p : parts) {
        String type = m_cpid2cantonalTaxDetailType.get(p.getId());
        if (type != null) {
          ensureArrayElement(context, details, currentIdx);
          IDataContext elementContext = context.derive(details.getElementScope(context, currentIdx));
          details.updateValue(elementContext, ParamId.CantonalTaxType, type, Propagation.MODEL);
          details.updateValue(elementContext, ParamId.CantonalTaxBase,
              BigDecimal.valueOf(p.getBasisBetrag()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.CantonalTaxRate,
              BigDecimal.valueOf(p.getSatz()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.CantonalTaxAmount,
              BigDecimal.valueOf(p.getSteuerBetrag()), Propagation.MODEL);
          currentIdx++;
        } else {
          LOGGER.debug(
              "No mapping for cpid " + p.getId() + " available. This calculation part is not added to the output." );
        }
      }

      // remove remaining elements (the new list is smaller than the previous one)
      removeArrayElements(context, details, currentIdx);
    }
  }

  /**
   * Same fill-and-trim scheme over the propertyTax array, but with no lookup map: only parts with
   * id Liegenschaftssteuer are written, each with type "regular".
   */
  private void updatePropertyTax(IDataContext context, IMethodResult<ISteuerKalkulation> result) {
    IArrayParameter details = getArrayParam(ParamId.PropertyTax);
    if (null == result || !result.isSucceeded()) {
      // remove all entries
      removeAllArrayElements(context, details);
    } else {
      List<ISteuerKalkulationTeil> parts = result.getResult().getKalkulationsDetails();
      int currentIdx = 0;
      for (ISteuerKalkulationTeil p : parts) {
        // Several Liegenschaftssteuer parts would each get their own element, all typed "regular".
        String type = (p.getId() == Cpid.Liegenschaftssteuer ? "regular" : null);
        if (type != null) {
          ensureArrayElement(context, details, currentIdx);
          IDataContext elementContext = context.derive(details.getElementScope(context, currentIdx));
          details.updateValue(elementContext, ParamId.PropertyTaxType, type, Propagation.MODEL);
          details.updateValue(elementContext, ParamId.PropertyTaxBase,
              BigDecimal.valueOf(p.getBasisBetrag()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.PropertyTaxRate,
              BigDecimal.valueOf(p.getSatz()), Propagation.MODEL);
          details.updateValue(elementContext, ParamId.PropertyTaxAmount,
              BigDecimal.valueOf(p.getSteuerBetrag()), Propagation.MODEL);
          currentIdx++;
        } else {
          LOGGER.debug(
              "No mapping for cpid " + p.getId() + " available. This calculation part is not added to the output." );
        }
      }

      // remove remaining elements (the new list is smaller than the previous one)
      removeArrayElements(context, details, currentIdx);
    }
  }

  /**
   * Grows the array until index idx exists, inserting at the end. Example: size 2 and idx 2
   * inserts one element at index 2; size 3 and idx 1 inserts nothing.
   */
  private void ensureArrayElement(IDataContext context, IArrayParameter arrayParam, int idx) {
    for (int i = arrayParam.getSize(context); i <= idx; i++) {
      arrayParam.insertNewElement(context, i, Propagation.MODEL);
    }
  }

  /**
   * Starting index 0 removes every element.
   */
  private void removeAllArrayElements(IDataContext context, IArrayParameter arrayParam) {
    removeArrayElements(context, arrayParam, 0);
  }

  /**
   * Removes elements from startIndex up to the end; a startIndex at or beyond the size removes
   * nothing.
   */
  private void removeArrayElements(
            IDataContext context,
            IArrayParameter arrayParam,
            int startIndex) {
    // Removing from the highest index down keeps the indices still to be removed valid after each
    // removal.
    for (int i = arrayParam.getSize(context) - 1; i >= startIndex; i--) {
      arrayParam.removeElement(context, i, Propagation.MODEL);
    }
  }

  private void updateSimpleTax(IMethodResult<ISteuerKalkulation> result) {
  }


  /**
   * Resolves external names through ParamId.forString, so an unknown name surfaces as
   * IllegalArgumentException.
   */
  @Override
  protected IParameterId getParameterId(String key) throws IllegalArgumentException {
    return ParamId.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds() {
    return ParamId.values();
  }


  /**
   * Converts the scope's inputs into calculator Parameters. Missing amounts mostly become 0.0, and
   * an unknown marital state becomes ledig. Optional blocks are added only when their inputs
   * report occurrences, and the property and municipality-split entries need resolvable data.
   */
  private Parameters createParameters(IDataContext context, BigDecimal taxYear) {
    BigDecimal taxDays = getDecimal(context, ParamId.TaxDays);
    String canton = getString(context, ParamId.Canton);
    String taxMunicipality = getString(context, ParamId.TaxMunipality);
    String maritalState = getString(context, ParamId.MaritalState);
    Module module = Module.fromString(canton);
    Parameters p = new Parameters();
    // taxYear is truncated to an int, so a fractional year value loses its fraction.
    p.setModuleAndYear(module, taxYear.intValue());

    // A missing taxDays value is sent as 0 days.
    p.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen,
        taxDays == null ? 0 : taxDays.intValue()));

    // z stays null for an unknown or missing marital state; the parameter gets ledig, while
    // createPersoenlicheDaten receives the raw z, which also counts as not a couple there.
    Zivilstand z = m_maritalState2Zivilstand.get(maritalState);
    p.add(new ZivilstandParameter((z == null) ? Zivilstand.ledig : z));
    p.add(new PersoenlicheDatenParameter(createPersoenlicheDaten(context, z)));

    // The factor is added only when its input reports occurrences; a present but empty value is
    // sent as 0.0.
    if (getOccurrenceCount(ParamId.ChildDeductionFactorCantonal) > 0) {
      BigDecimal factor = getDecimal(context, ParamId.ChildDeductionFactorCantonal);
      p.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe,
          factor == null ? 0.0 : factor.doubleValue()));
    }

    if (getOccurrenceCount(ParamId.ChildParentTaxReductionCount) > 0
        || getOccurrenceCount(ParamId.SupportedPersonParentTaxReductionCount) > 0) {
      // Children and supported persons are summed into one count; the entry is added when either
      // input reports occurrences.
      BigDecimal count =
          BigMathUtils.add(
              getDecimal(context, ParamId.ChildParentTaxReductionCount),
              getDecimal(context, ParamId.SupportedPersonParentTaxReductionCount));
      // intValue truncates before widening to double: a sum of 2.7 is sent as 2.0.
      p.add(new NumberParameter(Gp.ElternTarifAbzugFaktorEingabe,
          count == null ? 0.0 : count.intValue()));
    }

    // A single property is built from the total property value and the module; it is left out when
    // the value is null or Module.fromString gave null.
    if (getOccurrenceCount(ParamId.PropertyTaxValue) > 0) {
      BigDecimal value = getDecimal(context, ParamId.PropertyTaxValue);
      if (value != null && module != null) {
        LiegenschafftListe l = new LiegenschafftListe();
        l.add(new Liegenschafft(module, -1, value.doubleValue(), true));
        p.add(new LiegenschaftenParameter(l));
      }
    }
    // Steuerbares Vermoegen Staat
    BigDecimal asset = getDecimal(context, ParamId.Asset);
    BigDecimal revenue = getDecimal(context, ParamId.Revenue);
    BigDecimal revenueLottery = getDecimal(context, ParamId.RevenueLottery);

    // Rate-determining asset is read separately from taxable asset; each defaults to 0.0 on its
    // own when missing.
    BigDecimal assetRateDetermining = getDecimal(context, ParamId.AssetRateDetermining);
    BigDecimal revenueRateDetermining = getDecimal(context, ParamId.RevenueRateDetermining);

    p.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat, asset == null ? 0.0 : asset
        .doubleValue()));
    p.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat,
        assetRateDetermining == null ? 0.0 : assetRateDetermining.doubleValue()));

    // Steuerbares Einkommen Staat
    BigDecimal amount = BigMathUtils.amax(BigMathUtils.add(revenue, revenueLottery), BigDecimal.ZERO);
    // amount combines revenue and lottery revenue through BigMathUtils, and a null result is sent
    // as 0.0.
    p.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat,
        amount == null ? 0.0 : amount.doubleValue()));
    p.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false));

    // Satzbestimmendes Einkommen Staat
    BigDecimal amount1 = BigMathUtils.amax(BigMathUtils.add(revenueRateDetermining, revenueLottery), BigDecimal.ZERO);
    // Lottery revenue is added to the rate-determining income as well as to the taxable income.
    p.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat,
        amount1 == null ? 0.0 : amount1.doubleValue()));

    // Virtual Gemeinde
    Map<String, IVGemeinde> vgemeindeMap = getVGemeindeMap(canton, taxYear.intValue());
    // A null map, meaning the provider has no rates for the year, or an unknown municipality name
    // gives no virtual municipality.
    IVGemeinde vgemeinde = vgemeindeMap == null ? null : vgemeindeMap.get(taxMunicipality);
    // When the municipality is known, income and asset splits are built from its id; otherwise
    // neither split parameter is added.
    if (vgemeinde != null) {
      VGemeindeSplit incomeSplit = new VGemeindeSplit(vgemeinde.getId());
      VGemeindeSplit assetSplit = new VGemeindeSplit(vgemeinde.getId());
      p.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, incomeSplit));
      p.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, assetSplit));
    }

    // Federal Revenue
    BigDecimal revenueFederal = getDecimal(context, ParamId.RevenueFederal);
    BigDecimal revenueRateDetFederal = getDecimal(context, ParamId.RevenueRateDeterminingFederal);
    // Federal amounts come from their own inputs, do not include lottery revenue and default to
    // 0.0 when missing.
    p.add(
          new AmountParameter(
              Gp.SteuerbaresEinkommenBund,
              revenueFederal == null ? 0.0 : revenueFederal.doubleValue()));
    p.add(
        new AmountParameter(
            Gp.SatzbestimmendesEinkommenBund,
            revenueRateDetFederal == null ? 0.0 : revenueRateDetFederal.doubleValue()));
    return p;
  }

  /**
   * Builds the personal data for up to two taxpayers from the taxablePerson array. Only the first
   * element is used unless z is verheiratet or eingetragene_Partnerschaft, in which case each
   * element is read in order.
   */
  private PersoenlicheDaten createPersoenlicheDaten(
            IDataContext context,
            Zivilstand z) {
    boolean isCouple =
        (z == Zivilstand.verheiratet || z == Zivilstand.eingetragene_Partnerschaft);
    // Room for two taxpayers only; a couple whose array holds three or more elements would hit
    // index 2 and throw ArrayIndexOutOfBoundsException.
    Steuerpflichtige[] taxpayers = new Steuerpflichtige[2];
    int currentIdx = 0;
    IArrayParameter taxablePersonParam = getArrayParam(ParamId.TaxablePerson);
    for (IScopeId id : taxablePersonParam.getElementScopes(context)) {
      IDataContext elementContext = context.derive(id);
      Date dateOfBirth =
          taxablePersonParam.getDate(elementContext, ParamId.TaxablePersonDateOfBirth);
      String gender = taxablePersonParam.getString(elementContext, ParamId.TaxablePersonGender);
      String religion =
          taxablePersonParam.getString(elementContext, ParamId.TaxablePersonReligon);
      Boolean personalTaxExempt =
          taxablePersonParam.getBoolean(elementContext, ParamId.TaxablePersonPersonalTaxExempt);
      Steuerpflichtige taxpayer = new Steuerpflichtige();
      // Without a date of birth the taxpayer keeps whatever default Steuerpflichtige sets.
      if (dateOfBirth != null) {
        taxpayer.setGeburtsdatum(dateOfBirth);
      }
      // Only the exact string "female" gives feminine; any other value, null included, gives
      // masculin.
      taxpayer.setGeschlecht("female".equals(gender) ? Geschlecht.feminine : Geschlecht.masculin);
      Konfession konfession = m_religion2Konfession.get(religion);
      taxpayer.setKonfession(konfession == null ? Konfession.AndereOderKeine : konfession);
      taxpayer.setPersonalTaxExempt(personalTaxExempt);
      taxpayers[currentIdx++] = taxpayer;
      // For a non-couple the loop stops after the first person, so taxpayers[1] stays null.
      if (!isCouple) {
        break;
      }
    }
    // With an empty taxablePerson array both taxpayers passed on are null.
    return new PersoenlicheDaten(taxpayers[0], taxpayers[1]);
  }


  /**
   * Example key: canton "XY" with year y becomes "XY/y", so each year of a canton is cached
   * separately.
   */
  private Map<String, IVGemeinde> getVGemeindeMap(String canton, int taxYear) {
    // Entries are cached per canton and tax year and built only once. When the provider has no
    // rate data for the year, nothing is cached and null is returned, so the lookup is retried on
    // the next call.
    String key = canton + "/" + taxYear;
    if (!m_mapCanton2VGemeinden.containsKey(key)) {
      ITaxRates rates = m_taxDataProvider.getTaxData(taxYear);
      if (rates != null) {
        // Here the canton string goes through Module.valueOf, while createParameters uses
        // Module.fromString.
        IModuleData moduleData = rates.getModuleData(Module.valueOf(canton));
        Map<String, IVGemeinde> cmap = new HashMap<>();
        List<IVGemeinde> vgemeinden;
        // For VGemeindenExtendedAI the raw list is used instead of getVGemeinden, so the name
        // lookup covers those entries.
        if (moduleData.getVGemeinden() instanceof VGemeindenExtendedAI) {
          vgemeinden =
              ((VGemeindenExtendedAI) moduleData.getVGemeinden()).getRawVGemeinden();
        } else {
          vgemeinden = moduleData.getVGemeinden().getVGemeinden();
        }

        // The map is keyed by municipality name; if two entries share a name, HashMap.put keeps
        // the later one.
        for (IVGemeinde vgemeinde : vgemeinden) {
          cmap.put(vgemeinde.getName(), vgemeinde);
        }
        m_mapCanton2VGemeinden.put(key, cmap);
      }

    }
    // Returns null when nothing was cached for this key, meaning the provider had no rates for the
    // year.
    return m_mapCanton2VGemeinden.get(key);
  }


}
