/*
 * Registers the social deduction calculation services for one tax registry and picks each
 * implementation by the module type stored in the registry id. registerTaxCalcServices hands off
 * to registerSocialDeductionServices. That method reads the module type and year from the id and
 * switches to one register method per canton. For most CH_* types it instead runs the generic CH
 * set, optionally followed by a method that registers one interface again. Each register method
 * builds its own config from the registry's tax data provider and that year, constructs every
 * service with the registry and that config, initialises it through initService and adds it under
 * its interface class. The factory's only field is its logger. Order matters only where an
 * interface is registered twice: the CH_* follow-up methods, and the second basic deduction in
 * registerServicesVD.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.UtcServiceTopic;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigTI;
import com.beltavia.utc.calc.socialdeduction.api.IUtcBasicDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildEducationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcCostsOfLivingDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDonationDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcDualIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcFamilyIncomeService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcFireserviceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcHealthDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInsuranceDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcModestIncomeDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcParentsTaxReductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonInCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPersonSupportDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcPillar3aDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSingleParentFamilyDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSocialSecurityService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigAG;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigAI;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigBE;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigGL;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigGR;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigLU;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigNW;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigOW;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigSZ;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigTG;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigVS;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_AG;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_AI;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_AR;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_BE;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_BL;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_BS;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_CH;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_FR;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_GE;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_GL;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_GR;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_JU;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_LU;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_NE;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_NW;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_OW;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_SG;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_SH;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_SO;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_SZ;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_TG;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_TI;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_UR;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_VD;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_VS;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_ZG;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_ZH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_BE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_GE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_GL;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_GR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_JU;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_OW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_SO;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_SZ;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_VD;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCBasicDeduction_ZG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_AG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_AR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_BL;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_BS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_GE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_GL;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_LU;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_NE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_NW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_OW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_SG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_SO;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_SZ;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_TG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_TI;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_UR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_VS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildCareDeduction_ZG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_AG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_AI;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_AR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_BE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_BL;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_BS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_FR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_GE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_GL;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_GR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_JU;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_LU;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_NE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_NW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_OW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_SG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_SH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_SO;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_SZ;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_TG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_TI;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_UR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_VD;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_VS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_ZG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildDeduction_ZH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_AI;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_AR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_BE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_JU;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_OW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_SG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_TI;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_UR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildEducationDeduction_VS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_Empty;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_FR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_GE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_SO;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_TG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_TI;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_ZG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCChildSupportDeduction_ZH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCCostOfLivingDeduction_VD;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDonationDeductionDefaultImpl;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_AG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_Add;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_BE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_BS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_Default;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_FR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_GR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_LU;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_NE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_NW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_SG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_SO;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCDualIncomeDeduction_VD;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCFamilyIncome_VD;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCFireserviceDeduction;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCHealthDeductionDefaultImpl;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCHealthDeductionDefaultImpl_ZH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_BE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_BE_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_BL;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_BS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_FR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_NE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_TG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_UR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_VD;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_VD_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCInsuranceDeduction_ZH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCModestIncomeDeduction_BE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCModestIncomeDeduction_OW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCModestIncomeDeduction_VD;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCParentsTaxReduction_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCParentsTaxReduction_VS;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCParentsTaxReduction_ZH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonInCareDeduction_NW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonInCareDeduction_SO;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonSupportDeduction_CH;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonSupportDeduction_Empty;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonSupportDeduction_FR;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonSupportDeduction_GE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonSupportDeduction_NE;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonSupportDeduction_TG;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPersonSupportDeduction_TI;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPillar3aDeduction;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCPillar3aDeduction_NW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCSingleParentFamilyDeduction_OW;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCSingleParentFamilyDeduction_SZ;
import com.beltavia.utc.calc.socialdeduction.domainimpl.UTCSocialSecurityDefaultImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory für die Social deductions (Abzüge)
 */
public class SocialDeductionFactory implements TaxCalcServiceFactory {
  /**
   * Only the default branch of the module type switch writes to this logger; every other path
   * finishes without logging.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(SocialDeductionFactory.class);

  /**
   * This is a fixed value. The configs built below take their year from the registry id instead.
   */
  @Override
  public int getTaxYear() {
    return 2020;
  }

  @Override
  public UtcServiceTopic getTopic() {
    // The same topic is returned for every module type, including any type that the switch in
    // registerSocialDeductionServices does not handle.
    return UtcServiceTopic.SocialDeduction;
  }

  /**
   * Everything registered depends on the module type of the given registry. Each call builds new
   * config and service instances, so two registries never share a service object.
   */
  @Override
  public void registerTaxCalcServices(ITaxRegistry taxRegistry, TaxCalcServiceRegistry taxCalcServiceRegistry) {
    // Nothing is checked before delegating. A null taxCalcServiceRegistry fails with a
    // NullPointerException at its first getTaxRegistryId call, before any service has been added.
    registerSocialDeductionServices(taxRegistry, taxCalcServiceRegistry);
  }

  /**
   * Registriert die Module spezifischen Services für eine ModuleType.
   */
  @SuppressWarnings("checkstyle:CyclomaticComplexity")
  private void registerSocialDeductionServices(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry taxCalcServiceRegistry) {
    // Both the module type and the year come from the registry id. This taxYear, not getTaxYear(),
    // is what every config constructor below receives, and it is also what the BL getTaxDays
    // lookup uses.
    ModuleType moduleType = taxCalcServiceRegistry.getTaxRegistryId().getModuleType();
    // This single number is passed to every register method, and each builds all of its configs
    // from it, so every service added for one registry is built for the same year.
    int taxYear = taxCalcServiceRegistry.getTaxRegistryId().getTaxYear();
    // Switching on a null enum value throws a NullPointerException in Java, so the default branch
    // is only reached for a non-null module type that no case names.
    switch (moduleType) {
      // These module types get exactly the generic CH set with no canton override. Their canton
      // part changes nothing that is registered here.
      case CH:
      case CH_AG:
      case CH_FR:
      case CH_JU:
      case CH_SH:
      case CH_TG:
      case CH_TI:
      case CH_UR:
        // For these eight case labels the registry ends up with eleven services, among them the
        // fireservice deduction, all built on one TaxConfig_CH.
        registerServicesCH(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // registerServicesCH runs first. registerServicesCH_SO then registers
      // IUtcChildCareDeductionService a second time, with UTCChildCareDeduction_SO. Keep this
      // order: swapping the two calls changes which registration for that interface comes last.
      case CH_SO:
        registerServicesCH(taxRegistry, taxCalcServiceRegistry, taxYear);
        // registerServicesCH_SO builds a second TaxConfig_CH, so the SO child care service does
        // not get the config instance that the generic services were built with.
        registerServicesCH_SO(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // As for CH_SO: the generic set comes first, then IUtcHealthDeductionService is registered
      // again with UTCHealthDeductionDefaultImpl_ZH.
      case CH_ZH:
        registerServicesCH(taxRegistry, taxCalcServiceRegistry, taxYear);
        // The ZH health class also appears in the plain ZH case. Here it is built with a
        // TaxConfig_CH instead of a TaxConfig_ZH and sits next to the generic CH set.
        registerServicesCH_ZH(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // CH_BL does not call registerServicesCH. registerServicesCH_BL registers its own complete
      // set on a config with BL day counts. A service added to registerServicesCH must also be
      // added there, or CH_BL will not get it.
      case CH_BL:
        // No follow-up step runs after this call, so every CH_BL service is built against the
        // config whose getTaxDays reads the BL day count from the tax data.
        registerServicesCH_BL(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // The generic set comes first, then IUtcInsuranceDeductionService is registered again with
      // UTCInsuranceDeduction_BE_CH.
      case CH_BE:
        registerServicesCH(taxRegistry, taxCalcServiceRegistry, taxYear);
        // Plain BE registers fourteen services on a TaxConfig_BE. CH_BE instead keeps the generic
        // CH set on a TaxConfig_CH and adds only a BE-specific insurance class on top.
        registerServicesCH_BE(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // This case is listed on its own but registers the same as the CH group above. Nothing
      // OW-specific is added for CH_OW.
      case CH_OW:
        registerServicesCH(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // The generic set comes first, then IUtcInsuranceDeductionService is registered again with
      // UTCInsuranceDeduction_VD_CH.
      case CH_VD:
        registerServicesCH(taxRegistry, taxCalcServiceRegistry, taxYear);
        // The class registered here is UTCInsuranceDeduction_VD_CH, not the
        // UTCInsuranceDeduction_VD used for plain VD, and it is built with a TaxConfig_CH rather
        // than a TaxConfig_VD.
        registerServicesCH_VD(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // From here on each module type calls exactly one canton method. The generic CH set is not
      // registered underneath.
      case AG:
        registerServicesAG(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case AI:
        registerServicesAI(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case AR:
        registerServicesAR(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case BE:
        // Compare CH_BE above: this path builds a TaxConfig_BE and fourteen BE-config services,
        // with no CH set underneath.
        registerServicesBE(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case BL:
        // Compare CH_BL above: this path builds a TaxConfig_BL and registers eight services, while
        // CH_BL stays on a TaxConfig_CH with only the day count replaced.
        registerServicesBL(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case BS:
        registerServicesBS(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case FR:
        registerServicesFR(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case GE:
        registerServicesGE(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case GL:
        registerServicesGL(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case GR:
        registerServicesGR(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case JU:
        registerServicesJU(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case LU:
        registerServicesLU(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case NE:
        registerServicesNE(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case NW:
        registerServicesNW(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case OW:
        // The OW-specific classes, such as the modest income and single parent family deductions,
        // are reached only through this case and never through CH_OW.
        registerServicesOW(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case SZ:
        registerServicesSZ(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case SG:
        registerServicesSG(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case SH:
        registerServicesSH(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case SO:
        // Plain SO builds its child care service on a TaxConfig_SO. CH_SO registers the same class
        // on a TaxConfig_CH after the generic set.
        registerServicesSO(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case TG:
        registerServicesTG(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case TI:
        registerServicesTI(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case UR:
        registerServicesUR(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case VD:
        // Plain VD registers sixteen entries on a TaxConfig_VD, including the costs of living and
        // family income services that no CH_* path adds.
        registerServicesVD(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case VS:
        registerServicesVS(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case ZG:
        registerServicesZG(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      case ZH:
        // Plain ZH builds eleven services on a TaxConfig_ZH. CH_ZH shares only the health class
        // with it.
        registerServicesZH(taxRegistry, taxCalcServiceRegistry, taxYear);
        break;
      // Reached for any module type not listed above, including a newly added canton. Only a
      // warning is logged. The Exception exists only to put a stack trace into the log and is
      // never thrown. The registry is left without any social deduction service, and the caller
      // sees no error.
      default:
        // muss angepasst werden bei einem neuen Kanton.
        LOGGER.warn("Unexpected.", new Exception("Unknown module type: " + moduleType));
    }
  }
  
  /**
   * GR has its own child, basic and dual income deductions. The remaining services are shared CH
   * implementations reading the GR config. Neither pillar 3a nor social security is registered for
   * GR.
   */
  private void registerServicesGR(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry taxCalcServiceRegistry,
      int taxYear) {
    // The config is declared as TaxConfigGR. Widening the declaration to TaxConfig only compiles
    // if every constructor below accepts a plain TaxConfig. The same holds for the other canton
    // methods whose config is declared as a canton type.
    final TaxConfigGR config = new TaxConfig_GR(taxRegistry.getTaxDataProvider(), taxYear);
    // Every one of the twenty-six canton methods registers a UTCChildDeduction class with its own
    // canton suffix, and GR follows that pattern.
    taxCalcServiceRegistry.addTaxCalcService(IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_GR(taxRegistry, config)));

    // GR keeps the shared CH child care class, as do ZH, AI, BE, SH, VD, FR and JU. The other
    // eighteen canton methods register a child care class of their own.
    taxCalcServiceRegistry.addTaxCalcService(IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));

    // The shared parents tax reduction. Only ZH and VS register their own class for this
    // interface, and GE, AR, VD and SG register none.
    taxCalcServiceRegistry.addTaxCalcService(IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));

    // Child support, person support and insurance below are the shared CH classes. Each is built
    // with this GR config rather than with a TaxConfig_CH.
    taxCalcServiceRegistry.addTaxCalcService(IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));

    taxCalcServiceRegistry.addTaxCalcService(IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));

    taxCalcServiceRegistry.addTaxCalcService(IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));

    // GR is one of ten canton methods that register a basic deduction class with their own suffix.
    // The others are GE, GL, BE, OW, SO, SZ, JU, ZG and VD.
    taxCalcServiceRegistry.addTaxCalcService(IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_GR(taxRegistry, config)));

    taxCalcServiceRegistry.addTaxCalcService(IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    // GR uses its own dual income class instead of UTCDualIncomeDeduction_Default, which ten other
    // canton methods share.
    taxCalcServiceRegistry.addTaxCalcService(IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_GR(taxRegistry, config)));

    // Health is the last GR registration. GR is one of nine canton methods without a pillar 3a
    // entry, together with AI, BL, BS, LU, SH, UR, TG and TI.
    taxCalcServiceRegistry.addTaxCalcService(IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
  }

  /**
   * GE has its own child, child care, child support, person support and basic deductions. No
   * parents tax reduction is registered for GE, unlike most cantons.
   */
  private void registerServicesGE(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Declared as the base TaxConfig, so every constructor below accepts that type. The same
    // TaxConfig_GE class is also built as the GE alternative in registerServicesCH.
    TaxConfig config = new TaxConfig_GE(taxRegistry.getTaxDataProvider(), taxYear);
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_GE(taxRegistry, config)));
    // One of the eighteen canton-specific child care classes. In this method it is built with the
    // GE config.
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_GE(taxRegistry, config)));
    // GE replaces both the shared child support and the shared person support with its own
    // classes. TG, TI and FR are the only other canton methods that replace both.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_GE(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_GE(taxRegistry, config)));
    // Insurance stays the shared CH class, as in fifteen other canton methods.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_GE(taxRegistry, config)));
    // UTCDualIncomeDeduction_Default is used here, as in GL, AI, AR, OW, VS, TI, SZ, ZG and JU and
    // in both CH sets.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    // Social security is registered for eleven canton methods: GE, ZH, AG, BE, BL, BS, LU, SH, VD,
    // SZ and ZG. No CH_* path registers it.
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
    
  }

  /**
   * GL has its own child, child care and basic deductions. No health or social security service is
   * registered for GL.
   */
  private void registerServicesGL(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Ten services are built on this config. GL is one of three canton methods without a health
    // service; BS and UR are the others.
    TaxConfigGL config = new TaxConfig_GL(taxRegistry.getTaxDataProvider(), taxYear);
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_GL(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_GL(taxRegistry, config)));
    // GL has its own child and child care classes but falls back to the default dual income class.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    // The basic deduction is one of the three GL-specific classes in this method.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_GL(taxRegistry, config)));
    // Donation is the last GL service. GL registers it, while AG, BL, BS, NW, SH, UR and TG have
    // no donation entry.
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
  }

  /**
   * This is the generic set for every CH_* module type except CH_BL. It registers no basic
   * deduction and no social security service. The child deduction and parents tax reduction also
   * carry alternative BE and GE configs, and child support carries a BE one.
   */
  private void registerServicesCH(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // This main config is the one passed to every constructor in the method. The BE and GE configs
    // further down only go to registerAltConfig, never to a constructor.
    TaxConfig config = new TaxConfig_CH(taxRegistry.getTaxDataProvider(), taxYear);
    // This is an anonymous subclass with an instance initializer. The registerAltConfig calls run
    // during construction, after the UTCChildDeduction_CH constructor has returned and before
    // initService is called. So the alternative configs already exist when the service is
    // initialised. The subclass reads the parameters taxRegistry and taxYear, so both must stay
    // effectively final.
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_CH(taxRegistry, config) {

          {
            // Registered under the key "BE" is a TaxConfig_BE whose childIncomeLimit is one more
            // than the plain BE value. For example, 10000.0 becomes 10001.0. Every other BE value
            // is passed through unchanged. The same adjustment is repeated for the parents tax
            // reduction below, but not for child support.
            registerAltConfig("BE", new TaxConfig_BE(
              taxRegistry.getTaxDataProvider(), taxYear) {
              // Overriding childIncomeLimit affects only this one anonymous instance. The
              // TaxConfig_BE built in registerServicesBE keeps the plain value.
              @Override
              public double childIncomeLimit() {
                // The addition is done on every call on whatever TaxConfig_BE returns, and as a
                // double it keeps fractions: 9999.5 becomes 10000.5.
                return super.childIncomeLimit() + 1.0;
              }
            });
            // The GE alternative is a plain TaxConfig_GE with no overrides.
            registerAltConfig("GE", new TaxConfig_GE(taxRegistry.getTaxDataProvider(), taxYear));
          }
        }));
    // Child care gets no alternative config, unlike the child deduction before it and the parents
    // tax reduction and child support after it.
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));

    // This registers the same "BE" and "GE" alternatives as the child deduction, but as separate
    // instances built here. The childIncomeLimit override is written out twice, so a change to one
    // copy has to be made to the other by hand.
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config) {

          {
            registerAltConfig("BE", new TaxConfig_BE(
              taxRegistry.getTaxDataProvider(), taxYear) {
              @Override
              public double childIncomeLimit() {
                return super.childIncomeLimit() + 1.0;
              }
            });
            // As in the child deduction, the GE alternative is built from the same data provider
            // and taxYear as the main config, so all three configs describe one year.
            registerAltConfig("GE", new TaxConfig_GE(taxRegistry.getTaxDataProvider(), taxYear));
          }
        }));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config) {

          {
            // Unlike the child deduction and parents tax reduction, this BE alternative keeps the
            // unmodified childIncomeLimit, and no GE alternative is registered. The three services
            // therefore see different BE income limits.
            registerAltConfig("BE", new TaxConfig_BE(taxRegistry.getTaxDataProvider(), taxYear));
          }
        }));
    // From here on the generic set registers plain shared classes without instance initializers or
    // alternative configs.
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    // CH_BE and CH_VD later register this insurance interface again with their own classes. For
    // those two module types this registration is the earlier one.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));

    // The default dual income class is the one that ten canton methods also use.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    // CH_ZH registers the health interface a second time after this one, with
    // UTCHealthDeductionDefaultImpl_ZH.
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    // Fireservice is registered only here, in registerServicesCH_BL and in registerServicesVD. No
    // other canton method adds it.
    registry.addTaxCalcService(
        IUtcFireserviceDeductionService.class,
        initService(new UTCFireserviceDeduction(taxRegistry, config)));
  }
  
  /**
   * This builds its own TaxConfig_CH instead of reusing the one from registerServicesCH. The
   * override therefore works on a separate config instance of the same type and year.
   */
  private void registerServicesCH_BE(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // A new TaxConfig_CH for the same year, not a TaxConfig_BE. The BE-specific insurance class
    // here is given CH values.
    TaxConfig config = new TaxConfig_CH(taxRegistry.getTaxDataProvider(), taxYear);
    // Because CH_BE calls this after registerServicesCH, this is the later of the two insurance
    // registrations for that module type.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_BE_CH(taxRegistry, config)));
  }
  
  /**
   * Registers only the SO child care override, so it must run after registerServicesCH.
   */
  private void registerServicesCH_SO(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // SO child care is given a TaxConfig_CH here, while plain SO hands the same class a
    // TaxConfig_SO.
    TaxConfig config = new TaxConfig_CH(taxRegistry.getTaxDataProvider(), taxYear);
    // Only the child care interface is registered. The other ten CH_SO entries are the ones left
    // by registerServicesCH.
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_SO(taxRegistry, config)));
  }
  
  /**
   * Registers only the VD insurance override, so it must run after registerServicesCH.
   */
  private void registerServicesCH_VD(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Built like the config in the other follow-up methods: a plain TaxConfig_CH for the
    // registry's year, separate from the generic set's config.
    TaxConfig config = new TaxConfig_CH(taxRegistry.getTaxDataProvider(), taxYear);
    
    // This is the only interface touched for CH_VD here. Every other CH_VD entry is the one added
    // by registerServicesCH.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_VD_CH(taxRegistry, config)));
  }
  
  /**
   * Registers only the ZH health override, so it must run after registerServicesCH.
   */
  private void registerServicesCH_ZH(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // The ZH health class receives CH values here, whereas plain ZH builds it with a TaxConfig_ZH.
    TaxConfig config = new TaxConfig_CH(taxRegistry.getTaxDataProvider(), taxYear);

    // CH_ZH calls this after registerServicesCH, so this health registration is the later of the
    // two for that module type.
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl_ZH(taxRegistry, config)));
  }

  /**
   * This is the complete CH set for CH_BL, with the same interfaces and implementations as
   * registerServicesCH. There are two differences. Every service shares the config below with its
   * BL day count. The child deduction, parents tax reduction and child support get no alternative
   * BE or GE configs.
   */
  private void registerServicesCH_BL(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // BL hat eine Spezialweise bei TageimJahr
    TaxConfig config = new TaxConfig_CH(taxRegistry.getTaxDataProvider(), taxYear) {
      // Only getTaxDays is replaced. Without this method the CH_BL set would match the generic CH
      // set minus its alternative configs. The anonymous class reads the parameters taxRegistry
      // and taxYear, so both must stay effectively final.
      @Override
      public int getTaxDays() {
        // Only the day count is overridden. It is read from the tax data of taxYear for Module.BL
        // with Berechnungsart.NP, instead of using TaxConfig_CH's own value. The lookup runs on
        // every call; nothing is cached. All other values come from TaxConfig_CH unchanged.
        return taxRegistry.getTaxDataProvider().getTaxData(taxYear).getTageimJahr(
            Module.BL, Berechnungsart.NP);
      }
    };

    // Same implementation class as in the generic set, but built with the day-count config and
    // without an instance initializer.
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    // CH_BL ends with a single insurance registration, because no follow-up method runs after this
    // one.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    // With this line CH_BL has the same eleven interfaces as registerServicesCH, fireservice
    // included.
    registry.addTaxCalcService(
        IUtcFireserviceDeductionService.class,
        initService(new UTCFireserviceDeduction(taxRegistry, config)));
  }
  
  /**
   * Initialises a service before it reaches the registry, so every service is added already
   * initialised. The same instance comes back with its concrete type. An exception from
   * initService leaves the calling method at that point. Services earlier in that method have
   * already been added; those after it are not.
   */
  private <T extends TaxCalcService<?>> T initService(T srv) {
    // Each call site passes a newly constructed object, so no service is initialised twice through
    // this method. For the anonymous subclasses, any registerAltConfig calls have already run by
    // now.
    srv.initService();
    // Returning T rather than the bare TaxCalcService type lets the concrete service go straight
    // into addTaxCalcService next to its interface class.
    return srv;
  }

  /**
   * ZH has its own child deduction, parents tax reduction, child support, insurance and health
   * services. Dual income uses UTCDualIncomeDeduction_Add. No basic deduction is registered for
   * ZH.
   */
  private void registerServicesZH(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Declared as the base TaxConfig, as in GE, NE, BL, SO and FR. Eleven services are built on
    // this reference.
    TaxConfig config = new TaxConfig_ZH(taxRegistry.getTaxDataProvider(), taxYear);
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_ZH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));
    // UTCParentsTaxReduction_ZH is used only here. VS is the only other canton method with its own
    // parents tax class.
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_ZH(taxRegistry, config)));
    // UTCChildSupportDeduction_ZH appears only in this method.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_ZH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    // The ZH insurance class is used only here. CH_ZH keeps the shared insurance class and
    // registers the ZH health class instead.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_ZH(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    // The same health class that CH_ZH registers, here built with the ZH config.
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl_ZH(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_Add is registered only for ZH, not for CH_ZH.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Add(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
  }
  
  /**
   * NE has its own child, child care, person support, insurance and dual income services. No basic
   * deduction or social security is registered for NE.
   */
  private void registerServicesNE(
      ITaxRegistry taxRegistry, 
      TaxCalcServiceRegistry registry, 
      int taxYear) {
    // Ten services are built on this config. It is declared as the base TaxConfig, so no
    // constructor below needs a narrower config type.
    TaxConfig config = new TaxConfig_NE(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_NE(taxRegistry, config)));
    // NE is one of the eighteen canton methods with a child care class of its own.
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_NE(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    // Person support has its own class in only five canton methods: GE, NE, TG, TI and FR.
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_NE(taxRegistry, config)));
    // UTCInsuranceDeduction_NE is used only in this method.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_NE(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_NE is specific to NE, which otherwise keeps the shared classes for
    // parents tax, child support and health.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_NE(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
  }

  /**
   * AG has its own child, child care and dual income deductions. No donation or basic deduction is
   * registered for AG.
   */
  private void registerServicesAG(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Ten services are built on this config, and AG is one of the eleven canton methods that
    // register social security.
    TaxConfigAG config = new TaxConfig_AG(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_AG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_AG(taxRegistry, config)));
    // The shared parents tax reduction, child support, person support and insurance classes
    // follow, each built with the AG config.
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    // Social security is registered for AG even though AG has no donation entry.
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_AG is registered only for AG, as the last of its services.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_AG(taxRegistry, config)));
  }

  /**
   * AI has its own child and child education deductions. The basic deduction is the generic
   * UTCBasicDeduction.
   */
  private void registerServicesAI(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
    // Eleven services are built on this config. AI has neither a pillar 3a nor a social security
    // entry.
    TaxConfigAI config = new TaxConfig_AI(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_AI(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));
    // Child education is registered for nine canton methods: AI, AR, BE, OW, UR, VS, TI, SG and
    // JU. Each of them uses its own suffixed class.
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class,
        initService(new UTCChildEducationDeduction_AI(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));

    // The default dual income class, built with the AI config.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    // The generic UTCBasicDeduction, which AR, NW, LU, VD, VS, TI and SG also register.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));

  }
  
  /**
   * The config is declared with the concrete class TaxConfig_AR. No parents tax reduction is
   * registered for AR.
   */
  private void registerServicesAR(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Eleven services are built on this config. It is declared with the concrete class, so
    // constructors may take TaxConfig_AR itself.
    TaxConfig_AR config = new TaxConfig_AR(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_AR(taxRegistry, config)));
    // AR registers its own child care class and its own child education class right after it.
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_AR(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class,
        initService(new UTCChildEducationDeduction_AR(taxRegistry, config)));
    // The _Empty variants are registered for child support and person support instead of leaving
    // those interfaces without an entry. SG does the same.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_Empty(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_Empty(taxRegistry, config)));
    // Insurance is the shared CH class, following the two _Empty registrations above.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    
    // AR has a basic deduction but, unlike most cantons, no parents tax reduction.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
  }

  /**
   * BE registers fourteen services, among them its own insurance, dual income, child education,
   * basic and modest income deductions. It is the only canton method here that adds
   * IUtcModestIncomeDeductionService together with social security.
   */
  private void registerServicesBE(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Plain TaxConfig_BE, without the childIncomeLimit plus 1.0 that registerServicesCH applies to
    // two of its BE alternatives.
    TaxConfigBE config = new TaxConfig_BE(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_BE(taxRegistry, config)));
    // BE keeps the shared child support, child care, parents tax reduction and person support
    // classes, each built with the BE config.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    // UTCInsuranceDeduction_BE serves plain BE. CH_BE uses the separate
    // UTCInsuranceDeduction_BE_CH on a TaxConfig_CH.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_BE(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_BE is used only in this method.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class, 
        initService(new UTCDualIncomeDeduction_BE(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    
    // The BE child education class, one of nine child education classes registered across the
    // canton methods.
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class, 
        initService(new UTCChildEducationDeduction_BE(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    
    // BE is one of ten canton methods that register a basic deduction class with their own suffix.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_BE(taxRegistry, config)));
    
    // Modest income is registered for BE, OW and VD only, each with its own class.
    registry.addTaxCalcService(
        IUtcModestIncomeDeductionService.class,
        initService(new UTCModestIncomeDeduction_BE(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
  }
  
  /**
   * Only eight services are registered for BL: no dual income, pillar 3a, donation or basic
   * deduction.
   */
  private void registerServicesBL(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // This path uses TaxConfig_BL. In the CH_BL path the BL day count comes from the tax data
    // instead, through a replaced getTaxDays on TaxConfig_CH.
    TaxConfig config = new TaxConfig_BL(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_BL(taxRegistry, config)));
    // BL registers its own child care class, built with the BL config.
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_BL(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    // UTCInsuranceDeduction_BL is used only for BL.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_BL(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    // Social security closes the eight BL services.
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
  }
  
  /**
   * Only eight services are registered for BS: no pillar 3a, donation, health or basic deduction.
   */
  private void registerServicesBS(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Eight services are built on this config, with the same shared parents tax, child support and
    // person support classes as BL.
    TaxConfig_BS config = new TaxConfig_BS(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_BS(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_BS(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    // UTCInsuranceDeduction_BS and the dual income class at the end are both used only for BS.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_BS(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
    
    // Dual income comes last for BS, after social security. BS registers dual income although it
    // has no pillar 3a entry.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_BS(taxRegistry, config)));
  }
  
  /**
   * OW has its own child, child care, child education, modest income, single parent family and
   * basic deductions.
   */
  private void registerServicesOW(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Fourteen services are built on this config, the same count as BE. None of these OW classes
    // reach CH_OW, which takes the generic CH set.
    TaxConfigOW config = new TaxConfig_OW(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_OW(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_OW(taxRegistry, config)));
    // The OW child education class, added between child care and the shared parents tax reduction.
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class,
        initService(new UTCChildEducationDeduction_OW(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    // OW is one of the three canton methods with a modest income service; BE and VD are the
    // others.
    registry.addTaxCalcService(
        IUtcModestIncomeDeductionService.class,
        initService(new UTCModestIncomeDeduction_OW(taxRegistry, config)));

    // A single parent family deduction is registered only for OW and SZ, each with its own class.
    registry.addTaxCalcService(
        IUtcSingleParentFamilyDeductionService.class,
        initService(new UTCSingleParentFamilyDeduction_OW(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));

    // The basic deduction is the last OW service, and the class carries the OW suffix.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_OW(taxRegistry, config)));
  }
  
  /**
   * NW is the only canton here that uses UTCPillar3aDeduction_NW instead of UTCPillar3aDeduction.
   * It also registers a person in care deduction.
   */
  private void registerServicesNW(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Eleven services are built on this config. NW registers neither donation nor social security.
    TaxConfigNW config = new TaxConfig_NW(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_NW(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_NW(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    // A person in care deduction exists only for NW and SO, each with its own class.
    registry.addTaxCalcService(
        IUtcPersonInCareDeductionService.class,
        initService(new UTCPersonInCareDeduction_NW(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_NW is used only for NW.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_NW(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction_NW(taxRegistry, config)));
    
    // The generic basic deduction, built with the NW config.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));
  }

  /**
   * LU has its own child, child care and dual income deductions. No pillar 3a service is
   * registered for LU.
   */
  private void registerServicesLU(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Eleven services are built on this config. Among them, only child, child care and dual income
    // are LU-specific classes.
    TaxConfigLU config = new TaxConfig_LU(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_LU(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_LU(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    // The generic basic deduction, shared with seven other canton methods.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_LU is used only for LU and is its last registration.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_LU(taxRegistry, config)));
  }
  
  /**
   * Only eight services are registered for SH, all shared implementations except the child
   * deduction.
   */
  private void registerServicesSH(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Eight services are built on this config. SH has no donation, dual income, pillar 3a or basic
    // deduction.
    TaxConfig_SH config = new TaxConfig_SH(taxRegistry.getTaxDataProvider(), taxYear);
    
    // UTCChildDeduction_SH is the only SH-specific class. CH_SH gets the generic CH set without
    // it.
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_SH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
  }
  
  /**
   * SO has its own child, child care, child support, person in care, dual income and basic
   * deductions.
   */
  private void registerServicesSO(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Twelve services are built on this config. SO registers no social security.
    TaxConfig config = new TaxConfig_SO(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_SO(taxRegistry, config)));
    // The same SO child care class that CH_SO registers on top of the generic set, there built
    // with a TaxConfig_CH.
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_SO(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    // UTCChildSupportDeduction_SO gets an alternative TaxConfig_CH for the same year under the key
    // "CH", next to the SO config. Among the canton methods, this is the only alternative config
    // registered.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_SO(taxRegistry, config) {
          {
            // This runs in the instance initializer, so the CH alternative exists before
            // initService is called. It is built from the same data provider and year as the main
            // SO config.
            registerAltConfig("CH", 
                new TaxConfig_CH(taxRegistry.getTaxDataProvider(), taxYear));
          }
        }));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));

    // Person in care for SO; NW is the only other canton method with this interface.
    registry.addTaxCalcService(
        IUtcPersonInCareDeductionService.class,
        initService(new UTCPersonInCareDeduction_SO(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));

    // UTCDualIncomeDeduction_SO is used only for SO.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_SO(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    // The basic deduction is SO-specific and is the last SO service.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_SO(taxRegistry, config)));
  }
  
  /**
   * Only seven services are registered for UR: no health, donation, dual income, pillar 3a or
   * basic deduction.
   */
  private void registerServicesUR(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Seven services are built on this config, declared with the concrete class TaxConfig_UR.
    TaxConfig_UR config = new TaxConfig_UR(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_UR(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_UR(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    
    // UR registers child education even though it has no basic deduction or pillar 3a entry.
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class,
        initService(new UTCChildEducationDeduction_UR(taxRegistry, config)));
    // UTCInsuranceDeduction_UR is used only for UR and ends the method.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_UR(taxRegistry, config)));
  }
  
  /**
   * VD is the only canton here that registers IUtcCostsOfLivingDeductionService and
   * IUtcFamilyIncomeService. No parents tax reduction is registered for VD.
   */
  private void registerServicesVD(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Sixteen registrations for fifteen interfaces are made on this config, because the basic
    // deduction interface is registered twice.
    TaxConfig_VD config = new TaxConfig_VD(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_VD(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    // UTCInsuranceDeduction_VD serves plain VD. CH_VD uses UTCInsuranceDeduction_VD_CH with a CH
    // config.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_VD(taxRegistry, config)));
    
    // This is the first of two basic deduction registrations in this method. The generic class is
    // added here and UTCBasicDeduction_VD further down.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));

    // UTCDualIncomeDeduction_VD is used only for VD.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_VD(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    // VD is the only canton method that registers fireservice. Apart from it, only the two CH sets
    // add this interface.
    registry.addTaxCalcService(
        IUtcFireserviceDeductionService.class,
        initService(new UTCFireserviceDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcCostsOfLivingDeductionService.class,
        initService(new UTCCostOfLivingDeduction_VD(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcModestIncomeDeductionService.class,
        initService(new UTCModestIncomeDeduction_VD(taxRegistry, config)));
    
    // This is the second basic deduction registration in this method. Moving it above the generic
    // one would change which registration for that interface comes last.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_VD(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcFamilyIncomeService.class,
        initService(new UTCFamilyIncome_VD(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
  }
  
  /**
   * VS has its own child, child education, child care and parents tax reduction services.
   */
  private void registerServicesVS(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
    // Twelve services are built on this config.
    TaxConfigVS config = new TaxConfig_VS(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_VS(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class, 
        initService(new UTCChildEducationDeduction_VS(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_VS(taxRegistry, config)));
    // UTCParentsTaxReduction_VS is used only here; ZH is the only other canton method with its own
    // parents tax class.
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_VS(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    
    // The generic basic deduction, built with the VS config.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
  }
  
  /**
   * Only seven services are registered for TG, with TG variants for child, insurance, child
   * support, child care and person support.
   */
  private void registerServicesTG(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Seven services are built on this config.
    TaxConfigTG config = new TaxConfig_TG(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_TG(taxRegistry, config)));
    // UTCInsuranceDeduction_TG is used only for TG.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_TG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_TG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_TG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    // TG, like GE, TI and FR, replaces both the shared child support and the shared person support
    // with its own classes.
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_TG(taxRegistry, config)));
    // Health is the final TG service. TG registers no donation, dual income, pillar 3a, basic
    // deduction or social security.
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
  }

  /**
   * TI has its own child, child support, child care, person support and child education services.
   */
  private void registerServicesTI(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // The config is declared as the interface ITaxConfigTI rather than a TaxConfig type.
    ITaxConfigTI config = new TaxConfig_TI(taxRegistry.getTaxDataProvider(), taxYear);

    // Eleven services are built on this config. Each constructor below accepts the ITaxConfigTI
    // reference, since the method compiles with it.
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_TI(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_TI(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_TI(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_TI(taxRegistry, config)));
    // The generic basic deduction, here built with the TI config.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class,
        initService(new UTCChildEducationDeduction_TI(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    // Donation closes the TI set. TI has no pillar 3a or social security entry.
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
  }
  
  /**
   * SZ has its own child, child care, basic and single parent family deductions.
   */
  private void registerServicesSZ(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Thirteen services are built on this config.
    TaxConfigSZ config = new TaxConfig_SZ(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_SZ(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_SZ(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));

    // SZ is one of ten canton methods with a suffixed basic deduction class.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_SZ(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    // The single parent family deduction for SZ; OW is the only other canton method with this
    // interface.
    registry.addTaxCalcService(
        IUtcSingleParentFamilyDeductionService.class,
        initService(new UTCSingleParentFamilyDeduction_SZ(taxRegistry, config)));
  }
  
  /**
   * SG registers no parents tax reduction. Child support and person support use the _Empty
   * variants.
   */
  private void registerServicesSG(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Eleven services are built on this config.
    TaxConfig_SG config = new TaxConfig_SG(taxRegistry.getTaxDataProvider(), taxYear);
    
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_SG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_SG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class,
        initService(new UTCChildEducationDeduction_SG(taxRegistry, config)));
    // SG and AR are the only canton methods that register the _Empty child support and person
    // support classes.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_Empty(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_Empty(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_SG is used only for SG.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_SG(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
  }

  /**
   * ZG has its own child, child care, child support and basic deductions.
   */
  private void registerServicesZG(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Twelve services are built on this config.
    TaxConfig_ZG config = new TaxConfig_ZG(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_ZG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_ZG(taxRegistry, config)));
    // UTCChildSupportDeduction_ZG is used only for ZG.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_ZG(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_CH(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    // The ZG basic deduction class, one of ten suffixed basic deduction classes in this factory.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_ZG(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcSocialSecurityService.class,
        initService(new UTCSocialSecurityDefaultImpl(taxRegistry, config)));
  }
  
  /**
   * FR has its own person support, child, child support, insurance and dual income services. No
   * basic deduction is registered for FR.
   */
  private void registerServicesFR(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Ten services are built on this config. It is declared as the base TaxConfig, as in GE, ZH,
    // NE, BL and SO.
    TaxConfig config = new TaxConfig_FR(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_FR(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_FR(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));

    // UTCChildSupportDeduction_FR is used only here; FR also replaces person support above.
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_FR(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));

    // UTCInsuranceDeduction_FR is built here with the FR config. JU registers the same class with
    // its JU config.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_FR(taxRegistry, config)));
    
    // UTCDualIncomeDeduction_FR is used only for FR.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_FR(taxRegistry, config)));

    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
  }

  /**
   * JU has its own child, child education and basic deductions. The other services are shared
   * implementations.
   */
  private void registerServicesJU(
      ITaxRegistry taxRegistry,
      TaxCalcServiceRegistry registry,
      int taxYear) {
    // Twelve services are built on this config.
    TaxConfig_JU config = new TaxConfig_JU(taxRegistry.getTaxDataProvider(), taxYear);

    registry.addTaxCalcService(
        IUtcPersonSupportDeductionService.class,
        initService(new UTCPersonSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcDonationDeductionService.class,
        initService(new UTCDonationDeductionDefaultImpl(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcHealthDeductionService.class,
        initService(new UTCHealthDeductionDefaultImpl(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildDeductionService.class,
        initService(new UTCChildDeduction_JU(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildCareDeductionService.class,
        initService(new UTCChildCareDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildSupportDeductionService.class,
        initService(new UTCChildSupportDeduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcParentsTaxReductionService.class,
        initService(new UTCParentsTaxReduction_CH(taxRegistry, config)));
    registry.addTaxCalcService(
        IUtcChildEducationDeductionService.class,
        initService(new UTCChildEducationDeduction_JU(taxRegistry, config)));

    // UTCBasicDeduction_JU is used only for JU.
    registry.addTaxCalcService(
        IUtcBasicDeductionService.class,
        initService(new UTCBasicDeduction_JU(taxRegistry, config)));
    
    // JU uses the FR insurance implementation, reading the JU config passed in here.
    registry.addTaxCalcService(
        IUtcInsuranceDeductionService.class,
        initService(new UTCInsuranceDeduction_FR(taxRegistry, config)));
    
    // The default dual income class and pillar 3a close the JU set. JU registers no social
    // security.
    registry.addTaxCalcService(
        IUtcDualIncomeDeductionService.class,
        initService(new UTCDualIncomeDeduction_Default(taxRegistry, config)));
    
    registry.addTaxCalcService(
        IUtcPillar3aDeductionService.class,
        initService(new UTCPillar3aDeduction(taxRegistry, config)));
  }
}
