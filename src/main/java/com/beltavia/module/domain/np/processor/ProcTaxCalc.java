/*
 * Computes cantonal, municipal, church and federal taxes for up to two taxable persons as a
 * processor that reads scalar and array parameters from an IDataContext and writes totals and
 * itemised result arrays back into it. doProcessChange defers ordinary change events, optionally
 * with a priority, and calculates only on a deferred event or when no source context is given. It
 * builds TaxPayerInfo entries, a TaxCalcData root that owns the federal data, and cantonal data
 * for the target canton with one municipal entry per matching repCantComm element.
 * TaxCalcData.recalculate hands this tree to TaxCalculationLogic, after which the update methods
 * read the filled DataItem values and write outputs, overwriting surplus array rows with nulls.
 * The tax data provider set in setDomainContext feeds the calculation and a per-instance cache of
 * municipalities by canton and year.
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
import com.beltavia.module.domain.np.enumeration.Gender;
import com.beltavia.module.domain.np.enumeration.MaritalState;
import com.beltavia.module.domain.np.enumeration.Religion;
import com.beltavia.module.domain.np.enumeration.Tariff;
import com.beltavia.module.domain.np.taxcalculation.DataItem;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcCantonalData;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcCantonalData.CantonalItemId;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcData;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcDataItem;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcDataItem.ValueId;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcFederalData;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcFederalData.FederalItemId;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcMunicipalData;
import com.beltavia.module.domain.np.taxcalculation.ITaxCalcMunicipalData.MunicipalItemId;
import com.beltavia.module.domain.np.taxcalculation.ITaxPayerInfo;
import com.beltavia.module.domain.np.taxcalculation.MathTools;
import com.beltavia.module.domain.np.taxcalculation.TaxCalculationLogic;
import com.beltavia.tax.components.impl.VGemeindenExtendedAI;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The processor keeps the tax data provider and the municipality cache between calls, but builds a
 * fresh TaxCalcData tree on every calculation, so no calculation result carries over from one
 * change event to the next.
 */
public class ProcTaxCalc extends AbstractProcessor {

  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(ProcTaxCalc.class);

  public final static String NAME = "taxCalc";

  /**
   * Maps the string keys of the processor configuration to parameter ids; dotted keys such as
   * "repCantComm.canton" name fields inside the elements of an array parameter and are read
   * through that array's IArrayParameter, not through the top-level context.
   */
  protected enum ParamId implements IParameterId {
    Inactive("inactive", Nature.INPUT, true),
    Priority("priority", Nature.INPUT, true),
    ExpenditureTaxation("expenditureTaxation", Nature.INPUT, true),
    CalculateProgressionRate("calculateProgressionRate", Nature.INPUT, true),
    /**
     * Constants built with only a key and a nature are required inputs, because the two-argument
     * constructor marks only outputs as optional; doProcessChange still returns early when the tax
     * year is null.
     */
    TaxYear("taxYear", Nature.INPUT),
    TaxDays("taxDays", Nature.INPUT),
    MaritalState("maritalState", Nature.INPUT),
    MaritalStateSince("maritalStateSince", Nature.INPUT, true),
    IsCouple("isCouple", Nature.INPUT),
    SchoolMunicipalityId("schoolMunicipalityId", Nature.INPUT, true),
    MainDomicileFixedTaxAllocationRate("mainDomicileFixedTaxAllocationRate", Nature.INPUT, true),
    TaxablePerson("taxablePerson", Nature.INPUT),
    TaxablePersonDateOfBirth("taxablePerson.dateOfBirth", Nature.INPUT),
    TaxablePersonGender("taxablePerson.gender", Nature.INPUT),
    TaxablePersonReligon("taxablePerson.religion", Nature.INPUT),
    TaxablePersonYearsOfFireservice("taxablePerson.yearsOfFireservice", Nature.INPUT, true),
    TaxablePersonFireserviceFree("taxablePerson.fireServiceFree", Nature.INPUT, true),
    TaxablePersonChurchMunicipalityId("taxablePerson.churchMunicipalityId", Nature.INPUT, true),
    TaxablePersonCitizenCommunityId("taxablePerson.citizenCommunityId", Nature.INPUT, true),
    TaxablePersonPersonalTaxExempt("taxablePerson.personalTaxExempt", Nature.INPUT, true),
    ChildReligionCountRomCath("childReligionCountRomCath", Nature.INPUT),
    ChildReligionCountEvRef("childReligionCountEvRef", Nature.INPUT),
    ChildReligionCountChristCath("childReligionCountChristCath", Nature.INPUT),
    ChildReligionCountIsraelic("childReligionCountIsraelic", Nature.INPUT),
    ChildReligionCountOther("childReligionCountOther", Nature.INPUT),
    ChildReligionCountNone("childReligionCountNone", Nature.INPUT),
    TargetCanton("targetCanton", Nature.INPUT),
    MainDomicileCanton("mainDomicileCanton", Nature.INPUT, true),
    RepCantComm("repCantComm", Nature.INPUT),
    RepCantCommUuid("repCantComm.uuid", Nature.INPUT),
    RepCantCommCanton("repCantComm.canton", Nature.INPUT),
    RepCantCommMunipality("repCantComm.municipality", Nature.INPUT),
    RepCantCommAsset("repCantComm.asset", Nature.INPUT),
    RepCantCommAssetRegular("repCantComm.assetRegular", Nature.INPUT),
    /** Net asset quota in percent: 0 - 100 */
    RepCantCommNetAssetQuota("repCantComm.netAssetQuota", Nature.INPUT),
    RepCantCommRevenue("repCantComm.revenue", Nature.INPUT),
    RepCantCommRevenueRegular("repCantComm.revenueRegular", Nature.INPUT),
    RevenueLottery("revenueLottery", Nature.INPUT, true),
    NetRevenueWealth("netRevenueWealth", Nature.INPUT, true),
    TaxableRevenueWealth("taxableRevenueWealth", Nature.INPUT, true),
    NetRevenue("netRevenue", Nature.INPUT, true),
    AdjustedNetRevenue("adjustedNetRevenue", Nature.INPUT, true),
    /** Net revenue used to determine the tax rate; only applied for GE */
    NetRevenueDeterminating("netRevenueDeterminating", Nature.INPUT, true), 
    GrossRevenue("grossRevenue", Nature.INPUT, true),
    SingleHousehold("singleHousehold", Nature.INPUT, true),
    PropertyTaxValue("propertyTaxValue", Nature.INPUT, true),
    RevenueQualifiedPrivate("revenueQualifiedPrivate", Nature.INPUT, true),
    RevenueQualifiedBusiness("revenueQualifiedBusiness", Nature.INPUT, true),
    AssetQualifiedPrivate("assetQualifiedPrivate", Nature.INPUT, true),
    AssetQualifiedBusiness("assetQualifiedBusiness", Nature.INPUT, true),
    /** Amount used for the determination of the tax rates for wealth */
    AssetRateDetermining("assetRateDetermining", Nature.INPUT),
    /** Amount used for the determination of the tax rates for revenue */
    RevenueRateDetermining("revenueRateDetermining", Nature.INPUT),
    SupportedPersonDeductionCantonal("supportedPersonDeductionCantonal", Nature.INPUT, true),
    RevenueRegularFederal("revenueRegularFederal", Nature.INPUT, true),
    RevenueQualifiedPrivateFederal("revenueQualifiedPrivateFederal", Nature.INPUT, true),
    RevenueQualifiedBusinessFederal("revenueQualifiedBusinessFederal", Nature.INPUT, true),
    SupportedPersonParentTaxReductionCount("supportedPersonParentTaxReductionCount", Nature.INPUT,
        true),
    ChildParentTaxReductionCount("childParentTaxReductionCount", Nature.INPUT, true),
    ChildDeductionFactorCantonal("childDeductionFactorCantonal", Nature.INPUT, true),
    ChildTaxCreditFactorCantonal("childTaxCreditFactorCantonal", Nature.INPUT, true),
    ChildFactorHalfFamilyReduction("childFactorHalfFamilyReduction", Nature.INPUT, true),
    RevenueRateDeterminingFederal("revenueRateDeterminingFederal", Nature.INPUT, true),
    ChildCountNotLivingInHousehold("childCountNotLivingInHousehold", Nature.INPUT, true),
    // Output
    Tariff("tariff", Nature.OUTPUT, true),
    TariffFederal("tariffFederal", Nature.OUTPUT, true),
    SimpleTax("simpleTax", Nature.OUTPUT, true),
    SimpleTaxType("simpleTax.type", Nature.OUTPUT, true),
    SimpleTaxDeclared("simpleTax.declared", Nature.OUTPUT, true),
    SimpleTaxTaxableLocal("simpleTax.taxableLocal", Nature.OUTPUT, true),
    SimpleTaxTaxableExternal("simpleTax.taxableExternal", Nature.OUTPUT, true),
    SimpleTaxDetermining("simpleTax.determining", Nature.OUTPUT, true),
    SimpleTaxRate("simpleTax.rate", Nature.OUTPUT, true),
    SimpleTaxTax("simpleTax.tax", Nature.OUTPUT, true),
    CantonalTax("cantonalTax", Nature.OUTPUT, true),
    CantonalTaxType("cantonalTax.type", Nature.OUTPUT, true),
    CantonalTaxRate("cantonalTax.rate", Nature.OUTPUT, true),
    CantonalTaxRate2("cantonalTax.rate2", Nature.OUTPUT, true),
    CantonalTaxIncomeTax("cantonalTax.incomeTax", Nature.OUTPUT, true),
    CantonalTaxAssetTax("cantonalTax.assetTax", Nature.OUTPUT, true),
    CantonalTaxTax("cantonalTax.tax", Nature.OUTPUT, true),
    FederalTax("federalTax", Nature.OUTPUT, true),
    FederalTaxType("federalTax.type", Nature.OUTPUT, true),
    FederalTaxDeclared("federalTax.declared", Nature.OUTPUT, true),
    FederalTaxTaxableLocal("federalTax.taxableLocal", Nature.OUTPUT, true),
    FederalTaxTaxableExternal("federalTax.taxableExternal", Nature.OUTPUT, true),
    FederalTaxDetermining("federalTax.determining", Nature.OUTPUT, true),
    FederalTaxRate("federalTax.rate", Nature.OUTPUT, true),
    FederalTaxTax("federalTax.tax", Nature.OUTPUT, true),
    MunicipalTax("municipalTax", Nature.OUTPUT, true),
    MunicipalTaxUuid("municipalTax.uuid", Nature.OUTPUT, true),
    MunicipalTaxName("municipalTax.name", Nature.OUTPUT, true),
    MunicipalTaxZip("municipalTax.zip", Nature.OUTPUT, true),
    MunicipalTaxTaxDays("municipalTax.taxDays", Nature.OUTPUT, true),
    MunicipalTaxIncomeTaxQuota("municipalTax.incomeTaxQuota", Nature.OUTPUT, true),
    MunicipalTaxAssetTaxQuota("municipalTax.assetTaxQuota", Nature.OUTPUT, true),
    MunicipalTaxDetail("municipalTax.detail", Nature.OUTPUT, true),
    MunicipalTaxDetailType("municipalTax.detail.type", Nature.OUTPUT, true),
    MunicipalTaxDetailIncomeRate("municipalTax.detail.incomeRate", Nature.OUTPUT, true),
    MunicipalTaxDetailAssetRate("municipalTax.detail.assetRate", Nature.OUTPUT, true),
    MunicipalTaxDetailIncomeTax("municipalTax.detail.incomeTax", Nature.OUTPUT, true),
    MunicipalTaxDetailAssetTax("municipalTax.detail.assetTax", Nature.OUTPUT, true),
    MunicipalTaxDetailTax("municipalTax.detail.tax", Nature.OUTPUT, true),
    TotalTax("totalTax", Nature.OUTPUT, true),
    IncomeTax("incomeTax", Nature.OUTPUT, true),
    AssetTax("assetTax", Nature.OUTPUT, true),
    ProgressionRateIncome("progessionRateIncome", Nature.OUTPUT, true),
    ProgressionRateAsset("progessionRateAsset", Nature.OUTPUT, true),
    TaxFreedomDay("taxFreedomDay", Nature.OUTPUT, true),
    TotalTaxFederal("totalTaxFederal", Nature.OUTPUT, true), 
    AdditionalInfoDesc("additionalInfoDescription", Nature.OUTPUT, true), 
    AdditionalInfoIncome("additionalInfoIncome", Nature.OUTPUT, true), 
    AdditionalInfoAsset("additionalInfoAsset", Nature.OUTPUT, true),
    ;

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    /**
     * Every constant here is built through a constructor that passes false, so none of the
     * parameters accepts multiple entries.
     */
    private final boolean m_list;

    /**
     * Full constructor that the shorter ones delegate to; nature, optional flag and list flag are
     * fixed per constant and exposed through the IParameterId methods below.
     */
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
     * With no explicit optional flag, an input is required and an output is optional; for example
     * TaxDays becomes required while an output given this way would be optional.
     */
    private ParamId(String value, Nature nature) {
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    /**
     * Linear scan over all constants comparing the configured key exactly, case included; an
     * unknown key such as "TaxYear" instead of "taxYear" throws IllegalArgumentException.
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
  
  /**
   * Assigned only by setDomainContext; while it is null doProcessChange returns without
   * calculating, and the lookup helpers below dereference it without a check.
   */
  private ITaxDataProvider m_taxDataProvider;
  
  /**
   * Cache of municipality-name maps keyed by canton code and tax year joined with a slash; it
   * lives as long as the processor instance and is filled lazily by getVGemeindeMap.
   */
  private final Map<String, Map<String, IVGemeinde>> m_mapCanton2VGemeinden = new HashMap<>();

  /**
   * Runs one full calculation: guard checks, optional deferral, building the calculation tree,
   * recalculation through TaxCalculationLogic, then writing every output; the update calls read
   * values that exist only after recalculate, so they must stay after it.
   */
  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
    // Without an existing scope there is nothing to read or write, so the call is a no-op.
    if (!context.scopeExists()) {
      return;
    }
    // The inactive flag is read only when the parameter is configured at all; an explicit true
    // stops the calculation, while false or null lets it run.
    boolean inactiveParamExists = getOccurrenceCount(ParamId.Inactive) > 0;
    if (inactiveParamExists && Boolean.TRUE.equals(getBoolean(context, ParamId.Inactive))) {
      return;
    }
    
    String targetCanton = getString(context, ParamId.TargetCanton);
    BigDecimal taxYear = getDecimal(context, ParamId.TaxYear);
    
    // Calculation needs the provider, a non-empty target canton and a tax year; missing any of
    // them returns without touching the outputs, so earlier output values stay in place.
    if (m_taxDataProvider == null || StringTools.isStringEmpty(targetCanton) || taxYear == null) {
      return;
    }
    
    // A normal change event only schedules a deferred run and returns; the calculation itself runs
    // when that DeferredUpdateEvent arrives, or at once when sourceContext is null.
    if (!(event instanceof DeferredUpdateEvent)) {
      boolean initializeOrUpgrade = sourceContext == null;
      if (!initializeOrUpgrade) {
        // A configured priority is truncated to an int, so 2.7 defers with priority 2; without a
        // priority the default deferral is used.
        BigDecimal priority = getDecimal(context, ParamId.Priority);
        if (priority == null) {
          deferExecution(context);
        } else {
          deferExecution(context, priority.intValue());
        }
        return;
      }
    }

    // Two-slot array; P1 and P2 of the calculation data read slots 0 and 1.
    TaxPayerInfo[] taxPayers = createTaxPayerInfo(context, taxYear);

    boolean isCouple = Boolean.TRUE.equals(getBoolean(context, ParamId.IsCouple));
    BigDecimal taxDays = getDecimal(context, ParamId.TaxDays);
    BigDecimal revenueRateDet = getDecimal(context, ParamId.RevenueRateDetermining);
    BigDecimal assetRateDet = getDecimal(context, ParamId.AssetRateDetermining);    
    BigDecimal revenueRateDetFederal = getDecimal(context, ParamId.RevenueRateDeterminingFederal);

    // Creates the root data and its federal part; cantonal data is added later by
    // createCantonalData, so the root must exist first.
    TaxCalcData taxCalcData = createTaxCalcData(context, taxPayers, isCouple, taxYear, taxDays);
    
    // A school municipality is looked up only for target canton "AI"; the id must be numeric,
    // otherwise Integer.parseInt throws NumberFormatException and the whole calculation aborts.
    if ("AI".equals(targetCanton)) {
      String schoolMunicipalityId = getString(context, ParamId.SchoolMunicipalityId);
      if (schoolMunicipalityId != null) {
        taxCalcData.setSchoolMunicipality(getSGemeinde(Module.AI, taxYear, Integer.parseInt(schoolMunicipalityId)));
      }
    }
    
    // Returns null when no repCantComm element belongs to the target canton; every later step that
    // takes cdata handles that null and writes null outputs.
    TaxCalcCantonalData cdata = createCantonalData(taxCalcData, context, targetCanton, revenueRateDet, assetRateDet);
    
    // Federal values are written into the federal DataItems of taxCalcData before recalculation,
    // alongside the cantonal values.
    fillFederalData(taxCalcData, context, revenueRateDetFederal);
    
    // The progression-rate switch lives in the calculation logic and must be set before
    // recalculate, which reads it; a missing parameter counts as false.
    taxCalcData.setCalculateProgressionRate(Boolean.TRUE.equals(getBoolean(context,
                                                                           ParamId.CalculateProgressionRate)));
    // Fills the Tax, rate and quota values of all DataItems that the output methods read next.
    taxCalcData.recalculate();

    // Array order is total, income, asset, as produced by getTaxTotals.
    Double taxTotals[] = getTaxTotals(cdata);
    
    Double totalTaxFederal = getTaxTotalFederal(taxCalcData.getFederalData());
    // Federal tax is added to both the total and the income tax but not to the asset tax; with
    // cantonal totals 12000, 10000 and 2000 and federal 3000 the outputs are 15000, 13000 and
    // 2000.
    Double totalTax = MathTools.add(taxTotals[0], totalTaxFederal);
    Double totalIncomeTax = MathTools.add(taxTotals[1], totalTaxFederal);
    
    update(context, ParamId.TotalTax, totalTax);
    update(context, ParamId.IncomeTax, totalIncomeTax);
    update(context, ParamId.AssetTax, taxTotals[2]);
    update(context, ParamId.TotalTaxFederal, totalTaxFederal);
    
    // The cast holds because TaxCalcData always creates a TaxCalcFederalData in its constructor.
    updateTariffs(context, cdata, (TaxCalcFederalData) taxCalcData.getFederalData());
    
    // Each array update is skipped when its array parameter is not configured, so any subset of
    // these outputs can be used.
    updateSimpleTax(context, cdata);
    updateCantonalTax(context, cdata);
    updateFederalTax(context, (TaxCalcFederalData) taxCalcData.getFederalData());
    updateProgressionRates(context, cdata);
    updateTaxFreedomDay(context, cdata);
    updateMunicipalTax(context, cdata);
    updateAdditionalInfo(context, cdata);
  }
  
  /**
   * Requires a user value "taxDataProvider" implementing ITaxDataProvider on the domain context; a
   * missing or wrong-typed value throws IllegalStateException after the superclass has stored the
   * context.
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
   * Hook for writing additional info outputs; does nothing by default.
   * 
   * @param context the tax calculation context
   * @param cdata calculated cantonal data
   */
  protected void updateAdditionalInfo(IDataContext context, TaxCalcCantonalData cdata) {
  }

  /**
   * Writes one municipality row at position idx, inserting a new element when the array is too
   * short, and then rewrites that row's nested detail array; with null mdata every field and every
   * detail row is nulled.
   */
  private void updateMunicipalTaxEntry(IDataContext context, IArrayParameter municipalTax, int idx, String uuid,
                                       String name, String zip, Integer taxDays, ITaxCalcMunicipalData mdata,
                                       boolean updateChurchTax) {
    // Rows are appended one at a time: with size 1 and idx 1, idx + 1 = 2 exceeds the size, so
    // element 1 is inserted before its scope is resolved.
    if (idx + 1 > municipalTax.getSize(context)) {
      municipalTax.insertNewElement(context, idx, Propagation.MODEL);
    }
    IDataContext elementContext = context.derive(municipalTax.getElementScope(context, idx));
    Object incomeTaxQuota = null;
    Object assetTaxQuota = null;
    // Quotas are copied only when the municipality's income plus asset tax is positive; a zero-tax
    // municipality keeps both quotas null.
    if (mdata != null) {
      ITaxCalcDataItem item = mdata.getItem(MunicipalItemId.Municipality);
      // non-null incomeTaxQuota and assetTaxQuota filled only for non-zero values
      if (item != null && 
          item.getDoubleValue(ValueId.IncomeTax) + item.getDoubleValue(ValueId.AssetTax) > 0) {
        incomeTaxQuota = item.getValue(ValueId.IncomeQuota);
        assetTaxQuota = item.getValue(ValueId.AssetQuota);
      }
    }
    // Name and post code come from the IVGemeinde matched by name during construction, so they are
    // null when the input name matched no municipality of that canton and year.
    municipalTax.updateValue(elementContext, ParamId.MunicipalTaxUuid, uuid, Propagation.MODEL);
    municipalTax.updateValue(elementContext, ParamId.MunicipalTaxName, name, Propagation.MODEL);
    municipalTax.updateValue(elementContext, ParamId.MunicipalTaxZip, zip, Propagation.MODEL);
    municipalTax.updateValue(elementContext, ParamId.MunicipalTaxTaxDays, taxDays, Propagation.MODEL);
    municipalTax.updateValue(elementContext, ParamId.MunicipalTaxIncomeTaxQuota, incomeTaxQuota, Propagation.MODEL);
    municipalTax.updateValue(elementContext, ParamId.MunicipalTaxAssetTaxQuota, assetTaxQuota, Propagation.MODEL);
    // The detail array is reached through the outer array parameter and written in the element
    // context of this row, so each municipality has its own detail rows.
    IArrayParameter detail = municipalTax.getArrayParam(ParamId.MunicipalTaxDetail);
    updateMunicipalTaxDetails(elementContext, detail, mdata, updateChurchTax);
  }

  /**
   * Writes one detail row per tax item with positive income plus asset tax, numbering rows densely
   * from 0, then nulls the rows left over from earlier runs.
   */
  private void updateMunicipalTaxDetails(IDataContext context, IArrayParameter detail,
                                         ITaxCalcMunicipalData mdata, boolean updateChurchTax) {
    int idx = 0;
    if (mdata != null) {
      // itemIds and types are parallel arrays; index i of one must match index i of the other, so
      // a new church item needs an entry in both at the same position.
      MunicipalItemId itemIds[] = {
          MunicipalItemId.Municipality, MunicipalItemId.ChurchRomanCatholic,
          MunicipalItemId.ChurchChristianCatholic, MunicipalItemId.ChurchReformed,
          MunicipalItemId.ChurchIsraelic, };
      String types[] = {"taxMunicipal", "taxChurchRomanCatholic", "taxChurchChristianCatholic",
                        "taxChurchReformed", "taxChurchIsraelic", };
      for (int i = 0; i < itemIds.length; i++) {
        // non-null quotas filled only for non-zero values
        ITaxCalcDataItem item = mdata.getItem(itemIds[i]);
        // An item with zero income and asset tax produces no row and does not advance idx, so no
        // gaps appear; with only municipal and reformed tax, rows 0 and 1 hold those two.
        if (item.getDoubleValue(ValueId.IncomeTax) + item.getDoubleValue(ValueId.AssetTax) > 0) {
          updateMunicipalTaxDetailEntry(context, detail, idx++, types[i],
                                        item.getValue(ValueId.IncomeRate),
                                        item.getValue(ValueId.AssetRate),
                                        item.getValue(ValueId.IncomeTax),
                                        item.getValue(ValueId.AssetTax),
                                        item.getValue(ValueId.Tax));
        }
        // without church tax only the municipality entry is written
        if (!updateChurchTax) {
          break;
        }
      }
    }
    // clear remaining array entries
    for (int i = idx; i < detail.getSize(context); i++) {
      // Left-over rows are overwritten with nulls rather than removed, so the array never shrinks;
      // a run writing two rows after one that wrote four leaves rows 2 and 3 all null.
      updateMunicipalTaxDetailEntry(context, detail, i, null, null, null, null, null, null);
    }
  }

  /**
   * Writes the six fields of one detail row in the element scope at idx; the element must already
   * exist, because no insertion happens here.
   */
  private void updateMunicipalTaxDetailEntry(IDataContext context, IArrayParameter detail, int idx, String type,
                                             Object incomeRate, Object assetRate, Object incomeTax,
                                             Object assetTax, Object tax) {
    IDataContext elementContext = context.derive(detail.getElementScope(context, idx));
    detail.updateValue(elementContext, ParamId.MunicipalTaxDetailType, type, Propagation.MODEL);
    detail.updateValue(elementContext, ParamId.MunicipalTaxDetailIncomeRate, incomeRate, Propagation.MODEL);
    detail.updateValue(elementContext, ParamId.MunicipalTaxDetailAssetRate, assetRate, Propagation.MODEL);
    detail.updateValue(elementContext, ParamId.MunicipalTaxDetailIncomeTax, incomeTax, Propagation.MODEL);
    detail.updateValue(elementContext, ParamId.MunicipalTaxDetailAssetTax, assetTax, Propagation.MODEL);
    detail.updateValue(elementContext, ParamId.MunicipalTaxDetailTax, tax, Propagation.MODEL);
  }

  /**
   * Writes one row per municipal data entry of the target canton, in the order createCantonalData
   * added them, then nulls surplus rows; does nothing when the municipalTax array is not
   * configured.
   */
  private void updateMunicipalTax(IDataContext context, TaxCalcCantonalData cdata) {
    if (getOccurrenceCount(ParamId.MunicipalTax) == 0) {
      return;
    }
    IArrayParameter municipalTax = getArrayParam(ParamId.MunicipalTax);
    int idx = 0;
    if (cdata != null) {
      // For canton "NE" the detail rows hold only the municipal tax, with no church rows.
      boolean updateChurchTax = !"NE".equals(cdata.getCanton());
      for (ITaxCalcMunicipalData mdata : cdata.getAllMunicipalData()) {
        // The cast holds because createCantonalData adds only TaxCalcMunicipalData; the days value
        // is the global taxable days, the same for every row.
        updateMunicipalTaxEntry(context, municipalTax, idx++, ((TaxCalcMunicipalData) mdata).getUuid(),
                                mdata.getMunicipalityName(), mdata.getMunicipalityPostCode(),
                                new Integer(mdata.getDays()), mdata, updateChurchTax);
      }
    }
    // clear remaining array entries
    for (int i = idx; i < municipalTax.getSize(context); i++) {
      // Passing null mdata also clears all detail rows of that surplus element, since
      // updateMunicipalTaxDetails then writes no row and nulls everything from index 0.
      updateMunicipalTaxEntry(context, municipalTax, i, null, null, null, null, null, false);
    }
  }

  /**
   * Cantonal tariff is null when no cantonal data was built; federal data always exists, so its
   * tariff is read without a check.
   */
  private void updateTariffs(IDataContext context, TaxCalcCantonalData cdata, TaxCalcFederalData fdata) {
    Tariff tariffCantonal = cdata == null ? null : cdata.getTariff();
    Tariff tariffFederal = fdata.getTariff();
    update(context, ParamId.Tariff, convertTariff(tariffCantonal));
    update(context, ParamId.TariffFederal, convertTariff(tariffFederal));
  }

  /**
   * Maps the tariff enum to output strings; any other constant and a null tariff both yield null.
   */
  private String convertTariff(Tariff t) {
    if (t != null) {
      switch (t) {
        case Family:
          return "family";
        case Single:
          return "single";
        case SingleWithChildren:
          return "singleWithChildren";
        case Splitting:
          return "splitting";
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Rates come from the ProgressionRate item after recalculation and stay null when there is no
   * cantonal data.
   */
  private void updateProgressionRates(IDataContext context, TaxCalcCantonalData cdata) {
    Object incomeRate = null;
    Object assetRate = null;
    if (cdata != null) {
      ITaxCalcDataItem item = cdata.getItem(CantonalItemId.ProgressionRate);
      incomeRate = item.getValue(ValueId.IncomeRate);
      assetRate = item.getValue(ValueId.AssetRate);
    }
    update(context, ParamId.ProgressionRateIncome, incomeRate);
    update(context, ParamId.ProgressionRateAsset, assetRate);
  }

  /**
   * The day is whatever recalculation stored on the cantonal data; null without cantonal data.
   */
  private void updateTaxFreedomDay(IDataContext context, TaxCalcCantonalData cdata) {
    update(context, ParamId.TaxFreedomDay, cdata == null ? null : cdata.getTaxFreedomDay());
  }

  /**
   * Writes the seven fields of one simple-tax row in the element scope at idx; the element must
   * already exist, because no insertion happens here.
   */
  private void updateSimpleTaxEntry(IDataContext context, IArrayParameter simpleTax, int idx, String type,
                                    Object declared, Object taxableLocal, Object taxableExternal,
                                    Object determining, Object taxRate, Object tax) {
    IDataContext elementContext = context.derive(simpleTax.getElementScope(context, idx));
    simpleTax.updateValue(elementContext, ParamId.SimpleTaxType, type, Propagation.MODEL);
    simpleTax.updateValue(elementContext, ParamId.SimpleTaxDeclared, declared, Propagation.MODEL);
    simpleTax.updateValue(elementContext, ParamId.SimpleTaxTaxableLocal, taxableLocal, Propagation.MODEL);
    simpleTax.updateValue(elementContext, ParamId.SimpleTaxTaxableExternal, taxableExternal, Propagation.MODEL);
    simpleTax.updateValue(elementContext, ParamId.SimpleTaxDetermining, determining, Propagation.MODEL);
    simpleTax.updateValue(elementContext, ParamId.SimpleTaxRate, taxRate, Propagation.MODEL);
    simpleTax.updateValue(elementContext, ParamId.SimpleTaxTax, tax, Propagation.MODEL);
  }

  /**
   * Lists the simple-tax components with positive taxable local value, or non-zero tax for lottery
   * and child reduction, as dense rows from index 0, then nulls surplus rows.
   */
  private void updateSimpleTax(IDataContext context, TaxCalcCantonalData cdata) {
    if (getOccurrenceCount(ParamId.SimpleTax) == 0) {
      return;
    }
    IArrayParameter simpleTax = getArrayParam(ParamId.SimpleTax);
    int idx = 0;

    if (cdata != null) {
      // Rate-determining income is TaxableLocal less NotTaxableLocal; 150000 and 20000 give
      // 130000, shown on every income row except lottery and pension capital.
      ITaxCalcDataItem detIncome = cdata.getItem(CantonalItemId.IncomeRateDetermining);
      Number determiningIncome =
          TaxCalculationLogic.subtract((Number) detIncome.getValue(ValueId.TaxableLocal),
                                       (Number) detIncome.getValue(ValueId.NotTaxableLocal));
      // The income-from-wealth row exists only for canton "NW" and has no declared amount.
      if ("NW".equals(cdata.getCanton())) {
        ITaxCalcDataItem item = cdata.getItem(CantonalItemId.IncomeWealth);
        if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
          updateSimpleTaxEntry(context, simpleTax, idx++, "incomeWealth", null,
                               item.getResultingTaxableValue(),
                               item.getValue(ValueId.TaxableExternal), determiningIncome,
                               item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
        }
      }
      ITaxCalcDataItem item = cdata.getItem(CantonalItemId.IncomeRegular);
      if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
        ITaxCalcDataItem itemBusinessIncome =
            cdata.getItem(CantonalItemId.IncomeQualifiedBusiness);
        // A negative qualified business income is folded into the regular row: resulting taxable
        // 80000 and -5000 display as 75000, with both taxes added; the business row itself then
        // appears only if its TaxableLocal is positive.
        if (itemBusinessIncome.getResultingTaxableValue() != null
            && itemBusinessIncome.getResultingTaxableValue() < 0) {
          // Qualified business income is negative:
          // display sum of IncomeRegular and IncomeQualifiedBusiness
          updateSimpleTaxEntry(context, simpleTax, idx++, "incomeRegular",
                               item.getValue(ValueId.Declared),
                               item.getResultingTaxableValue() + itemBusinessIncome.getResultingTaxableValue(),
                               item.getValue(ValueId.TaxableExternal), determiningIncome,
                               item.getValue(ValueId.Taxrate),
                               TaxCalculationLogic.add((Number) item.getValue(ValueId.Tax),
                                                       (Number) itemBusinessIncome.getValue(ValueId.Tax)));
        } else {
          updateSimpleTaxEntry(context, simpleTax, idx++, "incomeRegular",
                               item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                               item.getValue(ValueId.TaxableExternal), determiningIncome,
                               item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
        }
      }
      // Each following item is written only when its TaxableLocal is positive, so zero and
      // negative amounts produce no row.
      item = cdata.getItem(CantonalItemId.IncomeQualifiedPrivate);
      if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "incomeQualifiedPrivate",
                             item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                             item.getValue(ValueId.TaxableExternal), determiningIncome,
                             item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.IncomeQualifiedBusiness);
      if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "incomeQualifiedBusiness",
                             item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                             item.getValue(ValueId.TaxableExternal), determiningIncome,
                             item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
      }
      // Lottery rows depend on a non-zero tax rather than the taxable amount and carry no
      // rate-determining value.
      item = cdata.getItem(CantonalItemId.IncomeLottery);
      if (item.getDoubleValue(ValueId.Tax) != 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "incomeLottery", null,
                             item.getResultingTaxableValue(), item.getValue(ValueId.TaxableExternal),
                             null, item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
      }
      // Pension capital rows carry neither a determining amount nor a rate, only the amounts and
      // the tax.
      item = cdata.getItem(CantonalItemId.IncomePensionCapital);
      if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "incomePensionCapital",
                             item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                             item.getValue(ValueId.TaxableExternal), null, null,
                             item.getValue(ValueId.Tax));
      }
      // Rate-determining assets are computed the same way as for income, from the
      // AssetRateDetermining item, and are shown on the asset rows.
      ITaxCalcDataItem detAsset = cdata.getItem(CantonalItemId.AssetRateDetermining);
      Number determiningAssets =
          TaxCalculationLogic.subtract((Number) detAsset.getValue(ValueId.TaxableLocal),
                                       (Number) detAsset.getValue(ValueId.NotTaxableLocal));
      item = cdata.getItem(CantonalItemId.AssetRegular);
      if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "assetRegular",
                             item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                             item.getValue(ValueId.TaxableExternal), determiningAssets,
                             item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.AssetQualifiedPrivate);
      if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "assetQualifiedPrivate",
                             item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                             item.getValue(ValueId.TaxableExternal), determiningAssets,
                             item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.AssetQualifiedBusiness);
      if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "assetQualifiedBusiness",
                             item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                             item.getValue(ValueId.TaxableExternal), determiningAssets,
                             item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
      }
      // The child reduction row has only a rate and a tax; a non-zero tax, negative included, is
      // enough to write it.
      item = cdata.getItem(CantonalItemId.SimpleIncomeTaxReductionChildren);
      if (item.getDoubleValue(ValueId.Tax) != 0) {
        updateSimpleTaxEntry(context, simpleTax, idx++, "incomeTaxReductionChildren", null,
                             null, null, null, item.getValue(ValueId.Taxrate),
                             item.getValue(ValueId.Tax));
      }
    }
    // Surplus rows from earlier runs are nulled field by field and stay in the array.
    for (int i = idx; i < simpleTax.getSize(context); i++) {
      updateSimpleTaxEntry(context, simpleTax, i, null, null, null, null, null, null, null);
    }
  }

  /**
   * Writes the six fields of one cantonal-tax row in the element scope at idx; the element must
   * already exist, because no insertion happens here.
   */
  private void updateCantonalTaxEntry(IDataContext context, IArrayParameter cantonalTax, int idx,
                                      String type, Object rate, Object rate2, Object incomeTax,
                                      Object assetTax, Object tax) {
    IDataContext elementContext = context.derive(cantonalTax.getElementScope(context, idx));
    cantonalTax.updateValue(elementContext, ParamId.CantonalTaxType, type, Propagation.MODEL);
    cantonalTax.updateValue(elementContext, ParamId.CantonalTaxRate, rate, Propagation.MODEL);
    cantonalTax.updateValue(elementContext, ParamId.CantonalTaxRate2, rate2, Propagation.MODEL);
    cantonalTax.updateValue(elementContext, ParamId.CantonalTaxIncomeTax, incomeTax, Propagation.MODEL);
    cantonalTax.updateValue(elementContext, ParamId.CantonalTaxAssetTax, assetTax, Propagation.MODEL);
    cantonalTax.updateValue(elementContext, ParamId.CantonalTaxTax, tax, Propagation.MODEL);
  }

  /**
   * Lists cantonal, municipal, church and further taxes as dense rows, the cantonal and municipal
   * rows always and the others only when their tax qualifies, then nulls surplus rows.
   */
  private void updateCantonalTax(IDataContext context, TaxCalcCantonalData cdata) {
    if (getOccurrenceCount(ParamId.CantonalTax) == 0) {
      return;
    }
    IArrayParameter cantonalTax = getArrayParam(ParamId.CantonalTax);
    int idx = 0;
    if (cdata != null) {
      // Rates are shown only with zero or one municipality; with two or more the municipal and
      // church rows carry amounts but null rates.
      boolean updateRates = cdata.getAllMunicipalData().size() < 2;
      // No church rows are written for cantons "NE" and "GE", even when a church item holds tax.
      boolean updateChurchTax = !"NE".equals(cdata.getCanton())
          && !"GE".equals(cdata.getCanton());
      // The cantonal row is row 0 whenever cantonal data exists, written even when its tax is zero
      // or null.
      ITaxCalcDataItem item = cdata.getItem(CantonalItemId.TaxCantonal);
      updateCantonalTaxEntry(context, cantonalTax, idx++, "taxCantonal",
                             item.getValue(ValueId.Taxrate), null, item.getValue(ValueId.IncomeTax),
                             item.getValue(ValueId.AssetTax), item.getValue(ValueId.Tax));
      item = cdata.getItem(CantonalItemId.IncomeTaxReductionChildren);
      if (item.getDoubleValue(ValueId.Tax) != 0) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "incomeTaxReductionChildren", null,
                               null, item.getValue(ValueId.IncomeTax),
                               item.getValue(ValueId.AssetTax), item.getValue(ValueId.Tax));
      }
      // The municipal total row is always written, so it sits at index 1 or at index 2 when a
      // child reduction row precedes it.
      item = cdata.getItem(CantonalItemId.TaxTotalMunicipal);
      updateCantonalTaxEntry(context, cantonalTax, idx++, "taxMunicipal",
                             updateRates ? item.getValue(ValueId.IncomeRate) : null,
                             updateRates ? item.getValue(ValueId.AssetRate) : null,
                             item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                             item.getValue(ValueId.Tax));
      // Church rows follow in fixed order reformed, Roman Catholic, Christian Catholic, Israelic,
      // each only with positive tax.
      if (updateChurchTax) {
        item = cdata.getItem(CantonalItemId.TaxTotalReformed);
        if (item.getDoubleValue(ValueId.Tax) > 0) {
          updateCantonalTaxEntry(context, cantonalTax, idx++, "taxChurchReformed",
                                 updateRates ? item.getValue(ValueId.IncomeRate) : null,
                                 updateRates ? item.getValue(ValueId.AssetRate) : null,
                                 item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                                 item.getValue(ValueId.Tax));
        }
        item = cdata.getItem(CantonalItemId.TaxTotalRomanCatholic);
        if (item.getDoubleValue(ValueId.Tax) > 0) {
          updateCantonalTaxEntry(context, cantonalTax, idx++, "taxChurchRomanCatholic",
                                 updateRates ? item.getValue(ValueId.IncomeRate) : null,
                                 updateRates ? item.getValue(ValueId.AssetRate) : null,
                                 item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                                 item.getValue(ValueId.Tax));
        }
        item = cdata.getItem(CantonalItemId.TaxTotalChristianCatholic);
        if (item.getDoubleValue(ValueId.Tax) > 0) {
          updateCantonalTaxEntry(context, cantonalTax, idx++, "taxChurchChristianCatholic",
                                 updateRates ? item.getValue(ValueId.IncomeRate) : null,
                                 updateRates ? item.getValue(ValueId.AssetRate) : null,
                                 item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                                 item.getValue(ValueId.Tax));
        }
        item = cdata.getItem(CantonalItemId.TaxTotalIsraelic);
        if (item.getDoubleValue(ValueId.Tax) > 0) {
          updateCantonalTaxEntry(context, cantonalTax, idx++, "taxChurchIsraelic",
                                 updateRates ? item.getValue(ValueId.IncomeRate) : null,
                                 updateRates ? item.getValue(ValueId.AssetRate) : null,
                                 item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                                 item.getValue(ValueId.Tax));
        }
      }
      // Personal, fire service, lottery, property and other taxes each get a row only with a
      // strictly positive tax.
      item = cdata.getItem(CantonalItemId.TaxPersonal);
      if (item.getDoubleValue(ValueId.Tax) > 0) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "taxPersonal",
                               item.getValue(ValueId.Taxrate), null, item.getValue(ValueId.IncomeTax),
                               item.getValue(ValueId.AssetTax), item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.TaxFireservice);
      if (item.getDoubleValue(ValueId.Tax) > 0) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "taxFireservice", null, null,
                               item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                               item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.TaxLottery);
      if (item.getDoubleValue(ValueId.Tax) > 0) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "taxLottery", null, null,
                               item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                               item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.TaxProperty);
      if (item.getDoubleValue(ValueId.Tax) > 0) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "taxProperty",
                               item.getValue(ValueId.Taxrate), null, item.getValue(ValueId.IncomeTax),
                               item.getValue(ValueId.AssetTax), item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.TaxOther);
      if (item.getDoubleValue(ValueId.Tax) > 0) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "taxOther", item.getValue(ValueId.Taxrate),
                               null, item.getValue(ValueId.IncomeTax),
                               item.getValue(ValueId.AssetTax), item.getValue(ValueId.Tax));
      }
      // Reduction and school rows are written whenever a tax value exists, so a zero or negative
      // reduction still appears.
      item = cdata.getItem(CantonalItemId.TaxReduction);
      if (item.getValue(ValueId.Tax) != null) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "taxReduction", null, null,
                               item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                               item.getValue(ValueId.Tax));
      }
      item = cdata.getItem(CantonalItemId.TaxTotalSchool);
      if (item.getValue(ValueId.Tax) != null) {
        updateCantonalTaxEntry(context, cantonalTax, idx++, "taxTotalSchool",
                               item.getValue(ValueId.IncomeRate), item.getValue(ValueId.AssetRate),
                               item.getValue(ValueId.IncomeTax), item.getValue(ValueId.AssetTax),
                               item.getValue(ValueId.Tax));
      }
    }
    // Surplus rows from earlier runs are nulled field by field and stay in the array.
    for (int i = idx; i < cantonalTax.getSize(context); i++) {
      updateCantonalTaxEntry(context, cantonalTax, i, null, null, null, null, null, null);
    }
  }

  /**
   * Writes the seven fields of one federal-tax row in the element scope at idx; the element must
   * already exist, because no insertion happens here.
   */
  private void updateFederalTaxEntry(IDataContext context, IArrayParameter federalTax, int idx,
                                     String type, Object declared, Object taxableLocal,
                                     Object taxableExternal, Object determining, Object taxRate, Object tax) {
    IDataContext elementContext = context.derive(federalTax.getElementScope(context, idx));
    federalTax.updateValue(elementContext, ParamId.FederalTaxType, type, Propagation.MODEL);
    federalTax.updateValue(elementContext, ParamId.FederalTaxDeclared, declared, Propagation.MODEL);
    federalTax.updateValue(elementContext, ParamId.FederalTaxTaxableLocal, taxableLocal, Propagation.MODEL);
    federalTax.updateValue(elementContext, ParamId.FederalTaxTaxableExternal, taxableExternal, Propagation.MODEL);
    federalTax.updateValue(elementContext, ParamId.FederalTaxDetermining, determining, Propagation.MODEL);
    federalTax.updateValue(elementContext, ParamId.FederalTaxRate, taxRate, Propagation.MODEL);
    federalTax.updateValue(elementContext, ParamId.FederalTaxTax, tax, Propagation.MODEL);
  }

  /**
   * Lists the federal income components and the child reduction as dense rows, then nulls surplus
   * rows; does nothing when the federalTax array is not configured.
   */
  private void updateFederalTax(IDataContext context, TaxCalcFederalData fdata) {
    if (getOccurrenceCount(ParamId.FederalTax) == 0) {
      return;
    }
    IArrayParameter federalTax = getArrayParam(ParamId.FederalTax);

    // The federal rate-determining income is TaxableLocal less NotTaxableLocal of that item, shown
    // on each income row.
    ITaxCalcDataItem det = fdata.getItem(FederalItemId.IncomeRateDetermining);
    Number determiningIncome =
        TaxCalculationLogic.subtract((Number) det.getValue(ValueId.TaxableLocal),
                                     (Number) det.getValue(ValueId.NotTaxableLocal));
    int idx = 0;
    ITaxCalcDataItem item = fdata.getItem(FederalItemId.IncomeRegular);
    // The regular row is written when TaxableLocal is positive, merging a negative qualified
    // business income into it in the same way as the cantonal simple tax.
    if (item.getDoubleValue(ValueId.TaxableLocal) > 0) {
      ITaxCalcDataItem itemBusiness =
          fdata.getItem(FederalItemId.IncomeQualifiedBusiness);
      if (itemBusiness.getResultingTaxableValue() != null
          && itemBusiness.getResultingTaxableValue() < 0) {
        // Qualified business income is negative:
        // display sum of IncomeRegular and IncomeQualifiedBusiness
        updateFederalTaxEntry(context, federalTax, idx++, "incomeRegular",
                              item.getValue(ValueId.Declared),
                              item.getResultingTaxableValue() + itemBusiness.getResultingTaxableValue(),
                              item.getValue(ValueId.TaxableExternal), determiningIncome,
                              item.getValue(ValueId.Taxrate),
                              TaxCalculationLogic.add((Number) item.getValue(ValueId.Tax),
                                                      (Number) itemBusiness.getValue(ValueId.Tax)));
      } else {
        updateFederalTaxEntry(context, federalTax, idx++, "incomeRegular",
                              item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                              item.getValue(ValueId.TaxableExternal), determiningIncome,
                              item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
      }
    }
    item = fdata.getItem(FederalItemId.IncomeQualifiedPrivate);
    // Qualified federal rows are selected by a positive Declared amount, unlike the cantonal rows,
    // which test TaxableLocal.
    if (item.getDoubleValue(ValueId.Declared) > 0) {
      updateFederalTaxEntry(context, federalTax, idx++, "incomeQualifiedPrivate",
                            item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                            item.getValue(ValueId.TaxableExternal), determiningIncome,
                            item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
    }
    item = fdata.getItem(FederalItemId.IncomeQualifiedBusiness);
    if (item.getDoubleValue(ValueId.Declared) > 0) {
      updateFederalTaxEntry(context, federalTax, idx++, "incomeQualifiedBusiness",
                            item.getValue(ValueId.Declared), item.getResultingTaxableValue(),
                            item.getValue(ValueId.TaxableExternal), determiningIncome,
                            item.getValue(ValueId.Taxrate), item.getValue(ValueId.Tax));
    }
    // The child and supported-person reduction row uses Quota as the rate column and is written
    // only for a positive quota.
    item = fdata.getItem(FederalItemId.TaxReductionChildren);
    if (item.getDoubleValue(ValueId.Quota) > 0) {
      updateFederalTaxEntry(context, federalTax, idx++, "taxReductionChildrenSuppPers",
                            null, null, null, null, item.getValue(ValueId.Quota), item.getValue(ValueId.Tax));
    }
    // clear remaining array entries
    for (int i = idx; i < federalTax.getSize(context); i++) {
      // Surplus rows from earlier runs are nulled field by field and stay in the array.
      updateFederalTaxEntry(context, federalTax, i, null, null, null, null, null, null, null);
    }
  }

  /**
   * Builds the root data from the scalar inputs; every factor and count is passed through as read,
   * so a missing parameter becomes null and the getters turn it into null or 0.
   */
  private TaxCalcData createTaxCalcData(IDataContext context, TaxPayerInfo[] taxablePersons,
                                        boolean isCouple, BigDecimal taxYear, BigDecimal taxDays) {
    // Tax year must be non-null here, which doProcessChange has checked; a missing tax-days value
    // becomes 0 and fractional values are truncated.
    TaxCalcData data =
        new TaxCalcData(taxablePersons, isCouple, taxYear.intValue(), taxDays == null ? 0
                                                                                     : taxDays.intValue(),
                        m_taxDataProvider);
    BigDecimal value = getDecimal(context, ParamId.ChildDeductionFactorCantonal);
    data.setChildDeductionFactorCantonal(value);
    value = getDecimal(context, ParamId.ChildTaxCreditFactorCantonal);
    data.setChildTaxCreditFactorCantonal(value);
    value = getDecimal(context, ParamId.ChildParentTaxReductionCount);
    data.setChildCountParentTaxReduction(value);
    value = getDecimal(context, ParamId.SupportedPersonDeductionCantonal);
    data.setSupportedPersonsDeductionCantonal(value);
    value = getDecimal(context, ParamId.SupportedPersonParentTaxReductionCount);
    data.setSupportedPersonsCount(value);
    value = getDecimal(context, ParamId.ChildFactorHalfFamilyReduction);
    data.setChildFactorHalfFamilyReduction(value);
    value = getDecimal(context, ParamId.ChildCountNotLivingInHousehold);
    data.setChildCountNotLivingInHousehold(value);
    // One count per religion is stored even when null; getChildCount treats a stored null as 0.
    value = getDecimal(context, ParamId.ChildReligionCountRomCath);
    data.setReligionChildCount(Religion.RomanCatholic, value);
    value = getDecimal(context, ParamId.ChildReligionCountEvRef);
    data.setReligionChildCount(Religion.EvangelicReformed, value);
    value = getDecimal(context, ParamId.ChildReligionCountChristCath);
    data.setReligionChildCount(Religion.ChristianCatholic, value);
    value = getDecimal(context, ParamId.ChildReligionCountIsraelic);
    data.setReligionChildCount(Religion.Israelic, value);
    value = getDecimal(context, ParamId.ChildReligionCountOther);
    data.setReligionChildCount(Religion.Other, value);
    value = getDecimal(context, ParamId.ChildReligionCountNone);
    data.setReligionChildCount(Religion.None, value);
    value = getDecimal(context, ParamId.MainDomicileFixedTaxAllocationRate);
    data.setMainDomicileFixedTaxAllocationRate(value);
    data.setSingleHousehold(getBoolean(context, ParamId.SingleHousehold));
    data.setPropertyTaxValue(getDecimal(context, ParamId.PropertyTaxValue));
    data.setExpenditureTaxation(getBoolean(context, ParamId.ExpenditureTaxation));
    return data;
  }

  /**
   * Fills federal income items before recalculation; external income is the rate-determining
   * income less the regular and both qualified incomes.
   */
  private void fillFederalData(TaxCalcData taxCalcData, IDataContext context,
                               BigDecimal revenueRateDetFederal) {
    BigDecimal revenueRegularFederal = getDecimal(context, ParamId.RevenueRegularFederal);
    BigDecimal revenueQualifiedPrivate = getDecimal(context, ParamId.RevenueQualifiedPrivateFederal);
    BigDecimal revenueQualifiedBusiness = getDecimal(context, ParamId.RevenueQualifiedBusinessFederal);
    // With 120000 rate-determining, 100000 regular, 5000 qualified private and 0 qualified
    // business income, taxableExternal ends at 15000.
    BigDecimal taxableExternal = BigMathUtils.subtract(revenueRateDetFederal, revenueRegularFederal);
    taxableExternal = BigMathUtils.subtract(taxableExternal, revenueQualifiedPrivate);
    taxableExternal = BigMathUtils.subtract(taxableExternal, revenueQualifiedBusiness);
    ITaxCalcFederalData fdata = taxCalcData.getFederalData();
    // Qualified incomes get the same value as Declared and as TaxableLocal; regular income gets
    // only TaxableLocal and TaxableExternal.
    fdata.getItem(FederalItemId.IncomeRateDetermining).setValue(ValueId.TaxableLocal,
                                                                revenueRateDetFederal);
    fdata.getItem(FederalItemId.IncomeRegular).setValue(ValueId.TaxableLocal, revenueRegularFederal);
    fdata.getItem(FederalItemId.IncomeRegular).setValue(ValueId.TaxableExternal, taxableExternal);
    fdata.getItem(FederalItemId.IncomeQualifiedPrivate).setValue(ValueId.Declared,
                                                                 revenueQualifiedPrivate);
    fdata.getItem(FederalItemId.IncomeQualifiedPrivate).setValue(ValueId.TaxableLocal,
                                                                 revenueQualifiedPrivate);
    fdata.getItem(FederalItemId.IncomeQualifiedBusiness).setValue(ValueId.Declared,
                                                                  revenueQualifiedBusiness);
    fdata.getItem(FederalItemId.IncomeQualifiedBusiness).setValue(ValueId.TaxableLocal,
                                                                  revenueQualifiedBusiness);
  }

  /**
   * Resolves a configured key through ParamId.forString, so an unknown key throws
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
   * Calculate tax totals from all cantonal items
   *
   * @param cdata
   * @return Double[] {TotalTax, IncomeTax, AssetTax}
   */
  private Double[] getTaxTotals(ITaxCalcCantonalData cdata) {
    // Three nulls keep the array shape that doProcessChange indexes into when no cantonal data
    // exists.
    if (cdata == null) {
      return new Double[] {null, null, null};
    }
    // Only cantonal, municipal total, four church totals, reduction and personal tax are summed;
    // fire service, lottery, property, other and school taxes are not part of these totals.
    List<ITaxCalcDataItem> items = new ArrayList<ITaxCalcDataItem>();
    items.add(cdata.getItem(CantonalItemId.TaxCantonal));
    items.add(cdata.getItem(CantonalItemId.TaxTotalMunicipal));
    items.add(cdata.getItem(CantonalItemId.TaxTotalReformed));
    items.add(cdata.getItem(CantonalItemId.TaxTotalRomanCatholic));
    items.add(cdata.getItem(CantonalItemId.TaxTotalChristianCatholic));
    items.add(cdata.getItem(CantonalItemId.TaxTotalIsraelic));
    items.add(cdata.getItem(CantonalItemId.TaxReduction));
    items.add(cdata.getItem(CantonalItemId.TaxPersonal));
    Double incomeTax = null;
    Double assetTax = null;
    Double totalTax = null;
    // Accumulators start at null and each item's income, asset and total tax are folded in with
    // MathTools.add.
    for (ITaxCalcDataItem item : items) {
      incomeTax = MathTools.add(incomeTax, item.getValue(ValueId.IncomeTax));
      assetTax = MathTools.add(assetTax, item.getValue(ValueId.AssetTax));
      totalTax = MathTools.add(totalTax, item.getValue(ValueId.Tax));
    }
    return new Double[] {totalTax, incomeTax, assetTax};
  }
  
  @SuppressWarnings("unused")
  private double getTotalLocalRevenue(ITaxCalcCantonalData cdata) {
    double total = 0;
    if (null != cdata) {
      for (ITaxCalcMunicipalData mdata : cdata.getAllMunicipalData()) {
        total += mdata.getLocalIncome();
      }
    }
    return total;
  }

  @SuppressWarnings("unused")
  private double getTotalLocalAsset(ITaxCalcCantonalData cdata) {
    double total = 0;
    if (null != cdata) {
      for (ITaxCalcMunicipalData mdata : cdata.getAllMunicipalData()) {
        total += mdata.getLocalAsset();
      }
    }
    return total;
  }

  /**
   * Sums only the Tax of the three income items and the child reduction; the IncomeTotal and
   * TaxTotal items are not included.
   */
  private Double getTaxTotalFederal(ITaxCalcFederalData fdata) {
    List<ITaxCalcDataItem> items = new ArrayList<ITaxCalcDataItem>();
    items.add(fdata.getItem(FederalItemId.IncomeRegular));
    items.add(fdata.getItem(FederalItemId.IncomeQualifiedPrivate));
    items.add(fdata.getItem(FederalItemId.IncomeQualifiedBusiness));
    items.add(fdata.getItem(FederalItemId.TaxReductionChildren));
    Double totalTax = null;
    for (ITaxCalcDataItem item : items) {
      totalTax = MathTools.add(totalTax, item.getValue(ValueId.Tax));
    }
    return totalTax;
  }

  /**
   * Builds cantonal data for the target canton only, creating it on the first matching repCantComm
   * element and adding one municipal entry and the regular amounts for each matching element.
   */
  private TaxCalcCantonalData
          createCantonalData(TaxCalcData taxCalcData, IDataContext context, String targetCanton,
                             BigDecimal revenueRateDet, BigDecimal assetRateDet) {
    TaxCalcCantonalData cdata = null;
    IArrayParameter repCantCommParam = getArrayParam(ParamId.RepCantComm);
    // Elements of other cantons are skipped; targetCanton is non-empty here because
    // doProcessChange returns earlier otherwise.
    for (IScopeId id : repCantCommParam.getElementScopes(context)) {
      IDataContext elementContext = context.derive(id);
      String canton = repCantCommParam.getString(elementContext, ParamId.RepCantCommCanton);
      if (!targetCanton.equals(canton)) {
        continue;
      }
      // Looks up the canton in the root data, so every later element of the same canton reuses the
      // instance created for the first one.
      cdata = (TaxCalcCantonalData) taxCalcData.getCantonalData(canton);

      // Canton-wide inputs are written only once, when the cantonal data is first created.
      if (cdata == null) {
        cdata = new TaxCalcCantonalData(taxCalcData, canton);
        taxCalcData.addCantonalData(cdata);
        cdata.setMainDomicileModule(getBoolean(context, ParamId.MainDomicileCanton));

        BigDecimal revenueLottery = getDecimal(context, ParamId.RevenueLottery);
        BigDecimal assetQualifiedPrivate = getDecimal(context, ParamId.AssetQualifiedPrivate);
        BigDecimal assetQualifiedBusiness = getDecimal(context, ParamId.AssetQualifiedBusiness);
        BigDecimal netRevenueWealth = getDecimal(context, ParamId.NetRevenueWealth);
        BigDecimal taxableRevenueWealth = getDecimal(context, ParamId.TaxableRevenueWealth);
        BigDecimal netRevenue = getDecimal(context, ParamId.NetRevenue);
        BigDecimal adjustedNetRevenue = getDecimal(context, ParamId.AdjustedNetRevenue);
        BigDecimal netRevenueDeterminating = getDecimal(context, ParamId.NetRevenueDeterminating);
        BigDecimal grossRevenue = getDecimal(context, ParamId.GrossRevenue);

        // Negative rate-determining assets are raised to zero for this item only, so -5000 becomes
        // 0, while the external asset computation below uses the unclamped value.
        cdata.getItem(CantonalItemId.AssetRateDetermining).setValue(ValueId.TaxableLocal,
                                                                    BigMathUtils.amax(assetRateDet,
                                                                                      BigDecimal.ZERO));
        cdata.getItem(CantonalItemId.IncomeRateDetermining).setValue(ValueId.TaxableLocal,
                                                                     revenueRateDet);

        // Revenue qualified Private and Business
        BigDecimal revenueQualifiedPrivate = getDecimal(context, ParamId.RevenueQualifiedPrivate);
        BigDecimal revenueQualifiedBusiness = getDecimal(context, ParamId.RevenueQualifiedBusiness);

        // external revenue: rate determining revenue less the qualified revenues
        BigDecimal taxableRevenueExternal = revenueRateDet;
        // External revenue starts at the rate-determining revenue less both qualified revenues;
        // regular local revenue is subtracted later per municipality.
        taxableRevenueExternal =
            BigMathUtils.subtract(taxableRevenueExternal, revenueQualifiedPrivate);
        taxableRevenueExternal =
            BigMathUtils.subtract(taxableRevenueExternal, revenueQualifiedBusiness);
        
        // external asset: rate determining asset less the qualified assets
        BigDecimal taxableAssetExternal = assetRateDet;

        // External assets start at the rate-determining assets less both qualified assets; regular
        // local assets are subtracted later per municipality.
        taxableAssetExternal =
            BigMathUtils.subtract(taxableAssetExternal, assetQualifiedPrivate);
        taxableAssetExternal =
            BigMathUtils.subtract(taxableAssetExternal, assetQualifiedBusiness);
        
        cdata.getItem(CantonalItemId.AssetRegular).setValue(ValueId.TaxableExternal,
                                                            taxableAssetExternal);

        cdata.getItem(CantonalItemId.IncomeRegular).setValue(ValueId.TaxableExternal,
                                                             taxableRevenueExternal);
  
        // Qualified revenues and assets are fully local: Declared and TaxableLocal get the same
        // amount and DeductedLocal is reset to null.
        cdata.getItem(CantonalItemId.IncomeQualifiedPrivate).setValue(ValueId.Declared,
                                                                      revenueQualifiedPrivate);
        cdata.getItem(CantonalItemId.IncomeQualifiedPrivate).setValue(ValueId.TaxableLocal,
                                                                      revenueQualifiedPrivate);
        cdata.getItem(CantonalItemId.IncomeQualifiedPrivate).setValue(ValueId.DeductedLocal,
                                                                      null);

        cdata.getItem(CantonalItemId.IncomeQualifiedBusiness).setValue(ValueId.Declared,
                                                                       revenueQualifiedBusiness);
        cdata.getItem(CantonalItemId.IncomeQualifiedBusiness).setValue(ValueId.TaxableLocal,
                                                                       revenueQualifiedBusiness);
        cdata.getItem(CantonalItemId.IncomeQualifiedBusiness).setValue(ValueId.DeductedLocal,
                                                                       null);

        cdata.getItem(CantonalItemId.AssetQualifiedPrivate).setValue(ValueId.Declared,
                                                                     assetQualifiedPrivate);
        cdata.getItem(CantonalItemId.AssetQualifiedPrivate).setValue(ValueId.TaxableLocal,
                                                                     assetQualifiedPrivate);
        cdata.getItem(CantonalItemId.AssetQualifiedPrivate).setValue(ValueId.DeductedLocal,
                                                                     null);

        cdata.getItem(CantonalItemId.AssetQualifiedBusiness).setValue(ValueId.Declared,
                                                                      assetQualifiedBusiness);
        cdata.getItem(CantonalItemId.AssetQualifiedBusiness).setValue(ValueId.TaxableLocal,
                                                                      assetQualifiedBusiness);
        cdata.getItem(CantonalItemId.AssetQualifiedBusiness).setValue(ValueId.DeductedLocal,
                                                                      null);

        // Non-Standard-Calculation
        cdata.getItem(CantonalItemId.IncomeWealth).setValue(ValueId.Declared, netRevenueWealth);
        // Income from wealth records the net value as declared and the separate taxable value as
        // local.
        cdata.getItem(CantonalItemId.IncomeWealth).setValue(ValueId.TaxableLocal,
                                                            taxableRevenueWealth);

        // Only for target "GE" is the rate-determining net income recorded, as a declared value.
        boolean targetCantonGE = "GE".equals(getString(context, ParamId.TargetCanton));
        if (targetCantonGE) {
          // Income determining tax rate but not collected
          cdata.getItem(CantonalItemId.IncomeNetRateDeterminating).setValue(ValueId.Declared,
                                                                            netRevenueDeterminating);
        }

        cdata.getItem(CantonalItemId.IncomeNetAdjusted).setValue(ValueId.TaxableLocal,
                                                                 adjustedNetRevenue);
        cdata.getItem(CantonalItemId.IncomeNet).setValue(ValueId.TaxableLocal, netRevenue);
        cdata.getItem(CantonalItemId.IncomeGross).setValue(ValueId.Declared, grossRevenue);

        // Additional Incomes where tax has to be determined separately

        cdata.getItem(CantonalItemId.IncomeLottery).setValue(ValueId.Declared, revenueLottery);
        // Lottery income is declared and taxable in full.
        cdata.getItem(CantonalItemId.IncomeLottery).setValue(ValueId.TaxableLocal, revenueLottery);
      }
      // Values from here on are read per element, so each matching municipality contributes its
      // own amounts.
      String uuid = repCantCommParam.getString(elementContext, ParamId.RepCantCommUuid);
      String municipality = repCantCommParam.getString(elementContext,
                                                       ParamId.RepCantCommMunipality);
      BigDecimal asset = repCantCommParam.getDecimal(elementContext, ParamId.RepCantCommAsset);
      BigDecimal assetRegular = repCantCommParam.getDecimal(elementContext,
                                                            ParamId.RepCantCommAssetRegular);
      BigDecimal assetQuota = repCantCommParam.getDecimal(elementContext,
                                                          ParamId.RepCantCommNetAssetQuota);
      BigDecimal revenue = repCantCommParam.getDecimal(elementContext, ParamId.RepCantCommRevenue);
      BigDecimal revenueRegular = repCantCommParam.getDecimal(elementContext,
                                                              ParamId.RepCantCommRevenueRegular);

      // Each municipality's regular revenue adds to local and subtracts from external: start
      // external 90000, municipalities with 50000 and 30000 give local 80000 and external 10000.
      cdata.addItemValue(CantonalItemId.IncomeRegular, ValueId.TaxableLocal, revenueRegular);
      if (revenueRegular != null) {
        // IncomeRegular external is reduced by IncomeRegular local
        cdata.addItemValue(CantonalItemId.IncomeRegular, ValueId.TaxableExternal, revenueRegular.negate());
      }

      cdata.addItemValue(CantonalItemId.AssetRegular, ValueId.TaxableLocal, assetRegular);
      if (assetRegular != null) {
        // AssetRegular external is reduced by AssetRegular local
        cdata.addItemValue(CantonalItemId.AssetRegular, ValueId.TaxableExternal, assetRegular.negate());
      }

      // The municipal entry is added for every matching element, including the first; name lookup
      // into the municipality cache happens in its constructor.
      TaxCalcMunicipalData mdata = new TaxCalcMunicipalData(cdata, uuid, municipality);
      cdata.addMunicipalData(mdata);
      mdata.setLocalAsset(asset);
      mdata.setLocalIncome(revenue);
      mdata.setNetAssetQuota(assetQuota);
    }

    return cdata;
  }

  /**
   * Builds one TaxPayerInfo per taxablePerson element, sharing the marital state of the household
   * and reading per-person flags whose meaning depends on the target canton.
   */
  private TaxPayerInfo[] createTaxPayerInfo(IDataContext context, BigDecimal taxYear) {
    // Two slots only: with one element slot 1 stays null and getP2 returns null, and a third
    // element would throw ArrayIndexOutOfBoundsException.
    TaxPayerInfo taxablePersons[] = new TaxPayerInfo[2];

    boolean targetCantonAI = "AI".equals(getString(context, ParamId.TargetCanton));
    boolean targetCantonNW = "NW".equals(getString(context, ParamId.TargetCanton));
    boolean targetCantonZG = "ZG".equals(getString(context, ParamId.TargetCanton));
    Boolean isMainDomicilCanton = getBoolean(context, ParamId.MainDomicileCanton);
    // Marital state and its date are household-level inputs, so both persons get the same values.
    MaritalState maritalState = MaritalState.fromValueStr(getString(context, ParamId.MaritalState));
    Date maritalStateDate = getDate(context, ParamId.MaritalStateSince);

    IArrayParameter taxablePersonParam = getArrayParam(ParamId.TaxablePerson);

    int idx = 0;
    for (IScopeId id : taxablePersonParam.getElementScopes(context)) {
      IDataContext elementContext = context.derive(id);
      Date dateOfBirth = taxablePersonParam.getDate(elementContext,
                                                    ParamId.TaxablePersonDateOfBirth);
      Gender gender = Gender.fromValueStr(taxablePersonParam.getString(elementContext,
                                                                       ParamId.TaxablePersonGender));
      Religion religion = Religion.fromValueStr(taxablePersonParam.getString(elementContext,
                                                                             ParamId.TaxablePersonReligon));
      TaxPayerInfo person =
          new TaxPayerInfo(dateOfBirth, gender, maritalState, maritalStateDate, religion);

      // for NW the fireServiceFree parameter is used as "perform fire service" flag
      if (targetCantonNW) {
        person.setPerformFireService(taxablePersonParam.getBoolean(elementContext,
                                                                   ParamId.TaxablePersonFireserviceFree));
      } else {
        // Outside "NW" the same parameter is stored as fireServiceFree, so each person has exactly
        // one of the two flags set.
        person.setFireServiceFree(taxablePersonParam.getBoolean(elementContext,
                                                                ParamId.TaxablePersonFireserviceFree));
      }

      // Number of years where a person has active fire service
      person.setYearsOfFireservice(taxablePersonParam.getDecimal(elementContext,
                                                                 ParamId.TaxablePersonYearsOfFireservice));

      // outside the main domicile canton the person is always exempt from personal tax,
      // otherwise the explicit setting is used
      if (Boolean.FALSE.equals(isMainDomicilCanton)) {
        person.setPersonalTaxExempt(Boolean.TRUE);
      } else {
        // A null main-domicile flag also reaches this branch, so only an explicit false forces the
        // exemption.
        person.setPersonalTaxExempt(taxablePersonParam.getBoolean(elementContext,
                                                                  ParamId.TaxablePersonPersonalTaxExempt));
      }

      // Church municipality is looked up by numeric id for "AI" only; a non-numeric id throws
      // NumberFormatException.
      if (targetCantonAI) {
        String churchId = taxablePersonParam.getString(elementContext,
                                                       ParamId.TaxablePersonChurchMunicipalityId);
        if (churchId != null) {
          person.setChurchMunicipality(getKGemeinde(Module.AI, taxYear, Integer.parseInt(churchId)));
        }
      }

      // For "ZG" the citizen community id is resolved to an IVGemeinde by numeric id and stored as
      // the community; a non-numeric id throws NumberFormatException.
      if (targetCantonZG) {
        String citizenComminityId =
            taxablePersonParam.getString(elementContext, ParamId.TaxablePersonCitizenCommunityId);
        if (citizenComminityId != null) {
          person.setCitizenCommunityId(getVGemeinde(Module.ZG, taxYear, Integer.parseInt(citizenComminityId)));
        }
      }
      taxablePersons[idx++] = person;
    }

    return taxablePersons;
  }
  
  /**
   * Returns the municipalities of a canton by name, cached in m_mapCanton2VGemeinden under the
   * canton code and tax year. Module.valueOf needs the code to match a Module constant, otherwise it
   * throws IllegalArgumentException. When the provider has no data for the year, nothing is cached
   * and null is returned. When two municipalities share a name, the later one in the list wins.
   */
  private Map<String, IVGemeinde> getVGemeindeMap(String canton, int taxYear) {
    // Key combines canton and year, so the same canton has a separate map for each tax year.
    String key = canton + "/" + taxYear;
    // A year without provider data puts nothing in the cache, so each later call for that key asks
    // the provider again.
    if (!m_mapCanton2VGemeinden.containsKey(key)) {
      ITaxRates rates = m_taxDataProvider.getTaxData(taxYear);
      if (rates != null) {
        IModuleData moduleData = rates.getModuleData(Module.valueOf(canton));
        Map<String, IVGemeinde> cmap = new HashMap<>();
        List<IVGemeinde> vgemeinden;
        // For this extended variant the raw list is read instead of the filtered getVGemeinden
        // list.
        if (moduleData.getVGemeinden() instanceof VGemeindenExtendedAI) {
          vgemeinden = ((VGemeindenExtendedAI) moduleData.getVGemeinden()).getRawVGemeinden();
        } else {
          vgemeinden = moduleData.getVGemeinden().getVGemeinden();
        }
        for (IVGemeinde vgemeinde : vgemeinden) {
          cmap.put(vgemeinde.getName(), vgemeinde);
        }
        m_mapCanton2VGemeinden.put(key, cmap);
      }
    }
    return m_mapCanton2VGemeinden.get(key);
  }

  /**
   * Resolves a church municipality by id for the given year, returning null when the year, the
   * rates or the module data are missing.
   */
  private IKGemeinde getKGemeinde(Module module, BigDecimal taxYear, int id) {
    if (taxYear != null) {
      ITaxRates rates = m_taxDataProvider.getTaxData(taxYear.intValue());
      if (rates != null) {
        IModuleData moduleData = rates.getModuleData(module);
        if (moduleData != null) {
          return moduleData.getKGemeinden().getKGemeinde(id);
        }
      }
    }
    return null;
  }

  /**
   * Resolves a school municipality by id, returning null when year, rates, module data or school
   * list are missing.
   */
  private ISGemeinde getSGemeinde(Module module, BigDecimal taxYear, int id) {
    if (taxYear != null) {
      ITaxRates rates = m_taxDataProvider.getTaxData(taxYear.intValue());
      if (rates != null) {
        IModuleData moduleData = rates.getModuleData(module);
        if (moduleData != null && moduleData.getSGemeinden() != null) {
          return moduleData.getSGemeinden().getSGemeinde(id);
        }
      }
    }
    return null;
  }

  /**
   * Unlike the name map used for municipal entries, this resolves a municipality by numeric id
   * straight from the provider, without caching.
   */
  private IVGemeinde getVGemeinde(Module module, BigDecimal taxYear, int id) {
    if (taxYear != null) {
      ITaxRates rates = m_taxDataProvider.getTaxData(taxYear.intValue());
      if (rates != null) {
        IModuleData moduleData = rates.getModuleData(module);
        if (moduleData != null && moduleData.getVGemeinden() != null) {
          return moduleData.getVGemeinden().getVGemeinde(id);
        }
      }
    }
    return null;
  }

  /**
   * Contains all tax calculation relevant data and the per-canton calculation data
   *
   */
  protected final class TaxCalcData implements ITaxCalcData {
    /**
     * Slots 0 and 1 of this array are P1 and P2; the array itself is the one built by
     * createTaxPayerInfo and not copied.
     */
    private final TaxPayerInfo[] m_taxablePersons;
    private final boolean m_hasPartner;
    private Boolean m_singleHousehold;
    private final int m_taxDays;
    private final int m_taxYear;
    private BigDecimal m_childDeductionFactorCantonal;
    private BigDecimal m_childTaxCreditFactorCantonal;
    private BigDecimal m_childFactorHalfFamilyReduction;
    private BigDecimal m_childCountParentTaxReduction;
    private BigDecimal m_childCountNotLivingInHousehold;
    private BigDecimal m_supportedPersonsDeductionCantonal;
    private BigDecimal m_supportedPersonsCount;
    /**
     * Child counts per religion as read; getChildCount and getChildCountReligion convert them to
     * ints.
     */
    private final Map<Religion, BigDecimal> m_religion2ChildCount =
        new HashMap<Religion, BigDecimal>();
    /**
     * Church quotas are written during recalculation through setChurchQuota; unset religions read
     * back as 0.
     */
    private final Map<Religion, Double> m_churchQuotas = new HashMap<Religion, Double>();
    private final List<TaxCalcCantonalData> m_cantonalData = new ArrayList<TaxCalcCantonalData>();
    /**
     * The list keeps insertion order for index access and the map gives lookup by canton;
     * addCantonalData keeps both in step.
     */
    private final Map<String, TaxCalcCantonalData> m_mapCantonalData =
        new HashMap<String, TaxCalcCantonalData>();
    private final TaxCalcFederalData m_federalData;
    private ISGemeinde m_schoolMunicipality;
    private BigDecimal m_fixedTaxAllocationMainDomicile;
    private BigDecimal m_propertyTaxValue;
    private Boolean m_expenditureTaxation;
    /**
     * One calculation logic per data tree; recalculate and the progression-rate switch both go
     * through it.
     */
    private final TaxCalculationLogic m_calculationLogic;

    /**
     * The federal data is created here so getFederalData never returns null; cantonal data starts
     * empty.
     */
    public TaxCalcData(TaxPayerInfo[] taxablePersons, boolean hasPartner, int taxYear, int taxDays,
                       ITaxDataProvider taxDataProvider) {
      m_calculationLogic = new TaxCalculationLogic(taxDataProvider);
      m_taxablePersons = taxablePersons;
      m_hasPartner = hasPartner;
      m_taxDays = taxDays;
      m_taxYear = taxYear;
      m_federalData = new TaxCalcFederalData(this);
    }

    /**
     * Adding a second entry for the same canton replaces the first in both the map and the list,
     * and moves it to the end of the list.
     */
    public void addCantonalData(TaxCalcCantonalData cdata) {
      TaxCalcCantonalData prevCantonalData = m_mapCantonalData.put(cdata.getCanton(), cdata);
      if (prevCantonalData != null) {
        m_cantonalData.remove(prevCantonalData);
      }
      m_cantonalData.add(cdata);
    }

    @Override
    public List<? extends ITaxCalcCantonalData> getAllCantonalData() {
      return Collections.unmodifiableList(m_cantonalData);
    }

    @Override
    public ITaxCalcCantonalData getCantonalData(String canton) {
      return m_mapCantonalData.get(canton);
    }

    @Override
    public ITaxCalcCantonalData getCantonalData(int index) {
      return m_cantonalData.get(index);
    }

    @Override
    public ITaxCalcFederalData getFederalData() {
      return m_federalData;
    }

    public void setReligionChildCount(Religion religion, BigDecimal count) {
      m_religion2ChildCount.put(religion, count);
    }

    @Override
    public int getChildCount(Religion religion) {
      // Missing counts give 0 and fractions are truncated, so 1.6 children count as 1.
      BigDecimal count = m_religion2ChildCount.get(religion);
      return count == null ? 0 : count.intValue();
    }

    public void setChildDeductionFactorCantonal(BigDecimal value) {
      m_childDeductionFactorCantonal = value;
    }

    @Override
    public Double getChildDeductionFactorCantonal() {
      // Factor getters keep null when unset, unlike the count getters, which fall back to 0.
      return m_childDeductionFactorCantonal == null ? null
                                                    : m_childDeductionFactorCantonal.doubleValue();
    }

    public void setChildTaxCreditFactorCantonal(BigDecimal value) {
      m_childTaxCreditFactorCantonal = value;
    }

    @Override
    public Double getChildTaxCreditFactorCantonal() {
      return m_childTaxCreditFactorCantonal == null ? null
                                                    : m_childTaxCreditFactorCantonal.doubleValue();
    }

    public void setChildFactorHalfFamilyReduction(BigDecimal value) {
      m_childFactorHalfFamilyReduction = value;
    }

    @Override
    public Double getChildFactorHalfFamilyReduction() {
      return m_childFactorHalfFamilyReduction == null ? null
                                                      : m_childFactorHalfFamilyReduction.doubleValue();
    }

    public void setChildCountParentTaxReduction(BigDecimal value) {
      m_childCountParentTaxReduction = value;
    }

    @Override
    public int getChildCountParentTaxReduction() {
      // Counts fall back to 0 when unset and are truncated to int.
      return m_childCountParentTaxReduction == null ? 0 : m_childCountParentTaxReduction.intValue();
    }

    @Override
    public Double getChildCountNotLivingInHousehold() {
      return m_childCountNotLivingInHousehold == null ? null
                                                      : m_childCountNotLivingInHousehold.doubleValue();
    }

    
    public void setChildCountNotLivingInHousehold(BigDecimal value) {
      m_childCountNotLivingInHousehold = value;
    }

    public void setSupportedPersonsDeductionCantonal(BigDecimal value) {
      m_supportedPersonsDeductionCantonal = value;
    }

    @Override
    public int getSupportedPersonsDeductionCantonal() {
      return m_supportedPersonsDeductionCantonal == null ? 0
                                                         : m_supportedPersonsDeductionCantonal.intValue();
    }

    public void setSupportedPersonsCount(BigDecimal value) {
      m_supportedPersonsCount = value;
    }

    @Override
    public int getSupportedPersonsCount() {
      return m_supportedPersonsCount == null ? 0 : m_supportedPersonsCount.intValue();
    }

    /**
     * Sums all stored religion counts before truncating: 2 Roman Catholic and 1 without religion
     * give 3, and 1.5 plus 1.5 give 3 rather than 2.
     */
    @Override
    public int getChildCountReligion() {
      BigDecimal total = null;
      for (BigDecimal value : m_religion2ChildCount.values()) {
        total = BigMathUtils.add(total, value);
      }
      return total == null ? 0 : total.intValue();
    }

    @Override
    public TaxPayerInfo getP1() {
      // Returns the first slot, which is null when no taxable person element exists.
      return m_taxablePersons[0];
    }

    @Override
    public TaxPayerInfo getP2() {
      return m_taxablePersons[1];
    }

    /**
     * Unset quotas read as 0 rather than null, so callers can add them without a null check.
     */
    @Override
    public Double getChurchQuota(Religion religion) {
      Double quota = m_churchQuotas.get(religion);
      return quota != null ? quota : Double.valueOf(0);
    }

    @Override
    public void setChurchQuota(Religion religion, Double quota) {
      m_churchQuotas.put(religion, quota);
    }

    /**
     * Withholding tax is not taken from any input and is always null, as is the previous year's
     * value.
     */
    @Override
    public Double getWithholdingTax() {
      return null;
    }

    @Override
    public Double getWithholdingTaxPreviousYear() {
      return null;
    }

    /**
     * Delegates to the calculation logic, which reads this tree and fills its DataItems in place.
     */
    @Override
    public void recalculate() {
      m_calculationLogic.recalculate(this);
    }

    @Override
    public boolean hasPartner() {
      return m_hasPartner;
    }

    @Override
    public Boolean isSingleHousehold() {
      return m_singleHousehold;
    }

    public void setSingleHousehold(Boolean value) {
      m_singleHousehold = value;
    }

    /**
     * Always false for this processor.
     */
    @Override
    public boolean isQualifiedNeutral() {
      return false;
    }

    public void setSchoolMunicipality(ISGemeinde schoolMunicipality) {
      m_schoolMunicipality = schoolMunicipality;
    }

    @Override
    public ISGemeinde getSchoolMunicipality() {
      return m_schoolMunicipality;
    }

    @Override
    public int getTaxableDays() {
      return m_taxDays;
    }

    @Override
    public int getTaxYear() {
      return m_taxYear;
    }

    /**
     * Package-private setter that only doProcessChange uses, before recalculate.
     */
    void setCalculateProgressionRate(boolean value) {
      m_calculationLogic.setCalculateProgressionRate(value);
    }

    void setMainDomicileFixedTaxAllocationRate(BigDecimal rate) {
      m_fixedTaxAllocationMainDomicile = rate;
    }

    @Override
    public Double getMainDomicileFixedTaxAllocationRate() {
      return m_fixedTaxAllocationMainDomicile == null ? null
                                                      : (new Double(m_fixedTaxAllocationMainDomicile.doubleValue()));
    }

    public void setPropertyTaxValue(BigDecimal intraCantonalPropertyTaxValue) {
      m_propertyTaxValue = intraCantonalPropertyTaxValue;
    }

    @Override
    public Double getPropertyTaxValue() {
      return m_propertyTaxValue == null ? null : (new Double(m_propertyTaxValue.doubleValue()));
    }

    public void setExpenditureTaxation(Boolean expenditureTaxation) {
      m_expenditureTaxation = expenditureTaxation;
    }

    @Override
    public Boolean isExpenditureTaxation() {
      return m_expenditureTaxation;
    }

    /**
     * Debug text listing cantonal data, persons and the main scalar values, each nested object on
     * its own lines.
     */
    @Override
    public String toString() {
      String s = "==ProcTaxCalc/TaxCalcData==\n";
      s = s + "AllCantonData = ";
      if (getAllCantonalData() == null) {
        s = s + "null\n";
      } else {
        for (ITaxCalcCantonalData data : getAllCantonalData()) {
          s = s + "\n" + data.toString() + "\n";
        }
      }
      s = s + "ChildCountParentTaxReduction = " + getChildCountParentTaxReduction() + "\n";
      s = s + "FederalData = "
          + (getFederalData() == null ? ("null") : ("\n" + getFederalData())) + "\n";
      s = s + "MainDomicileFixedTaxAllocationRate = " + getMainDomicileFixedTaxAllocationRate() + "\n";
      s = s + "P1 = " + (getP1() == null ? ("null") : ("\n" + getP1())) + "\n";
      s = s + "P2 = " + (getP2() == null ? ("null") : ("\n" + getP2())) + "\n";
      s = s + "PropertyTaxValue = " + getPropertyTaxValue() + "\n";
      s = s + "SchoolMunicipality = "
          + (getSchoolMunicipality() == null ? ("null") : ("\n" + getSchoolMunicipality())) + "\n";
      s = s + "SupportedPersonsCountCantonal = " + getSupportedPersonsDeductionCantonal() + "\n";
      s = s + "SupportedPersonsCount = " + getSupportedPersonsCount() + "\n";
      s = s + "TaxableDays = " + getTaxableDays() + "\n";
      s = s + "WithholdingTax = " + getWithholdingTax() + "\n";
      s = s + "WithholdingTaxPreviousYear = " + getWithholdingTaxPreviousYear() + "\n";

      return s;
    }
  }

  /**
   * Federal part of the tree; its items are filled with inputs by fillFederalData and with results
   * by recalculation.
   */
  private final class TaxCalcFederalData implements ITaxCalcFederalData {
    private final TaxCalcData m_taxCalcData;
    private final Map<FederalItemId, DataItem> m_items = new HashMap<FederalItemId, DataItem>();
    private Tariff m_tariff;

    public TaxCalcFederalData(TaxCalcData taxCalcData) {
      m_taxCalcData = taxCalcData;
      // One empty DataItem per FederalItemId is created up front, so getItem never returns null
      // for any constant.
      for (FederalItemId id : FederalItemId.values()) {
        m_items.put(id, new DataItem());
      }
    }

    @Override
    public ITaxCalcDataItem getItem(FederalItemId item) {
      return m_items.get(item);
    }

    @Override
    public Tariff getTariff() {
      return m_tariff;
    }

    @Override
    public void setTariff(Tariff value) {
      m_tariff = value;
    }

    @Override
    public ITaxCalcData getGlobals() {
      return m_taxCalcData;
    }

    @Override
    public String toString() {
      String s = "==ProcTaxCalc/TaxCalcFederalData==\n";
      s = s + "getTariff() = " + getTariff();
      s = s + "\n";
      s = s + "getItem(IncomeRateDetermining)= "
          + (getItem(FederalItemId.IncomeRateDetermining) == null ? ("null")
                                                                  : ("\n" + getItem(FederalItemId.IncomeRateDetermining)));
      s = s + "getItem(IncomeTotal) = "
          + (getItem(FederalItemId.IncomeTotal) == null ? ("null")
                                                        : ("\n" + getItem(FederalItemId.IncomeTotal)));
      s = s + "getItem(IncomeRegular) = "
          + (getItem(FederalItemId.IncomeRegular) == null ? ("null")
                                                          : ("\n" + getItem(FederalItemId.IncomeRegular)));
      s = s + "getItem(IncomeQualifiedPrivate) = "
          + (getItem(FederalItemId.IncomeQualifiedPrivate) == null ? ("null")
                                                                   : ("\n" + getItem(FederalItemId.IncomeQualifiedPrivate)));
      s = s + "getItem(IncomeQualifiedBusiness) = "
          + (getItem(FederalItemId.IncomeQualifiedBusiness) == null ? ("null")
                                                                    : ("\n" + getItem(FederalItemId.IncomeQualifiedBusiness)));
      s = s + "getItem(TaxReductionChildren) = "
          + (getItem(FederalItemId.TaxReductionChildren) == null ? ("null")
                                                                 : ("\n" + getItem(FederalItemId.TaxReductionChildren)));
      s = s + "getItem(TaxTotal) = "
          + (getItem(FederalItemId.TaxTotal) == null ? ("null") : ("\n" + getItem(FederalItemId.TaxTotal)));

      return s;
    }
  }

  /**
   * Cantonal part of the tree for one canton; it holds the items, the tariff and tax-freedom day
   * set during recalculation, and the municipal entries in insertion order.
   */
  protected final class TaxCalcCantonalData implements ITaxCalcCantonalData {
    private final TaxCalcData m_taxCalcData;
    private final String m_canton;
    private Tariff m_tariff;
    private Date m_taxFreedomDay;
    private Boolean m_mainDomicileModule;
    private final Map<CantonalItemId, DataItem> m_items = new HashMap<CantonalItemId, DataItem>();
    private final List<TaxCalcMunicipalData> m_municipalData = new ArrayList<TaxCalcMunicipalData>();

    public TaxCalcCantonalData(TaxCalcData taxCalcData, String canton) {
      m_taxCalcData = taxCalcData;
      m_canton = canton;
      // One empty DataItem per CantonalItemId is created up front, so getItem and addItemValue can
      // be used without null checks.
      for (CantonalItemId id : CantonalItemId.values()) {
        m_items.put(id, new DataItem());
      }
    }

    /**
     * Read-only view in insertion order; entries are added only through addMunicipalData.
     */
    @Override
    public List<? extends ITaxCalcMunicipalData> getAllMunicipalData() {
      return Collections.unmodifiableList(m_municipalData);
    }

    protected void addMunicipalData(TaxCalcMunicipalData municipalData) {
      m_municipalData.add(municipalData);
    }

    @Override
    public Tariff getTariff() {
      return m_tariff;
    }

    @Override
    public void setTariff(Tariff value) {
      m_tariff = value;
    }

    @Override
    public ITaxCalcData getGlobals() {
      return m_taxCalcData;
    }

    @Override
    public String getCanton() {
      return m_canton;
    }

    @Override
    public ITaxCalcDataItem getItem(CantonalItemId id) {
      return m_items.get(id);
    }

    @Override
    public Date getTaxFreedomDay() {
      return m_taxFreedomDay;
    }

    @Override
    public void setTaxFreedomDay(Date day) {
      m_taxFreedomDay = day;
    }

    /**
     * Tax days are global, read from the root data rather than stored per canton.
     */
    public int getTaxDays() {
      return m_taxCalcData.getTaxableDays();
    }

    /**
     * Adds to the current value and stores the sum back: a TaxableLocal of 50000 plus 30000
     * becomes 80000.
     */
    public void addItemValue(CantonalItemId itemId, ValueId valueId, Number value) {
      ITaxCalcDataItem item = getItem(itemId);
      Double sum = MathTools.add(value, item.getValue(valueId));
      item.setValue(valueId, sum);
    }

    @Override
    public Boolean getMainDomicileModule() {
      return m_mainDomicileModule;
    }

    public void setMainDomicileModule(Boolean value) {
      m_mainDomicileModule = value;
    }

    /**
     * Debug text of the item map and the cantonal scalars; municipal entries are not included.
     */
    @Override
    public String toString() {
      String s = "==ProcTaxCalc/TaxCalcCantonalData==\n";
      s = s + "Items = " + m_items;
      s = s + "\n";
      s = s + "Canton = " + (getCanton() == null ? ("null") : getCanton()) + "\n";
      s = s + "Tarif = " + (getTariff() == null ? ("null") : getTariff()) + "\n";
      s = s + "TaxDays = " + getTaxDays() + "\n";
      s = s + "TaxFreedomDay = " + (getTaxFreedomDay() == null ? ("null") : getTaxFreedomDay()) + "\n";

      return s;
    }
  }

  /**
   * Municipal part of the tree; its identity and name come from the IVGemeinde matched by name,
   * and its local amounts are stored as primitives with defaults for missing input.
   */
  private final class TaxCalcMunicipalData implements ITaxCalcMunicipalData {
    private final TaxCalcCantonalData m_canton;
    private final Map<MunicipalItemId, DataItem> m_items = new HashMap<MunicipalItemId, DataItem>();
    private final IVGemeinde m_vGemeinde;
    private final String m_uuid;
    private double m_localAsset;
    private double m_localIncome;
    private double m_netAssetQuota;

    /**
     * The municipality is resolved at construction through the cached name map, so the canton's
     * tax year must be set on the root data beforehand.
     */
    public TaxCalcMunicipalData(TaxCalcCantonalData canton, String uuid, String municipalityName) {
      m_canton = canton;
      for (MunicipalItemId id : MunicipalItemId.values()) {
        m_items.put(id, new DataItem());
      }
      m_vGemeinde = findVGemeinde(municipalityName, canton.getGlobals().getTaxYear());
      m_uuid = uuid;
    }
    
    /**
     * Null map or unknown name both give a null municipality, and then the name, post code and id
     * getters fall back to null or 0.
     */
    private IVGemeinde findVGemeinde(String name, int taxYear) {
      Map<String, IVGemeinde> map = getVGemeindeMap(m_canton.getCanton(), taxYear);
      return map == null ? null : map.get(name);
    }

    @Override
    public int getMunicipalityId() {
      return m_vGemeinde != null ? m_vGemeinde.getId() : 0;
    }

    @Override
    public String getMunicipalityName() {
      return m_vGemeinde != null ? m_vGemeinde.getName() : null;
    }

    @Override
    public String getMunicipalityPostCode() {
      return m_vGemeinde != null ? m_vGemeinde.getPlz() : null;
    }

    @Override
    public String getMunicipalityPostCodeAndCity() {
      // Joins post code and name with one space.
      return m_vGemeinde != null ? m_vGemeinde.getPlz() + " " + m_vGemeinde.getName() : null;
    }

    /**
     * Every municipality of a canton reports the same number of days.
     */
    @Override
    public int getDays() {
      return m_canton.getTaxDays();
    }

    public void setLocalIncome(Number localIncome) {
      // Missing local income or asset is stored as 0.
      m_localIncome = localIncome == null ? 0 : localIncome.doubleValue();
    }

    @Override
    public double getLocalIncome() {
      return m_localIncome;
    }

    public void setLocalAsset(Number localAsset) {
      m_localAsset = localAsset == null ? 0 : localAsset.doubleValue();
    }

    @Override
    public double getLocalAsset() {
      return m_localAsset;
    }

    public void setNetAssetQuota(Number netAssetQuota) {
      // A missing net asset quota defaults to 100, the full share on the 0 to 100 percent scale of
      // the input.
      m_netAssetQuota =
          netAssetQuota == null ? 100 : netAssetQuota.doubleValue();
    }

    @Override
    public double getNetAssetQuota() {
      return m_netAssetQuota;
    }

    @Override
    public ITaxCalcDataItem getItem(MunicipalItemId id) {
      return m_items.get(id);
    }

    public String getUuid() {
      return m_uuid;
    }

    @Override
    public String toString() {
      String s = "==ProcTaxCalc/TaxCalcMunicipalData==\n";
      s = s + "LocalAsset = " + getLocalAsset() + "\n";
      s = s + "getLocalIncome = " + getLocalIncome() + "\n";
      s = s + "getMunicipalityId = " + getMunicipalityId() + "\n";
      s = s + "getMunicipalityName = "
          + (getMunicipalityName() == null ? ("null") : getMunicipalityName()) + "\n";
      s = s + "getMunicipalityPostCode = "
          + (getMunicipalityPostCode() == null ? ("null") : getMunicipalityPostCode()) + "\n";
      s = s + "getMunicipalityPostCodeAndCity = "
          + (getMunicipalityPostCodeAndCity() == null
                                                      ? ("null")
                                                      : getMunicipalityPostCodeAndCity())
          + "\n";
      s =
          s + "getUuid = " + (getUuid() == null ? ("null") : getUuid()) + "\n";

      return s;
    }
  }

  /**
   * Per-person inputs for the calculation logic; fire service, church and citizen community fields
   * are set after construction and depend on the target canton.
   */
  private final class TaxPayerInfo implements ITaxPayerInfo {
    private final Date m_birthdate;
    private final Gender m_gender;
    private final MaritalState m_maritalState;
    private final Date m_maritalStateSince;
    private final Religion m_religion;
    /**
     * Only one of the two fire service flags is set per person: performFireService for "NW",
     * fireServiceFree otherwise.
     */
    private Boolean m_performFireService;
    private Boolean m_fireServiceFree;
    private BigDecimal m_yearsOfFireservice;
    private IKGemeinde m_churchMunicipality;
    /**
     * Despite the field name, this holds the resolved IVGemeinde, not a numeric id.
     */
    private IVGemeinde m_citizenCommunityId;
    private Boolean m_personalTaxExempt;

    public TaxPayerInfo(Date birthdate, Gender gender, MaritalState maritalState,
                        Date maritalStateSince, Religion religion) {
      m_birthdate = birthdate;
      m_gender = gender;
      m_maritalState = maritalState;
      m_maritalStateSince = maritalStateSince;
      m_religion = religion;
    }

    @Override
    public Date getBirthdate() {
      return m_birthdate;
    }

    @Override
    public Gender getGender() {
      return m_gender;
    }

    @Override
    public MaritalState getMaritalState() {
      return m_maritalState;
    }

    @Override
    public Date getMaritalStateSince() {
      return m_maritalStateSince;
    }

    @Override
    public Religion getReligion() {
      return m_religion;
    }

    @Override
    public Boolean performFireService() {
      return m_performFireService;
    }

    public void setPerformFireService(Boolean value) {
      m_performFireService = value;
    }

    @Override
    public Boolean isFireServiceFree() {
      return m_fireServiceFree;
    }

    public void setFireServiceFree(Boolean value) {
      m_fireServiceFree = value;
    }

    @Override
    public BigDecimal getYearsOfFireservice() {
      return m_yearsOfFireservice;
    }

    public void setYearsOfFireservice(BigDecimal value) {
      m_yearsOfFireservice = value;
    }

    @Override
    public IKGemeinde getChurchMunicipality() {
      return m_churchMunicipality;
    }

    public void setChurchMunicipality(IKGemeinde kgemeinde) {
      m_churchMunicipality = kgemeinde;
    }

    @Override
    public IVGemeinde getCitizenCommunityId() {
      return m_citizenCommunityId;
    }

    public void setCitizenCommunityId(IVGemeinde vgemeinde) {
      m_citizenCommunityId = vgemeinde;
    }

    @Override
    public Boolean getPersonalTaxExempt() {
      return m_personalTaxExempt;
    }

    public void setPersonalTaxExempt(Boolean value) {
      m_personalTaxExempt = value;
    }

    /**
     * Debug text of the person's fields; the citizen community and personal tax exemption are not
     * included.
     */
    @Override
    public String toString() {
      String s = "==ProcTaxCalc/" + this.getClass().getSimpleName() + "==\n";
      s = s + "Birthdate = " + (getBirthdate() == null ? "null" : getBirthdate()) + "\n";
      s = s + "Gender = " + (getGender() == null ? "null" : getGender().toString()) + "\n";
      s = s + "ChurchMunicipality = "
          + (getChurchMunicipality() == null ? ("null") : ("\n" + getChurchMunicipality().toString())) + "\n";
      s = s + "MaritalState = "
          + (getMaritalState() == null ? "null" : getMaritalState().toString()) + "\n";
      s = s + "Religion = "
          + (getReligion() == null ? ("null") : getReligion().toString()) + "\n";
      s = s + "YearsOfFireserviceYearsOfFireservice = "
          + (getYearsOfFireservice() == null
                                            ? ("null")
                                            : getYearsOfFireservice().toString())
          + "\n";
      s = s + "PerformFireService = "
          + (performFireService() == null ? ("null") : performFireService().toString()) + "\n";
      s = s + "FireServiceFree = "
          + (isFireServiceFree() == null ? ("null") : isFireServiceFree().toString()) + "\n";
      s = s + "MaritalStateSice = "
          + (getMaritalStateSince() == null ? ("null") : getMaritalStateSince().toString());
      s = s + "\n";
      return s;
    }
  }
}
