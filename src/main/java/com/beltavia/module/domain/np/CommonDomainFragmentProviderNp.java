/*
 * Feeds the base provider a fixed catalogue for the "com.beltavia.ch.np" domain: model fragment
 * ids, expression function names mapped to classes, processor names mapped to classes, and one
 * consistency fragment. The four protected hooks only pass data to the inherited add* methods.
 * They share no state beyond the path strings each builds for itself. Every themed id goes through
 * modelId, which keeps the consistency fragment tied to the domain fragment of the same theme. The
 * public inititialize method just calls the inherited init(), and this class never calls the hooks
 * itself, so the base class decides when and in what order they run.
 */
package com.beltavia.module.domain.np;

import com.beltavia.core.domain.registry.impl.AbstractDomainFragmentProvider;
import com.beltavia.module.domain.np.expression.FuncActiveWorkdays;
import com.beltavia.module.domain.np.expression.FuncCantonOrAuCode;
import com.beltavia.module.domain.np.expression.FuncCharityDonations;
import com.beltavia.module.domain.np.expression.FuncCharityDonationsMaxDeduction;
import com.beltavia.module.domain.np.expression.FuncChurchMunicipalityNameById;
import com.beltavia.module.domain.np.expression.FuncDateInsideTaxPeriod;
import com.beltavia.module.domain.np.expression.FuncExpandToYear;
import com.beltavia.module.domain.np.expression.FuncExpandToYearMonthly;
import com.beltavia.module.domain.np.expression.FuncExpandToYearMonthlyFirstCounts;
import com.beltavia.module.domain.np.expression.FuncMaxAnnualSalaryAHV;
import com.beltavia.module.domain.np.expression.FuncMaxPension3aAsset;
import com.beltavia.module.domain.np.expression.FuncMaxPoliticalDonations;
import com.beltavia.module.domain.np.expression.FuncMinNetIncomeBVG;
import com.beltavia.module.domain.np.expression.FuncPoliticalDonations;
import com.beltavia.module.domain.np.expression.FuncReduceToTaxPeriod;
import com.beltavia.module.domain.np.expression.FuncRoundRateDeterminingIncome;
import com.beltavia.module.domain.np.expression.FuncRoundTaxableIncome;
import com.beltavia.module.domain.np.expression.FuncSchoolMunicipalityNameById;
import com.beltavia.module.domain.np.expression.FuncTaxDays;
import com.beltavia.module.domain.np.expression.FuncTaxDaysInYear;
import com.beltavia.module.domain.np.expression.FuncTaxExemptCouple;
import com.beltavia.module.domain.np.expression.FuncTaxMunicipality;
import com.beltavia.module.domain.np.expression.FuncTaxMunicipalityPrRegion;
import com.beltavia.module.domain.np.expression.FuncWorkDaysInYear;
import com.beltavia.module.domain.np.expression.agriculture.FuncAgriculturalBenefitInKind;
import com.beltavia.module.domain.np.expression.capital.FuncDepreciatedCarValue;
import com.beltavia.module.domain.np.expression.capital.FuncNotionalEquityCapitalInterestRate;
import com.beltavia.module.domain.np.expression.children.FuncMonthsMajor;
import com.beltavia.module.domain.np.expression.debts.FuncPrivateDebtInterestsDeduction;
import com.beltavia.module.domain.np.expression.health.FuncDiseaseAndAccidentDeduction;
import com.beltavia.module.domain.np.expression.health.FuncDiseaseAndAccidentDeductionRegular;
import com.beltavia.module.domain.np.expression.health.FuncDiseaseAndAccidentRetention;
import com.beltavia.module.domain.np.expression.health.FuncDiseaseAndAccidentRetentionRegular;
import com.beltavia.module.domain.np.expression.health.FuncHandicapDeduction;
import com.beltavia.module.domain.np.expression.health.FuncHealthDeduction;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobAssociationFeeDeduction;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobAssociationFeeDeductionEffective;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobAssociationFeeDeductionFlat;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCatering;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCateringLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCateringSubsidized;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCateringSubsidizedLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCateringSubsidizedRate;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCateringUnsubsidized;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCateringUnsubsidizedLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobCateringUnsubsidizedRate;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobFurtherDeduction;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobFurtherDeductionEffective;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobFurtherDeductionFlat;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobLumpSumExpensesFlat;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobQualificationDeduction;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobQualificationDeductionEffective;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobQualificationDeductionFlat;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobQualificationLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobReentryDeduction;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobReentryDeductionEffective;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobReentryDeductionFlat;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobShiftCateringSubsidized;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobShiftCateringSubsidizedLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobShiftCateringSubsidizedRate;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobShiftCateringUnsubsidized;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobShiftCateringUnsubsidizedLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobShiftCateringUnsubsidizedRate;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobSidelineDeduction;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobSidelineDeductionEffective;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobSidelineDeductionFlat;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransport;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportBike;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportBikeLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportCar;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportCarPrice;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportMotorVehicle;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportMotorVehicleLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportMotorbike;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportMotorbikePrice;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobTransportPublicEffective;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStay;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayAccommodationEffective;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCatering;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringDinner;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringDinnerLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringDinnerRate;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringSubsidized;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringSubsidizedLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringSubsidizedRate;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringUnsubsidized;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringUnsubsidizedLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayCateringUnsubsidizedRate;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayLimit;
import com.beltavia.module.domain.np.expression.jobexpenses.FuncJobWeekdayStayTransportEffective;
import com.beltavia.module.domain.np.expression.property.FuncRepartitionRate;
import com.beltavia.module.domain.np.expression.property.FuncReverseRepartitionRate;
import com.beltavia.module.domain.np.expression.security.FuncAdministrationCostFlatRateDeduction;
import com.beltavia.module.domain.np.expression.security.FuncAdministrationCostFlatRateDeduction2;
import com.beltavia.module.domain.np.expression.security.FuncAdministrationCostTaxValueFlatBase;
import com.beltavia.module.domain.np.expression.security.FuncDeclaredTaxFreeLotteryIncome;
import com.beltavia.module.domain.np.expression.security.FuncExtractValor;
import com.beltavia.module.domain.np.expression.security.FuncHasAdministrationCostFlatRateDeduction;
import com.beltavia.module.domain.np.expression.security.FuncLotteryIncomeCostsFlatDeduction;
import com.beltavia.module.domain.np.expression.security.FuncMtBondTaxValuePercent;
import com.beltavia.module.domain.np.expression.security.FuncQualifiedGrossAssetPrivate;
import com.beltavia.module.domain.np.expression.security.FuncQualifiedGrossRevenueBusiness;
import com.beltavia.module.domain.np.expression.security.FuncQualifiedGrossRevenueBusiness2;
import com.beltavia.module.domain.np.expression.security.FuncQualifiedRevenueBusinessDeduction;
import com.beltavia.module.domain.np.expression.security.FuncQualifiedRevenuePrivateDeduction;
import com.beltavia.module.domain.np.expression.security.FuncSecurityAdditionDate;
import com.beltavia.module.domain.np.expression.security.FuncSecurityBalanceOnDate;
import com.beltavia.module.domain.np.expression.security.FuncSecurityDivestitureDate;
import com.beltavia.module.domain.np.expression.security.FuncTaxFreeLotteryGain;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncAssetDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncBasicIncomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildAssetDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildCareDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildCareExternalDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildCareHomeCount;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildCareHomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildCount;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildEducationCostDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildSupportAssetDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildSupportCount;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncChildSupportDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncCostsOfLivingDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncCoupleAssetDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncCoupleIncomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncCoupleSingleParentAssetDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncCoupleSingleParentIncomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncDualIncomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncFireserviceIncomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncIncomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceDeductionChildrenCount;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceDeductionSupportedPersonsCount;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceMaxDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceMaxDeductionBasic;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceMaxDeductionChildren;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceMaxDeductionChildrenSupport;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncInsuranceMaxDeductionPersonSupport;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncParentsTaxReduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncPersonInCareCount;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncPersonInCareDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncPersonSupportAssetDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncPersonSupportCount;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncPersonSupportDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncPillar3aLocalMax;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncPillar3aMaxDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncSingleAssetDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncSingleIncomeDeduction;
import com.beltavia.module.domain.np.expression.socialdeduction.FuncSingleParentAssetDeduction;
import com.beltavia.module.domain.np.expression.socialsecurity.FuncContributionRateAHVIVEOMSV;
import com.beltavia.module.domain.np.expression.socialsecurity.FuncContributionRateALV1;
import com.beltavia.module.domain.np.expression.socialsecurity.FuncContributionRateALV2;
import com.beltavia.module.domain.np.expression.socialsecurity.FuncMaxContributionGrossIncomeALV1;
import com.beltavia.module.domain.np.processor.GroupOverrideProcessor;
import com.beltavia.module.domain.np.processor.OneWaySynchronizer;
import com.beltavia.module.domain.np.processor.OverrideProcessor;
import com.beltavia.module.domain.np.processor.PrepareSecurityForRecalcProcessor;
import com.beltavia.module.domain.np.processor.ProcActivityTaxDays;
import com.beltavia.module.domain.np.processor.ProcActivityTaxDaysOnePeriod;
import com.beltavia.module.domain.np.processor.ProcAlimonyChildChanger;
import com.beltavia.module.domain.np.processor.ProcCantonalLossCompensation;
import com.beltavia.module.domain.np.processor.ProcClearOverride;
import com.beltavia.module.domain.np.processor.ProcCommonRepartitionObjects;
import com.beltavia.module.domain.np.processor.ProcConditionalClearOverride;
import com.beltavia.module.domain.np.processor.ProcConditionalOneWayArrayEntitySynchronizer;
import com.beltavia.module.domain.np.processor.ProcFilteredTotal;
import com.beltavia.module.domain.np.processor.ProcFractionSum;
import com.beltavia.module.domain.np.processor.ProcGrossupRecursionController;
import com.beltavia.module.domain.np.processor.ProcLookupAndSynchronize;
import com.beltavia.module.domain.np.processor.ProcMultiTaxRepartition;
import com.beltavia.module.domain.np.processor.ProcMutualRelease;
import com.beltavia.module.domain.np.processor.ProcOneWayArraySizeSynchronizer;
import com.beltavia.module.domain.np.processor.ProcPartialTaxPeriod;
import com.beltavia.module.domain.np.processor.ProcPrimaryUuidChooser;
import com.beltavia.module.domain.np.processor.ProcRecursionController;
import com.beltavia.module.domain.np.processor.ProcRelativeDistribution;
import com.beltavia.module.domain.np.processor.ProcSecurityArraySorter;
import com.beltavia.module.domain.np.processor.ProcSecurityDetailInitializer;
import com.beltavia.module.domain.np.processor.ProcSynchronizeTwoArrays;
import com.beltavia.module.domain.np.processor.ProcTaxCalc;
import com.beltavia.module.domain.np.processor.ProcTaxCalcSimple;
import com.beltavia.module.domain.np.processor.ProcTaxMunicipalityAddress;
import com.beltavia.module.domain.np.processor.ProcTaxRepartition;
import com.beltavia.module.domain.np.processor.ProcTaxStatementAssetManagementCost;
import com.beltavia.module.domain.np.processor.ProcTaxStatementCashAndNobleMetal;
import com.beltavia.module.domain.np.processor.ProcTaxStatementLiabilities;
import com.beltavia.module.domain.np.processor.ProcTaxStatementSecurities;
import com.beltavia.module.domain.np.processor.ProcUncoveredInterestInput;
import com.beltavia.module.domain.np.processor.ProcUncoveredInterestOutput;
import com.beltavia.module.domain.np.processor.ProcUncoveredInterestRepartition;
import com.beltavia.module.domain.np.processor.SecurityInventorySynchronizer;
import com.beltavia.module.domain.np.processor.TwoWayDateToStrSynchronizer;
import com.beltavia.module.domain.np.processor.TwoWayDecimalToStrSynchronizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provider for the "com.beltavia.ch.np" domain. It names the model fragments, external functions,
 * processors and consistency fragments that its base class is given through the add* calls.
 */
public class CommonDomainFragmentProviderNp extends AbstractDomainFragmentProvider {

  /**
   * Static and final, so one logger is shared by every instance. It is named with the class's
   * fully qualified name through getName(), the same category that getLogger(Class) would give.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(CommonDomainFragmentProviderNp.class.getName());

  /**
   * Public entry point that calls the inherited init(). The method name is spelled as it stands.
   */
  public void inititialize() {
    // Nothing is done before or after this call, so calling inititialize has exactly the effect of
    // the inherited init(), whatever that method does with the hooks overridden below.
    init();
  }

  /**
   * Lists the domain model fragments, each under the same resource directory. The first is the
   * base "com.beltavia.ch.np" model and the rest are themed fragments. The calls run in the order
   * shown.
   */
  @Override
  protected void initDomainFragments() {
    // This single directory is shared by every fragment in this method. Moving the model files
    // means changing only this line.
    String resourcePath = "/com/beltavia/app/EG/domainModel";
    // The base namespace is written out here rather than built with modelId, so it has no trailing
    // dot and no theme part. A subclass that overrides modelId changes every other fragment id in
    // this method but not this one.
    addDomainFragment(resourcePath, "com.beltavia.ch.np");
    // "personaldata" is the only theme that also has a consistency fragment. Both resolve to
    // "com.beltavia.ch.np.personaldata", so renaming the theme here without renaming it in
    // initConsistencyFragments would split the two ids apart.
    addDomainFragment(resourcePath, modelId("personaldata"));
    addDomainFragment(resourcePath, modelId("asset"));
    addDomainFragment(resourcePath, modelId("assetdevelopment"));
    // "assetdevelopment" and "assetdevelopment2" are different themes and are added as two
    // separate fragments. The same holds for the numbered selfemployed_accounting themes and for
    // assetmanagementcosts2.
    addDomainFragment(resourcePath, modelId("assetdevelopment2"));
    // Themes are plain strings that the compiler does not check. A misspelt theme such as
    // "attachment" would still compile and would simply produce a different id.
    addDomainFragment(resourcePath, modelId("attachments"));
    // "children" and "minimalchildren", three lines down, are unrelated ids as far as this code
    // goes. "com.beltavia.ch.np.children" and "com.beltavia.ch.np.minimalchildren" share nothing
    // beyond the namespace.
    addDomainFragment(resourcePath, modelId("children"));
    addDomainFragment(resourcePath, modelId("comments"));
    // "constraints" is registered here as a domain fragment, not through addConsistencyFragment.
    // Only the consistency directory set in initConsistencyFragments feeds that other call.
    addDomainFragment(resourcePath, modelId("constraints"));
    addDomainFragment(resourcePath, modelId("minimalchildren"));
    // Every line repeats the same resourcePath, so all these ids are paired with one directory.
    // Giving one theme its own location would need a second path variable rather than a change to
    // the shared one.
    addDomainFragment(resourcePath, modelId("alimony"));
    addDomainFragment(resourcePath, modelId("debts"));
    addDomainFragment(resourcePath, modelId("donations"));
    addDomainFragment(resourcePath, modelId("health"));
    addDomainFragment(resourcePath, modelId("insurancefees"));
    // "jobexpenses" here and "jobexpenses-deprecated" at the end of this method are two separate
    // ids, "com.beltavia.ch.np.jobexpenses" and "com.beltavia.ch.np.jobexpenses-deprecated".
    // Dropping either call leaves the other registered.
    addDomainFragment(resourcePath, modelId("jobexpenses"));
    // "revenue" and the later "revenuecalculation" are separate themes. Sharing a prefix does not
    // link their ids in any way.
    addDomainFragment(resourcePath, modelId("revenue"));
    addDomainFragment(resourcePath, modelId("deductions"));
    // Only the numbered form "assetmanagementcosts2" appears among these themes, so the id
    // registered is "com.beltavia.ch.np.assetmanagementcosts2".
    addDomainFragment(resourcePath, modelId("assetmanagementcosts2"));
    addDomainFragment(resourcePath, modelId("revenuecalculation"));
    // The "securities" theme is independent of the security-related function keys and processor
    // keys registered in the other hooks. Those use their own strings, not this id.
    addDomainFragment(resourcePath, modelId("securities"));
    // Eight selfemployed_ themes follow as a block: one base, three numbered accounting themes,
    // and lawyer, engineer, doctor and agriculture. Each becomes its own id, such as
    // "com.beltavia.ch.np.selfemployed_doctor".
    addDomainFragment(resourcePath, modelId("selfemployed_base"));
    addDomainFragment(resourcePath, modelId("selfemployed_accounting"));
    addDomainFragment(resourcePath, modelId("selfemployed_accounting2"));
    addDomainFragment(resourcePath, modelId("selfemployed_accounting3"));
    addDomainFragment(resourcePath, modelId("selfemployed_lawyer"));
    addDomainFragment(resourcePath, modelId("selfemployed_engineer"));
    addDomainFragment(resourcePath, modelId("selfemployed_doctor"));
    addDomainFragment(resourcePath, modelId("selfemployed_agriculture"));
    // Four taxrepartition themes follow, the plain one and three with an underscore suffix.
    // modelId keeps the underscore, so "taxrepartition_grossup" becomes
    // "com.beltavia.ch.np.taxrepartition_grossup", which differs from the standalone "grossup"
    // theme further down.
    addDomainFragment(resourcePath, modelId("taxrepartition"));
    addDomainFragment(resourcePath, modelId("taxrepartition_tax"));
    addDomainFragment(resourcePath, modelId("taxrepartition_grossup"));
    addDomainFragment(resourcePath, modelId("taxrepartition_maindomicile"));
    addDomainFragment(resourcePath, modelId("ratedetermination"));
    addDomainFragment(resourcePath, modelId("assessmentcontrol"));
    addDomainFragment(resourcePath, modelId("development"));
    // "personsupport" and "personincare" are fragment themes. The personSupport* and personInCare*
    // functions are registered separately in initExternalFunctions under camel-case keys that are
    // not derived from these ids.
    addDomainFragment(resourcePath, modelId("personsupport"));
    addDomainFragment(resourcePath, modelId("personincare"));
    // "taxcalc2", "taxcalc2_exp" and their two -cantonversion forms make four ids that differ only
    // by suffix. A typo in a suffix would quietly yield a fifth id rather than a compile error.
    addDomainFragment(resourcePath, modelId("taxcalc2"));
    addDomainFragment(resourcePath, modelId("taxcalc2_exp"));
    // The "-cantonversion" themes are registered next to their plain counterparts, taxcalc2 and
    // taxcalc2_exp, as distinct ids.
    addDomainFragment(resourcePath, modelId("taxcalc2-cantonversion"));
    addDomainFragment(resourcePath, modelId("taxcalc2_exp-cantonversion"));
    addDomainFragment(resourcePath, modelId("grossup"));
    // "expendituretaxation" and "expendituretaxation_light" are separate ids, and the "_light" one
    // is added as well as the full one, not instead of it.
    addDomainFragment(resourcePath, modelId("expendituretaxation"));
    addDomainFragment(resourcePath, modelId("expendituretaxation_light"));
    addDomainFragment(resourcePath, modelId("licensefees"));
    // The theme "fabi" is used exactly as written. modelId neither expands it nor changes its
    // case, so the id is "com.beltavia.ch.np.fabi".
    addDomainFragment(resourcePath, modelId("fabi"));
    addDomainFragment(resourcePath, modelId("insurancefeereduction"));
    // "taxcharging_base" and "taxcharging" are two separate ids, with the base one listed first.
    addDomainFragment(resourcePath, modelId("taxcharging_base"));
    addDomainFragment(resourcePath, modelId("taxcharging"));
    // "taxstatement" is a domain theme. The four procTaxStatement processors are registered in
    // initProcessors under keys of their own, which do not depend on this id.
    addDomainFragment(resourcePath, modelId("taxstatement"));
    // The "jobexpenses-deprecated" theme is added alongside "jobexpenses", not in place of it.
    addDomainFragment(resourcePath, modelId("jobexpenses-deprecated"));
  }

  /**
   * Registers the functions that domain model expressions can call, each as a name mapped to its
   * implementing class. The keys are grouped loosely by area: social deductions, tax period and
   * municipality helpers, health, job expenses, securities, and social security rates.
   */
  @Override
  protected void initExternalFunctions() {

    // Keys in this group are string literals, so each key and its class name can diverge.
    addExternalFunction("personSupportDeduction", FuncPersonSupportDeduction.class);
    // Only Class objects are passed to the registry, so this method creates no Func instances
    // itself. The key and the class are the two halves of each entry.
    addExternalFunction("personSupportAssetDeduction", FuncPersonSupportAssetDeduction.class);
    // Person support uses three keys, a deduction, an asset deduction and a count, each mapped to
    // its own class. No key here is built from another.
    addExternalFunction("personSupportCount", FuncPersonSupportCount.class);
    addExternalFunction("personInCareCount", FuncPersonInCareCount.class);
    addExternalFunction("personInCareDeduction", FuncPersonInCareDeduction.class);
    // Each literal key is written by hand to match the class name without "Func", with the first
    // letter lowered, so FuncChildDeduction pairs with "childDeduction". The few keys that break
    // this pattern are flagged where they occur.
    addExternalFunction("childDeduction", FuncChildDeduction.class);
    addExternalFunction("childCount", FuncChildCount.class);
    addExternalFunction("childCareHomeCount", FuncChildCareHomeCount.class);
    // parentsTaxReduction sits inside the child group only by position. Its class comes from the
    // socialdeduction package, like its neighbours.
    addExternalFunction("parentsTaxReduction", FuncParentsTaxReduction.class);
    addExternalFunction("childCareDeduction", FuncChildCareDeduction.class);
    // The three child care keys, plain, External and Home, are separate registrations, so an
    // expression can reach any one of them directly by its own key.
    addExternalFunction("childCareExternalDeduction", FuncChildCareExternalDeduction.class);
    addExternalFunction("childCareHomeDeduction", FuncChildCareHomeDeduction.class);
    addExternalFunction("childSupportDeduction", FuncChildSupportDeduction.class);
    addExternalFunction("childSupportCount", FuncChildSupportCount.class);
    addExternalFunction("childSupportAssetDeduction", FuncChildSupportAssetDeduction.class);
    // The key does not match the class name here, since the class has an extra "Child". The string
    // passed in, not the class, is the name that is registered.
    addExternalFunction("educationCostDeduction", FuncChildEducationCostDeduction.class);
    addExternalFunction("childAssetDeduction", FuncChildAssetDeduction.class);
    // The insurance block has eight keys: the deduction, two counts, and five keys that share the
    // insuranceMaxDeduction prefix but map to distinct classes.
    addExternalFunction("insuranceDeduction", FuncInsuranceDeduction.class);
    addExternalFunction("insuranceDeductionChildrenCount", FuncInsuranceDeductionChildrenCount.class);
    addExternalFunction("insuranceDeductionSupportedPersonsCount", FuncInsuranceDeductionSupportedPersonsCount.class);
    addExternalFunction("insuranceMaxDeduction", FuncInsuranceMaxDeduction.class);
    addExternalFunction("insuranceMaxDeductionBasic", FuncInsuranceMaxDeductionBasic.class);
    addExternalFunction("insuranceMaxDeductionChildren", FuncInsuranceMaxDeductionChildren.class);
    addExternalFunction("insuranceMaxDeductionChildrenSupport", FuncInsuranceMaxDeductionChildrenSupport.class);
    addExternalFunction("insuranceMaxDeductionPersonSupport", FuncInsuranceMaxDeductionPersonSupport.class);
    addExternalFunction("dualIncomeDeduction", FuncDualIncomeDeduction.class);
    // assetDeduction and incomeDeduction are the generic keys. The couple, single and
    // single-parent variants that follow each have their own key and class.
    addExternalFunction("assetDeduction", FuncAssetDeduction.class);
    addExternalFunction("incomeDeduction", FuncIncomeDeduction.class);
    addExternalFunction("basicIncomeDeduction", FuncBasicIncomeDeduction.class);
    addExternalFunction("coupleSingleParentIncomeDeduction", FuncCoupleSingleParentIncomeDeduction.class);
    addExternalFunction("singleIncomeDeduction", FuncSingleIncomeDeduction.class);
    addExternalFunction("coupleSingleParentAssetDeduction", FuncCoupleSingleParentAssetDeduction.class);
    addExternalFunction("coupleAssetDeduction", FuncCoupleAssetDeduction.class);
    addExternalFunction("coupleIncomeDeduction", FuncCoupleIncomeDeduction.class);
    addExternalFunction("singleParentAssetDeduction", FuncSingleParentAssetDeduction.class);
    addExternalFunction("singleAssetDeduction", FuncSingleAssetDeduction.class);
    // pillar3aMaxDeduction and pillar3aLocalMax are independent keys. As with every literal key
    // here, spelling and case must match exactly, because the compiler never checks a string.
    addExternalFunction("pillar3aMaxDeduction", FuncPillar3aMaxDeduction.class);
    addExternalFunction("pillar3aLocalMax", FuncPillar3aLocalMax.class);
    addExternalFunction("fireserviceIncomeDeduction", FuncFireserviceIncomeDeduction.class);
    addExternalFunction("costsOfLivingDeduction", FuncCostsOfLivingDeduction.class);

    // Helpers for tax period, municipality, rounding and donation limits. Their keys are literals,
    // like those in the group above.
    addExternalFunction("repartitionRate", FuncRepartitionRate.class);
    addExternalFunction("reverseRepartitionRate", FuncReverseRepartitionRate.class);
    // Four day-count keys follow. "activeWorkdays" and "workDaysInYear" use different casing for
    // the same word, copied from their class names, and each must be matched exactly as written.
    addExternalFunction("activeWorkdays", FuncActiveWorkdays.class);
    addExternalFunction("workDaysInYear", FuncWorkDaysInYear.class);
    addExternalFunction("taxDaysInYear", FuncTaxDaysInYear.class);
    addExternalFunction("taxDays", FuncTaxDays.class);
    // The three expandToYear keys share a prefix but map to three classes. The full registered
    // string, not the prefix, decides which class an expression reaches.
    addExternalFunction("expandToYear", FuncExpandToYear.class);
    addExternalFunction("expandToYearMonthly", FuncExpandToYearMonthly.class);
    addExternalFunction("expandToYearMonthlyFirstCounts", FuncExpandToYearMonthlyFirstCounts.class);
    addExternalFunction("reduceToTaxPeriod", FuncReduceToTaxPeriod.class);
    addExternalFunction("dateInsideTaxPeriod", FuncDateInsideTaxPeriod.class);
    // The two rounding keys map to separate classes, so changing one registration leaves the other
    // rounding function unchanged.
    addExternalFunction("roundTaxableIncome", FuncRoundTaxableIncome.class);
    addExternalFunction("roundRateDeterminingIncome", FuncRoundRateDeterminingIncome.class);
    // notionalEquityCapitalInterestRate comes from the capital subpackage and
    // privateDebtInterestsDeduction from debts, yet both are listed in this mostly root-package
    // group.
    addExternalFunction("notionalEquityCapitalInterestRate", FuncNotionalEquityCapitalInterestRate.class);
    addExternalFunction("privateDebtInterestsDeduction", FuncPrivateDebtInterestsDeduction.class);
    addExternalFunction("minNetIncomeBVG", FuncMinNetIncomeBVG.class);
    // politicalDonations and maxPoliticalDonations are two separate keys. The cap key puts "max"
    // first, while the charity cap below ends in "MaxDeduction", so the two caps follow different
    // naming orders.
    addExternalFunction("politicalDonations", FuncPoliticalDonations.class);
    addExternalFunction("maxPoliticalDonations", FuncMaxPoliticalDonations.class);
    // taxMunicipality and taxMunicipalityPrRegion are separate keys. The "Pr" part is copied
    // unchanged from the class name.
    addExternalFunction("taxMunicipality", FuncTaxMunicipality.class);
    addExternalFunction("taxMunicipalityPrRegion", FuncTaxMunicipalityPrRegion.class);
    addExternalFunction("churchMunicipalityNameById", FuncChurchMunicipalityNameById.class);
    addExternalFunction("schoolMunicipalityNameById", FuncSchoolMunicipalityNameById.class);
    // cantonOrAuCode keeps the mixed case of FuncCantonOrAuCode, with only the first letter
    // lowered.
    addExternalFunction("cantonOrAuCode", FuncCantonOrAuCode.class);
    addExternalFunction("maxAnnualSalaryAHV", FuncMaxAnnualSalaryAHV.class);
    addExternalFunction("maxPension3aAsset", FuncMaxPension3aAsset.class);
    addExternalFunction("taxExemptCouple", FuncTaxExemptCouple.class);
    addExternalFunction("charityDonations", FuncCharityDonations.class);
    addExternalFunction("charityDonationsMaxDeduction", FuncCharityDonationsMaxDeduction.class);
    // The health keys come from the health subpackage. Each Regular variant is a key of its own
    // beside its plain form, so diseaseAndAccidentDeduction and diseaseAndAccidentDeductionRegular
    // can be called independently.
    addExternalFunction("diseaseAndAccidentDeduction", FuncDiseaseAndAccidentDeduction.class);
    addExternalFunction("diseaseAndAccidentDeductionRegular", FuncDiseaseAndAccidentDeductionRegular.class);
    addExternalFunction("diseaseAndAccidentRetention", FuncDiseaseAndAccidentRetention.class);
    addExternalFunction("diseaseAndAccidentRetentionRegular", FuncDiseaseAndAccidentRetentionRegular.class);
    addExternalFunction("handicapDeduction", FuncHandicapDeduction.class);
    addExternalFunction("healthDeduction", FuncHealthDeduction.class);

    // From here on, each key is taken from the class's own NAME constant instead of a literal.
    // Renaming such a key therefore means editing the constant in that class, and nothing in this
    // file.
    addExternalFunction(FuncJobTransport.NAME, FuncJobTransport.class);
    // The key string itself does not appear in this file, so read the class's NAME field to learn
    // the name an expression must use. Because NAME is referenced as a static member, removing or
    // renaming that field breaks compilation here, which a literal key would not.
    addExternalFunction(FuncJobTransportBike.NAME, FuncJobTransportBike.class);
    addExternalFunction(FuncJobTransportBikeLimit.NAME, FuncJobTransportBikeLimit.class);
    // Car and Motorbike each have a Price class next to them, while Bike has a Limit class. These
    // pairings exist only in the names, and each class is registered separately.
    addExternalFunction(FuncJobTransportCar.NAME, FuncJobTransportCar.class);
    addExternalFunction(FuncJobTransportCarPrice.NAME, FuncJobTransportCarPrice.class);
    addExternalFunction(FuncJobTransportMotorbike.NAME, FuncJobTransportMotorbike.class);
    addExternalFunction(FuncJobTransportMotorbikePrice.NAME, FuncJobTransportMotorbikePrice.class);
    // MotorVehicle and its Limit are separated by the PublicEffective entry. Each key is paired
    // with its class by the two arguments of the call, not by its position in the list.
    addExternalFunction(FuncJobTransportMotorVehicle.NAME, FuncJobTransportMotorVehicle.class);
    addExternalFunction(FuncJobTransportPublicEffective.NAME, FuncJobTransportPublicEffective.class);
    addExternalFunction(FuncJobTransportMotorVehicleLimit.NAME, FuncJobTransportMotorVehicleLimit.class);
    // FuncJobTransportLimit has no vehicle word in its name and is registered apart from the
    // vehicle-specific Limit classes above.
    addExternalFunction(FuncJobTransportLimit.NAME, FuncJobTransportLimit.class);
    // Catering classes come in sets of three, the function plus a Limit and a Rate, for Subsidized
    // and for Unsubsidized. The Shift and WeekdayStay blocks below repeat this shape.
    addExternalFunction(FuncJobCateringSubsidized.NAME, FuncJobCateringSubsidized.class);
    addExternalFunction(FuncJobCateringSubsidizedLimit.NAME, FuncJobCateringSubsidizedLimit.class);
    addExternalFunction(FuncJobCateringSubsidizedRate.NAME, FuncJobCateringSubsidizedRate.class);
    addExternalFunction(FuncJobCateringUnsubsidized.NAME, FuncJobCateringUnsubsidized.class);
    addExternalFunction(FuncJobCateringUnsubsidizedLimit.NAME, FuncJobCateringUnsubsidizedLimit.class);
    addExternalFunction(FuncJobCateringUnsubsidizedRate.NAME, FuncJobCateringUnsubsidizedRate.class);
    addExternalFunction(FuncJobShiftCateringSubsidized.NAME, FuncJobShiftCateringSubsidized.class);
    addExternalFunction(FuncJobShiftCateringSubsidizedLimit.NAME, FuncJobShiftCateringSubsidizedLimit.class);
    addExternalFunction(FuncJobShiftCateringSubsidizedRate.NAME, FuncJobShiftCateringSubsidizedRate.class);
    addExternalFunction(FuncJobShiftCateringUnsubsidized.NAME, FuncJobShiftCateringUnsubsidized.class);
    addExternalFunction(FuncJobShiftCateringUnsubsidizedLimit.NAME, FuncJobShiftCateringUnsubsidizedLimit.class);
    addExternalFunction(FuncJobShiftCateringUnsubsidizedRate.NAME, FuncJobShiftCateringUnsubsidizedRate.class);
    // FuncJobCatering and FuncJobCateringLimit follow the subsidized and unsubsidized sets. No
    // Rate class is registered for plain catering.
    addExternalFunction(FuncJobCatering.NAME, FuncJobCatering.class);
    addExternalFunction(FuncJobCateringLimit.NAME, FuncJobCateringLimit.class);
    addExternalFunction(FuncJobWeekdayStayCateringSubsidized.NAME, FuncJobWeekdayStayCateringSubsidized.class);
    addExternalFunction(FuncJobWeekdayStayCateringSubsidizedLimit.NAME, FuncJobWeekdayStayCateringSubsidizedLimit.class);
    addExternalFunction(FuncJobWeekdayStayCateringSubsidizedRate.NAME, FuncJobWeekdayStayCateringSubsidizedRate.class);
    addExternalFunction(FuncJobWeekdayStayCateringUnsubsidized.NAME, FuncJobWeekdayStayCateringUnsubsidized.class);
    addExternalFunction(FuncJobWeekdayStayCateringUnsubsidizedLimit.NAME, FuncJobWeekdayStayCateringUnsubsidizedLimit.class);
    addExternalFunction(FuncJobWeekdayStayCateringUnsubsidizedRate.NAME, FuncJobWeekdayStayCateringUnsubsidizedRate.class);
    // The Dinner set has the same three-part shape as the Subsidized and Unsubsidized sets. That
    // gives nine WeekdayStay catering keys before the plain FuncJobWeekdayStayCatering.
    addExternalFunction(FuncJobWeekdayStayCateringDinner.NAME, FuncJobWeekdayStayCateringDinner.class);
    addExternalFunction(FuncJobWeekdayStayCateringDinnerLimit.NAME, FuncJobWeekdayStayCateringDinnerLimit.class);
    addExternalFunction(FuncJobWeekdayStayCateringDinnerRate.NAME, FuncJobWeekdayStayCateringDinnerRate.class);
    addExternalFunction(FuncJobWeekdayStayCatering.NAME, FuncJobWeekdayStayCatering.class);
    // Accommodation and Transport carry the Effective suffix, while the weekday stay catering
    // classes do not. Each is still its own key.
    addExternalFunction(FuncJobWeekdayStayAccommodationEffective.NAME, FuncJobWeekdayStayAccommodationEffective.class);
    addExternalFunction(FuncJobWeekdayStayTransportEffective.NAME, FuncJobWeekdayStayTransportEffective.class);
    // FuncJobWeekdayStay and its Limit close the weekday stay block, after all the other
    // WeekdayStay classes.
    addExternalFunction(FuncJobWeekdayStay.NAME, FuncJobWeekdayStay.class);
    addExternalFunction(FuncJobWeekdayStayLimit.NAME, FuncJobWeekdayStayLimit.class);

    // Each deduction is registered in three forms: Flat, Effective, and the plain one. Every form
    // gets its own key, so each can be called by its own name.
    addExternalFunction(FuncJobFurtherDeductionFlat.NAME, FuncJobFurtherDeductionFlat.class);
    addExternalFunction(FuncJobFurtherDeductionEffective.NAME, FuncJobFurtherDeductionEffective.class);
    addExternalFunction(FuncJobFurtherDeduction.NAME, FuncJobFurtherDeduction.class);
    addExternalFunction(FuncJobQualificationDeductionFlat.NAME, FuncJobQualificationDeductionFlat.class);
    addExternalFunction(FuncJobQualificationDeductionEffective.NAME, FuncJobQualificationDeductionEffective.class);
    addExternalFunction(FuncJobQualificationDeduction.NAME, FuncJobQualificationDeduction.class);
    // FuncJobQualificationLimit is a fourth qualification entry that sits outside the Flat,
    // Effective and plain pattern.
    addExternalFunction(FuncJobQualificationLimit.NAME, FuncJobQualificationLimit.class);
    addExternalFunction(FuncJobSidelineDeductionFlat.NAME, FuncJobSidelineDeductionFlat.class);
    addExternalFunction(FuncJobSidelineDeductionEffective.NAME, FuncJobSidelineDeductionEffective.class);
    addExternalFunction(FuncJobSidelineDeduction.NAME, FuncJobSidelineDeduction.class);
    addExternalFunction(FuncJobReentryDeductionFlat.NAME, FuncJobReentryDeductionFlat.class);
    addExternalFunction(FuncJobReentryDeductionEffective.NAME, FuncJobReentryDeductionEffective.class);
    addExternalFunction(FuncJobReentryDeduction.NAME, FuncJobReentryDeduction.class);
    addExternalFunction(FuncJobAssociationFeeDeductionFlat.NAME, FuncJobAssociationFeeDeductionFlat.class);
    addExternalFunction(FuncJobAssociationFeeDeductionEffective.NAME, FuncJobAssociationFeeDeductionEffective.class);
    addExternalFunction(FuncJobAssociationFeeDeduction.NAME, FuncJobAssociationFeeDeduction.class);
    // FuncJobLumpSumExpensesFlat has only a Flat form in this list, with no Effective or plain
    // partner.
    addExternalFunction(FuncJobLumpSumExpensesFlat.NAME, FuncJobLumpSumExpensesFlat.class);

    // Administration cost flat rate helpers for securities.
    addExternalFunction("hasAdministrationCostFlatRateDeduction", FuncHasAdministrationCostFlatRateDeduction.class);
    // The key uses the short form "adminCost", while the class is named AdministrationCost. The
    // "2" variant below is a separate key, so both remain registered side by side.
    addExternalFunction("adminCostFlatRateDeduction", FuncAdministrationCostFlatRateDeduction.class);
    addExternalFunction("adminCostFlatRateDeduction2", FuncAdministrationCostFlatRateDeduction2.class);
    // administrationCostTaxValueFlatBase spells out "administrationCost" in its key, unlike the
    // two adminCost keys just above it.
    addExternalFunction("administrationCostTaxValueFlatBase", FuncAdministrationCostTaxValueFlatBase.class);

    // Security balance and dates, lottery income, and qualified revenue functions.
    // qualifiedGrossRevenueBusiness and its "2" variant are two separate keys.
    addExternalFunction("securityBalanceOnDate", FuncSecurityBalanceOnDate.class);
    // Balance, addition and divestiture each map to a separate class from the security subpackage.
    // Their keys follow the usual lowered-class-name pattern.
    addExternalFunction("securityAdditionDate", FuncSecurityAdditionDate.class);
    addExternalFunction("securityDivestitureDate", FuncSecurityDivestitureDate.class);
    // The lottery keys use mixed forms: a costs flat deduction, a declared income, and below, the
    // get-prefixed gain key. Each string must be matched exactly as written.
    addExternalFunction("lotteryIncomeCostsFlatDeduction", FuncLotteryIncomeCostsFlatDeduction.class);
    addExternalFunction("declaredTaxFreeLotteryIncome", FuncDeclaredTaxFreeLotteryIncome.class);
    // Here the key carries a "get" prefix that the class name lacks.
    addExternalFunction("getTaxFreeLotteryGain", FuncTaxFreeLotteryGain.class);
    // extractValor keeps the spelling of FuncExtractValor, with only the first letter lowered.
    addExternalFunction("extractValor", FuncExtractValor.class);
    // Private and business qualified revenue deductions are separate keys. So are the business
    // gross revenue keys and the private gross asset key.
    addExternalFunction("qualifiedRevenuePrivateDeduction", FuncQualifiedRevenuePrivateDeduction.class);
    addExternalFunction("qualifiedRevenueBusinessDeduction", FuncQualifiedRevenueBusinessDeduction.class);
    addExternalFunction("qualifiedGrossRevenueBusiness", FuncQualifiedGrossRevenueBusiness.class);
    addExternalFunction("qualifiedGrossRevenueBusiness2", FuncQualifiedGrossRevenueBusiness2.class);
    addExternalFunction("qualifiedGrossAssetPrivate", FuncQualifiedGrossAssetPrivate.class);
    // mtBondTaxValuePercent starts with the lowercase "mt" that follows "Func" in the class name.
    addExternalFunction("mtBondTaxValuePercent", FuncMtBondTaxValuePercent.class);
    
    // depreciatedCarValue comes from the capital subpackage and agriculturalBenefitInKind from
    // agriculture. These two stand outside any labelled group but are registered through the same
    // call.
    addExternalFunction("depreciatedCarValue", FuncDepreciatedCarValue.class);
    addExternalFunction("agriculturalBenefitInKind", FuncAgriculturalBenefitInKind.class);
    
    // Social security contribution rates and limits, plus monthsMajor from the children package.
    addExternalFunction("contributionRateAHVIVEOMSV", FuncContributionRateAHVIVEOMSV.class);
    // The ALV1 and ALV2 rates are separate keys, and only ALV1 has a maximum gross income key in
    // this list.
    addExternalFunction("contributionRateALV1", FuncContributionRateALV1.class);
    addExternalFunction("contributionRateALV2", FuncContributionRateALV2.class);
    addExternalFunction("maxContributionGrossIncomeALV1", FuncMaxContributionGrossIncomeALV1.class);
    addExternalFunction("monthsMajor", FuncMonthsMajor.class);
  }

  /**
   * Registers processors by key. The key string is the registered name, so renaming a class leaves
   * its key unchanged.
   */
  @Override
  protected void initProcessors() {
    // Processors are registered by key, as external functions are. Most keys are the class name
    // without its "Proc" prefix and with the first letter lowered, but the mapping is not uniform.
    addProcessor("lookupAndSynchronize", ProcLookupAndSynchronize.class);
    // OneWaySynchronizer has no Proc prefix, so its key is just the class name with the first
    // letter lowered.
    addProcessor("oneWaySynchronizer", OneWaySynchronizer.class);
    // clearOverride and conditionalClearOverride are independent registrations. The conditional
    // class is a separate entry, not a setting of the plain one.
    addProcessor("clearOverride", ProcClearOverride.class);
    addProcessor("conditionalClearOverride", ProcConditionalClearOverride.class);
    // The key drops the "Processor" suffix of the class name. prepareSecurityForRecalc below does
    // the same.
    addProcessor("groupOverride", GroupOverrideProcessor.class);
    // "override" maps to OverrideProcessor. It and "groupOverride" are two keys for two classes.
    addProcessor("override", OverrideProcessor.class);
    // SecurityInventorySynchronizer and the two TwoWay synchronizers also lack the Proc prefix.
    // Their keys are the class names with a lowered first letter.
    addProcessor("securityInventorySynchronizer", SecurityInventorySynchronizer.class);
    addProcessor("twoWayDecimalToStrSynchronizer", TwoWayDecimalToStrSynchronizer.class);
    addProcessor("twoWayDateToStrSynchronizer", TwoWayDateToStrSynchronizer.class);
    addProcessor("prepareSecurityForRecalc", PrepareSecurityForRecalcProcessor.class);
    // securityArraySorter and securityDetailInitializer follow the common rule of dropping "Proc"
    // and lowering the next letter.
    addProcessor("securityArraySorter", ProcSecurityArraySorter.class);
    addProcessor("securityDetailInitializer", ProcSecurityDetailInitializer.class);
    addProcessor("taxMunicipalityAddress", ProcTaxMunicipalityAddress.class);
    addProcessor("partialTaxPeriod", ProcPartialTaxPeriod.class);
    // taxRepartition, commonRepartitionObjects and multiTaxRepartition are three separate keys,
    // each tied to its own class from the processor subpackage.
    addProcessor("taxRepartition", ProcTaxRepartition.class);
    // The three uncoveredInterest keys, Input, Output and Repartition, map to three classes and
    // are listed in that order.
    addProcessor("uncoveredInterestInput", ProcUncoveredInterestInput.class);
    addProcessor("uncoveredInterestOutput", ProcUncoveredInterestOutput.class);
    addProcessor("uncoveredInterestRepartition", ProcUncoveredInterestRepartition.class);
    addProcessor("cantonalLossCompensation", ProcCantonalLossCompensation.class);
    addProcessor("alimonyChildChanger", ProcAlimonyChildChanger.class);
    addProcessor("primaryUuidChooser", ProcPrimaryUuidChooser.class);
    // taxCalc and taxCalcSimple map to separate classes, so registering one does not register the
    // other.
    addProcessor("taxCalc", ProcTaxCalc.class);
    addProcessor("taxCalcSimple", ProcTaxCalcSimple.class);
    addProcessor("commonRepartitionObjects", ProcCommonRepartitionObjects.class);
    addProcessor("multiTaxRepartition", ProcMultiTaxRepartition.class);
    addProcessor("filteredTotal", ProcFilteredTotal.class);
    addProcessor("relativeDistribution", ProcRelativeDistribution.class);
    addProcessor("mutualRelease", ProcMutualRelease.class);
    // recursionController and grossupRecursionController are distinct keys. "grossup" stays
    // lowercase in the key, matching ProcGrossupRecursionController.
    addProcessor("recursionController", ProcRecursionController.class);
    addProcessor("grossupRecursionController", ProcGrossupRecursionController.class);
    // Both array synchronizer keys keep the full class name minus "Proc", even the long
    // ProcConditionalOneWayArrayEntitySynchronizer.
    addProcessor("oneWayArraySizeSynchronizer", ProcOneWayArraySizeSynchronizer.class);
    addProcessor("conditionalOneWayArrayEntitySynchronizer", ProcConditionalOneWayArrayEntitySynchronizer.class);
    // activityTaxDays and activityTaxDaysOnePeriod are two keys for two classes. The OnePeriod
    // class is its own registration, not an option of the first.
    addProcessor("activityTaxDays", ProcActivityTaxDays.class);
    addProcessor("activityTaxDaysOnePeriod", ProcActivityTaxDaysOnePeriod.class);
    // Unlike the other processor keys, these four keep the "proc" prefix of the class name inside
    // the key string.
    addProcessor("procTaxStatementAssetManagementCost", ProcTaxStatementAssetManagementCost.class);
    addProcessor("procTaxStatementLiabilities", ProcTaxStatementLiabilities.class);
    addProcessor("procTaxStatementSecurities", ProcTaxStatementSecurities.class);
    addProcessor("procTaxStatementCashAndNobleMetal", ProcTaxStatementCashAndNobleMetal.class);

    // fractionSum and synchronizeTwoArrays are set apart from the list above, but are registered
    // through the same call.
    addProcessor("fractionSum", ProcFractionSum.class);

    // synchronizeTwoArrays, registered last, follows the usual rule: ProcSynchronizeTwoArrays
    // without "Proc" and with the first letter lowered.
    addProcessor("synchronizeTwoArrays", ProcSynchronizeTwoArrays.class);
  }

  /**
   * Registers consistency fragments, which are kept apart from the domain fragments.
   */
  @Override
  protected void initConsistencyFragments() {
    // Consistency fragments come from their own resource directory, separate from the domain model
    // directory used in initDomainFragments. Only the personaldata theme has one here.
    String resourcePath = "/com/beltavia/app/EG/consistency";
    // Built through modelId, so this id is the same "com.beltavia.ch.np.personaldata" as the domain
    // fragment registered in initDomainFragments. The two stay paired only while both go through
    // the same modelId.
    addConsistencyFragment(resourcePath, modelId("personaldata"));
  }

  /**
   * Builds a fragment or consistency id by appending the theme to the fixed "com.beltavia.ch.np."
   * prefix. The theme is used unchanged, so hyphens and underscores stay in the id. For example,
   * "asset" gives "com.beltavia.ch.np.asset" and "taxcalc2_exp-cantonversion" gives
   * "com.beltavia.ch.np.taxcalc2_exp-cantonversion". Java string concatenation turns a null theme into
   * "com.beltavia.ch.np.null" rather than throwing. Because this method is protected, a subclass can
   * move all themed ids to another namespace by overriding it.
   */
  protected String modelId(String theme) {
    // Plain concatenation, repeated on each call with no check on the theme.
    // "selfemployed_accounting2" gives "com.beltavia.ch.np.selfemployed_accounting2", and a theme
    // with a leading space would carry that space into the id.
    return "com.beltavia.ch.np." + theme;
  }

}
