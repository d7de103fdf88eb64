/*
 * Sets up the module's domain. In init it registers domain, consistency, anchor and import-config
 * fragment ids, the module's expression functions, a processor, the tax-municipality enumeration
 * with its resource bundle, per-model metadata extractors and a data-model upgrader. The bundle
 * arrives through setResourceTaxMunip and is read only in init, so the setter has to run before
 * init. getResourceBundle adds a "_SZ" suffix to every requested base name before handing off to
 * the superclass.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.UpgradeLevelTooLowException;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.module.domain.api.IDataModelUpgrader;
import com.beltavia.module.domain.commons.ModuleDomainFragmentProvider;
import com.beltavia.module.domain.np.sz.functions.FuncIncludedMonthCount;
import com.beltavia.module.domain.np.sz.functions.FuncModuleCode;
import com.beltavia.module.domain.np.sz.functions.FuncTotalPerDate;

import java.util.Locale;
import java.util.ResourceBundle;

public class DomainFragmentProviderNpSZ extends ModuleDomainFragmentProvider {

	/**
	 * Registered in init under the name taxMunicipality_SZ; it stays null until the setter is
	 * called.
	 */
	private ResourceTaxMunicipalitySZ resourceTaxMunip;

	public void setResourceTaxMunip(ResourceTaxMunicipalitySZ resourceBundle) {
		this.resourceTaxMunip = resourceBundle;
	}

	@Override
	public void init() {
		super.init();
		addDomainFragment("com.beltavia.ch.np.sz.1");
		addDomainFragment("com.beltavia.ch.np.sz.5");
		addDomainFragment("com.beltavia.ch.np.sz.6");
		addDomainFragment("com.beltavia.ch.np.sz.7");
		addDomainFragment("com.beltavia.ch.np.sz.ob");
		addDomainFragment("com.beltavia.ch.np.sz.prevyear");
		addDomainFragment("com.beltavia.ch.np.sz.taxcloud");
		addDomainFragment("com.beltavia.ch.np.sz.attachmentanchors");
		addDomainFragment("com.beltavia.ch.np.sz.taxcloudprint");
		addDomainFragment("com.beltavia.ch.np.sz.personaldata-common");
		addDomainFragment("com.beltavia.ch.np.sz.personaldata5_6-taxcloud");
		addDomainFragment("com.beltavia.ch.np.sz.properties-taxcloud");
		addDomainFragment("com.beltavia.ch.np.sz.debts-taxcloud");
		addDomainFragment("com.beltavia.ch.np.sz.notes6-taxcloud");

		addDomainFragment("com.beltavia.ch.np.sz.overview6");
		addDomainFragment("com.beltavia.ch.np.sz.overview-asset6");
		addDomainFragment("com.beltavia.ch.np.sz.overview-revenue6");
		addDomainFragment("com.beltavia.ch.np.sz.overview-summary6");

		// The consistency set is a separate list from the domain set above, and only the ids named
		// here get consistency fragments.
		addConsistencyFragment("com.beltavia.ch.np.sz.1");
		addConsistencyFragment("com.beltavia.ch.np.sz.ob");
		addConsistencyFragment("com.beltavia.ch.np.sz.5");
		addConsistencyFragment("com.beltavia.ch.np.sz.6");
		addConsistencyFragment("com.beltavia.ch.np.sz.7");

		addConsistencyFragment("com.beltavia.ch.np.sz.personaldata5_6-taxcloud");
		addConsistencyFragment("com.beltavia.ch.np.sz.properties-taxcloud");
		addConsistencyFragment("com.beltavia.ch.np.sz.debts-taxcloud");
		addConsistencyFragment("com.beltavia.ch.np.sz.regular-taxcloud");

		// Anchor fragments are registered independently of the domain fragments, so an id can
		// appear here without being in the domain list.
		addAnchorsFragment("com.beltavia.ch.np.sz.1");
		addAnchorsFragment("com.beltavia.ch.np.sz.5");
		addAnchorsFragment("com.beltavia.ch.np.sz.6");
		addAnchorsFragment("com.beltavia.ch.np.sz.7");
		addAnchorsFragment("com.beltavia.ch.np.sz.revenue-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.deductions-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.jobexpenses-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.securities-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.asset-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.properties-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.selfemployed-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.health-taxcloud");
		addAnchorsFragment("com.beltavia.ch.np.sz.other-taxcloud");

		// Each function is registered under its NAME constant, which its getFunctionName also
		// returns, so expression names and classes stay matched.
		getFunctionFactory().registerFunction(FuncModuleCode.NAME, FuncModuleCode.class);
		getFunctionFactory().registerFunction(FuncIncludedMonthCount.NAME, FuncIncludedMonthCount.class);
		getFunctionFactory().registerFunction(FuncTotalPerDate.NAME, FuncTotalPerDate.class);
		getProcessorFactory().registerProcessor("kurslisteV2", ProcKurslisteV2.class);

		// Registered by class; EnumProviderTaxMunicipalitySZ removes one id from the inherited
		// list.
		getEnumerationProviderFactory().registerEnumerationProvider("taxMunicipality", EnumProviderTaxMunicipalitySZ.class);

		registerResourceBundle("taxMunicipality_SZ", resourceTaxMunip);

		addImportConfigFragment("com.beltavia.ch.np.sz.1");

		// Unlike the fragment ids above, these model ids include the year, and each one gets its
		// own extractor instance.
		registerMetaDataExtractor("com.beltavia.ch.np.sz.2020.1", new SzMetaDataExtractor());
		registerMetaDataExtractor("com.beltavia.ch.np.sz.2020.5", new SzMetaDataExtractor());
		registerMetaDataExtractor("com.beltavia.ch.np.sz.2020.6", new SzMetaDataExtractor());
		registerMetaDataExtractor("com.beltavia.ch.np.sz.2020.7", new SzMetaDataExtractor());

		// The upgrader moves a data model from level 0 to level 1 by running UpgradeETAXSZ_813 on
		// a DocumentModel that wraps the domain model and data model.
		setDatamodelUpgrader(new IDataModelUpgrader() {

			@Override
			public void upgrade(IDomainModel domainModel, IDataContext globalContext) throws UpgradeLevelTooLowException {
				IDataModel dataModel = globalContext.getDataModel();
				switch (dataModel.getUpgradeLevel()) {
				case 0:
					DocumentModel docModel = new DocumentModel(domainModel, globalContext.getDataModel());
					// Consistency data from the global context is attached before the upgrade runs
					// on the document model.
					docModel.setConsistencyData(globalContext.getConsistencyData());
					new UpgradeETAXSZ_813().doUpgrade(docModel);
					// The level is raised only after doUpgrade returns, so an exception during the
					// upgrade leaves the model at level 0.
					dataModel.setUpgradeLevel(1);
					break;
				default:
					// Any level other than 0, including the level 1 this upgrader sets, throws.
					throw new UpgradeLevelTooLowException("Unknown upgrade level:" + dataModel.getUpgradeLevel());
				}

			}
		});
	}

	@Override
	public ResourceBundle getResourceBundle(String baseName, Locale locale) {
		// Example: a request for base name "messages" looks up "messages_SZ" in the given locale.
		return super.getResourceBundle(baseName + "_SZ", locale);
	}

}
