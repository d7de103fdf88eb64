/*
 * Imports a previous-year return into the model com.beltavia.ch.np.sz.2020.1. init gathers the
 * import-config fragment URLs of two injected fragment providers, builds a registry from them and
 * keeps the config with id NPSZ_1_IMPORT_CONFIG_ID. getSupportedImportSources offers the 2019
 * model as the only source for that 2020 model. doImport converts the raw bytes with
 * Sznp2019Converter, then runs the XML importer with extra import functions and two named lookup
 * maps. Both providers must be set before init, and init must run before doImport.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.core.data.model.importer.ImportConfigRegistry;
import com.beltavia.core.data.model.importer.ImportConfigRegistryException;
import com.beltavia.core.data.model.importer.ImportParams;
import com.beltavia.core.data.model.importer.ImportResult;
import com.beltavia.core.data.model.importer.xml.XmlDataModelImporter;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.api.DataModelImportResult;
import com.beltavia.module.domain.api.IDataModelImporter;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.api.TaxModuleException;
import com.beltavia.module.domain.ch.expression.FuncFormatAhvNumber;
import com.beltavia.module.domain.ch.impl.FuncDesktopVersion;
import com.beltavia.module.domain.commons.DataModelImportHelper;
import com.beltavia.module.domain.np.sz.Sznp2019Converter;
import com.beltavia.module.domain.np.sz.functions.FuncValueFromMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class PrevYearImportHelper implements IDataModelImporter {

	private static final Logger LOGGER = LoggerFactory.getLogger(PrevYearImportHelper.class);

	private static final String NPSZ_1_IMPORT_CONFIG_ID = "com.beltavia.ch.np.sz.1";

	/**
	 * Its import-config fragments are merged with those of provSZ in init; it must be set before
	 * init is called.
	 */
	private IDomainFragmentProvider provNP;

	private IDomainFragmentProvider provSZ;

	private Config prevYearImportConfig;

	public void setProvNP(IDomainFragmentProvider provNP) {
		this.provNP = provNP;
	}

	public void setProvSZ(IDomainFragmentProvider provSZ) {
		this.provSZ = provSZ;
	}

	public void init() throws IOException, JAXBException, SAXException, ImportConfigRegistryException {
		Collection<URL> urls = new ArrayList<>();
		// Adds the provNP URLs before the provSZ URLs, and the registry receives them in that
		// order.
		for (String configId : provNP.getImportConfigFragmentIds()) {
			urls.add(provNP.getImportConfigFragmentXML(configId));
		}
		for (String configId : provSZ.getImportConfigFragmentIds()) {
			urls.add(provSZ.getImportConfigFragmentXML(configId));
		}
		ImportConfigRegistry registry = DataModelImportHelper.createImportConfigRegistry(urls);
		// Only this one config is kept from the registry; doImport uses it for the 2020 model.
		prevYearImportConfig = registry.getConfig(NPSZ_1_IMPORT_CONFIG_ID, false);
		LOGGER.debug("Initalization finished");
	}

	@Override
	public String getId() {
		// Fixed id under which this importer is identified.
		return "prevyear-np-sz-2020";
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Collection<String> getSupportedImportSources(IDomainModel model, IDataContext globalContext, Map filter) {
		String modelId = model.getId();
		// Only an exact match on this model id yields a source; any other model gets an empty set.
		if ("com.beltavia.ch.np.sz.2020.1".equals(modelId)) {
			return Arrays.asList(new String[] { "com.beltavia.ch.np.sz.2019.1" });
		}
		return Collections.emptySet();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public DataModelImportResult doImport(IDomainModel domainModel, final IDataContext globalContext,
			final byte[] prevYearData, Map params) {

		DataModelImportResult importResult = new DataModelImportResult();

		Config selectedConfig = null;
		// Only the supported model selects a config; any other id leaves it null, so an
		// unsupported model and an uninitialised helper both end in the exception below.
		switch (domainModel.getId()) {
		case "com.beltavia.ch.np.sz.2020.1":
			selectedConfig = prevYearImportConfig;
			break;
		default:
			break;
		}

		if (selectedConfig == null) {
			throw new IllegalStateException(getClass().getName() + ": not initialized");
		}

		Sznp2019Converter conv = new Sznp2019Converter();
		// The importer reads the converted bytes, not the raw previous-year data; the converter
		// gets an empty option map.
		byte[] converted = conv.convert(prevYearData, Collections.emptyMap());

		XmlDataModelImporter importer = new XmlDataModelImporter();
		ImportParams importParams = new ImportParams();
		// Names under which these functions can be called during this import, in addition to the
		// importer's defaults.
		importParams.addImportFunction("desktopVersion", FuncDesktopVersion.class);
		importParams.addImportFunction("formatAhvNumber", FuncFormatAhvNumber.class);
		importParams.addImportFunction("valueFromMap", FuncValueFromMap.class);

		// Both property files are loaded again on every doImport call and passed as named
		// parameters under these keys.
		importParams.addNamedParam("countryIso2",
				DataModelImportHelper.loadMapFromPropResource(getClass().getResource("/dataImport/countryIso2.properties")));
		importParams.addNamedParam("vgemeinde",
				DataModelImportHelper.loadMapFromPropResource(getClass().getResource("/dataImport/vgemeinde.properties")));

		ImportResult result = importer.importData(new ByteArrayInputStream(converted), domainModel,
				globalContext.getDataModel(), selectedConfig, importParams);
		// A failed import throws with the importer's warnings, so the returned result is only ever
		// flagged as imported.
		if (!result.isOk()) {
			throw new TaxModuleException("Failed to import data from previous year", result.getWarnings());
		}

		importResult.setImported(true);
		return importResult;
	}
}
