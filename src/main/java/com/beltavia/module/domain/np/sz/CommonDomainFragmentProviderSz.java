/*
 * Registers the resources of the SZ module with the inherited registry: domain model fragments,
 * consistency fragments and attachment anchor fragments, each given as a resource folder plus a
 * model id from modelId, then external functions and processors, each keyed by a name and given as
 * a class. The init hooks only add entries through the base-class add methods. initialize is the
 * public entry point and hands over to the inherited init.
 */
package com.beltavia.module.domain.np.sz;

import com.beltavia.core.domain.registry.impl.AbstractDomainFragmentProvider;
import com.beltavia.module.domain.np.processor.ProcPrimaryUuidChooser;
import com.beltavia.module.domain.np.sz.expression.FuncBankClearingNrValid;
import com.beltavia.module.domain.np.sz.expression.FuncChildDeductionScholarImmature;
import com.beltavia.module.domain.np.sz.expression.FuncChildDeductionScholarMature;
import com.beltavia.module.domain.np.sz.expression.FuncMinNetIncomeBVG_SZ;
import com.beltavia.module.domain.np.sz.expression.FuncRequestPensionReceipt;
import com.beltavia.module.domain.np.sz.expression.FuncSecurityCode2SZ;
import com.beltavia.module.domain.np.sz.expression.FuncSecurityCodeSZ;
import com.beltavia.module.domain.np.sz.expression.FuncSingleParentFamilyDeduction;
import com.beltavia.module.domain.np.sz.processors.ProcInsurancefeeReductionProcessor;
import com.beltavia.module.domain.np.sz.processors.ProcPropertiesSyncronizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonDomainFragmentProviderSz extends AbstractDomainFragmentProvider
{
   private static final Logger LOGGER = LoggerFactory.getLogger(CommonDomainFragmentProviderSz.class.getName());


   /**
    * Public entry point with no logic of its own: it only calls the inherited init, so what gets
    * registered, and when, is decided there together with the overridden hooks below.
    */
   public void initialize()
   {
      init();
   }

   @Override
   protected void initDomainFragments()
   {
      // The folder and the model id are passed as two arguments, so each call pairs this same
      // folder with a different id, for example "1" becomes com.beltavia.ch.np.sz.1 and
      // "taxcalc2-cantonversion" becomes com.beltavia.ch.np.sz.taxcalc2-cantonversion.
      String resourcePath = "/com/beltavia/app/SZ/domainModel";
      addDomainFragment(resourcePath,modelId("1"));
      addDomainFragment(resourcePath,modelId("2"));
      // Variant themes such as "-cantonversion" and "-uj" are registered as separate fragments
      // with their own ids, next to their base themes "1" and "2", rather than replacing them.
      addDomainFragment(resourcePath,modelId("1-cantonversion"));
      addDomainFragment(resourcePath,modelId("1-uj"));
      addDomainFragment(resourcePath,modelId("2-uj"));
      addDomainFragment(resourcePath,modelId("5"));
      addDomainFragment(resourcePath,modelId("alimony"));
      addDomainFragment(resourcePath,modelId("asset"));
      addDomainFragment(resourcePath,modelId("asset-cantonversion"));
      addDomainFragment(resourcePath,modelId("assessmentcontrol"));
      addDomainFragment(resourcePath,modelId("assetdevelopment"));
      addDomainFragment(resourcePath,modelId("assetmanagementcosts2"));

      addDomainFragment(resourcePath,modelId("children"));
      addDomainFragment(resourcePath,modelId("communitiesofheirs"));
      addDomainFragment(resourcePath,modelId("debts"));
      addDomainFragment(resourcePath,modelId("deductions"));
      addDomainFragment(resourcePath,modelId("development"));
      addDomainFragment(resourcePath,modelId("donations"));
      addDomainFragment(resourcePath,modelId("dualincomededuction"));
      addDomainFragment(resourcePath,modelId("health"));
      addDomainFragment(resourcePath,modelId("insurancefees"));
      addDomainFragment(resourcePath,modelId("insurancefeereduction"));
      addDomainFragment(resourcePath,modelId("jobexpenses"));
      addDomainFragment(resourcePath,modelId("properties"));
      addDomainFragment(resourcePath,modelId("personsupport"));
      addDomainFragment(resourcePath,modelId("ratedetermination"));
      addDomainFragment(resourcePath,modelId("revenue"));
      addDomainFragment(resourcePath,modelId("revenuecalculation"));
      addDomainFragment(resourcePath,modelId("revenuecalculation-cantonversion"));
      addDomainFragment(resourcePath,modelId("securities"));
      addDomainFragment(resourcePath,modelId("selfemployed"));
      addDomainFragment(resourcePath,modelId("specialdeclaration"));
      addDomainFragment(resourcePath,modelId("taxcalc2"));
      addDomainFragment(resourcePath,modelId("taxcalc2_exp"));
      addDomainFragment(resourcePath,modelId("taxcalc2-cantonversion"));
      addDomainFragment(resourcePath,modelId("taxrepartition"));
      addDomainFragment(resourcePath,modelId("taxrepartition_maindomicile"));
      addDomainFragment(resourcePath,modelId("fabi"));
      addDomainFragment(resourcePath,modelId("personaldata"));
      addDomainFragment(resourcePath,modelId("taxcharging"));
      addDomainFragment(resourcePath,modelId("receipt"));
      addDomainFragment(resourcePath,modelId("miscellaneous"));
      addDomainFragment(resourcePath,modelId("overview"));
      addDomainFragment(resourcePath,modelId("overview-summary"));
      addDomainFragment(resourcePath,modelId("overview-revenue"));
      addDomainFragment(resourcePath,modelId("overview-asset"));
	  		addDomainFragment(resourcePath,modelId("notes"));
	  addDomainFragment(resourcePath,modelId("taxstatement"));
      addDomainFragment(resourcePath,modelId("print"));
   }

   @Override
   protected void initConsistencyFragments()
   {
      // Consistency fragments live in their own folder and cover only some of the domain themes; a
      // theme missing here gets no consistency fragment from this provider, even if it has a
      // domain fragment.
      String resourcePath = "/com/beltavia/app/SZ/consistency";
      addConsistencyFragment(resourcePath,modelId("1"));
      addConsistencyFragment(resourcePath,modelId("2"));
      addConsistencyFragment(resourcePath,modelId("1-cantonversion"));
      addConsistencyFragment(resourcePath,modelId("5"));
      addConsistencyFragment(resourcePath,modelId("personaldata"));
      addConsistencyFragment(resourcePath,modelId("children"));
      addConsistencyFragment(resourcePath,modelId("revenue"));
      addConsistencyFragment(resourcePath,modelId("deductions"));
      addConsistencyFragment(resourcePath,modelId("jobexpenses"));
      addConsistencyFragment(resourcePath,modelId("securities"));
      addConsistencyFragment(resourcePath,modelId("assetdevelopment"));
      addConsistencyFragment(resourcePath,modelId("communitiesOfHeirs"));
   }

   /**
    * Registriert die Anker-Fragmente für die Zuordnung von Attachments.
    */
   @Override
   protected void initAttachmentAnchorsFragments()
   {
      // Uses the same theme-to-id scheme as the domain fragments, so "revenue" maps to
      // com.beltavia.ch.np.sz.revenue in both lists; only the folder differs.
      String resourcePath = "/com/beltavia/app/SZ/attachments";
      addAttachmentAnchorsFragment(resourcePath,modelId("1"));
      addAttachmentAnchorsFragment(resourcePath,modelId("2"));
      addAttachmentAnchorsFragment(resourcePath,modelId("5"));
      addAttachmentAnchorsFragment(resourcePath,modelId("revenue"));
      addAttachmentAnchorsFragment(resourcePath,modelId("deductions"));
      addAttachmentAnchorsFragment(resourcePath,modelId("jobexpenses"));
      addAttachmentAnchorsFragment(resourcePath,modelId("securities"));
      addAttachmentAnchorsFragment(resourcePath,modelId("asset"));
      addAttachmentAnchorsFragment(resourcePath,modelId("properties"));
      addAttachmentAnchorsFragment(resourcePath,modelId("selfemployed"));
      addAttachmentAnchorsFragment(resourcePath,modelId("health"));
      // "other" is registered only as an attachment anchor theme; no domain or consistency
      // fragment with this theme is added above.
      addAttachmentAnchorsFragment(resourcePath,modelId("other"));
   }
   @Override
   protected void initExternalFunctions()
   {
      // Each entry binds a name to a function class rather than to an instance. The string is the
      // name the function is registered under, so renaming it here changes the registered name
      // while the class stays the same.
      addExternalFunction("childDeductionScholarImmature", FuncChildDeductionScholarImmature.class);
      addExternalFunction("childDeductionScholarMature", FuncChildDeductionScholarMature.class);
      addExternalFunction("isBankClearingNrValid", FuncBankClearingNrValid.class);
      addExternalFunction("securityCodeSZ", FuncSecurityCodeSZ.class);
      addExternalFunction("securityCode2SZ", FuncSecurityCode2SZ.class);
      addExternalFunction("singleParentFamilyDeduction", FuncSingleParentFamilyDeduction.class);
      addExternalFunction("requestPensionReceipt", FuncRequestPensionReceipt.class);
      addExternalFunction("minNetIncomeBVG_SZ", FuncMinNetIncomeBVG_SZ.class);
   }
   @Override
   protected void initProcessors()
   {
      // The same processor class is registered twice under two different names; each name is its
      // own entry, so removing one name leaves the other registration in place.
      addProcessor("primaryUuidChooser2",ProcPrimaryUuidChooser.class);
      addProcessor("primaryUuidChooser3",ProcPrimaryUuidChooser.class);
      // Processors are registered by class and name only, in the same way as the external
      // functions; no configuration is passed with them here.
      addProcessor("insurancefeeReduction",ProcInsurancefeeReductionProcessor.class);
      addProcessor("propertiesSyncronizer",ProcPropertiesSyncronizer.class);
   }

   /**
    * Builds the model id by putting the theme after a fixed prefix, so "children" gives
    * "com.beltavia.ch.np.sz.children". The theme is used exactly as passed, with no change of case,
    * and the result never contains the resource path, which every caller passes separately.
    */
   protected String modelId(final String theme)
   {
      // Plain string concatenation, so an empty theme yields the bare prefix ending in a dot, and
      // a null theme yields the prefix followed by the text "null" rather than an exception.
      return "com.beltavia.ch.np.sz." + theme;
   }

}
