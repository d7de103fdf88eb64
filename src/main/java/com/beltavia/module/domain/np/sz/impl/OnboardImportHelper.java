/*
 * Imports onboarding XML data into a data model using an import configuration read once from a
 * classpath resource. init creates and initialises the config marshaller and unmarshals the
 * configuration into a field. onboardImport runs an XmlDataModelImporter over the given bytes with
 * that configuration and default ImportParams. init must finish before onboardImport, which
 * otherwise throws IllegalStateException.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.core.data.model.importer.ImportParams;
import com.beltavia.core.data.model.importer.ImportResult;
import com.beltavia.core.data.model.importer.xml.XmlDataModelImporter;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.module.domain.api.TaxModuleException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class OnboardImportHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(OnboardImportHelper.class);

	/**
	 * The leading slash makes getResourceAsStream resolve this path from the classpath root rather
	 * than from this class's package.
	 */
	private static final String ONBOARD_IMPORT_XML_LOCATION = "/dataImport/import-onboard.xml";

	private ConfigMarshallerImpl importConfigMarshaller;

	private Config onboardImportConfig;

	public void init() throws IOException, JAXBException, SAXException {
		importConfigMarshaller = new ConfigMarshallerImpl();
		// The marshaller is initialised before it unmarshals the configuration.
		importConfigMarshaller.init();

		LOGGER.debug("Reading import config file {}", ONBOARD_IMPORT_XML_LOCATION);
		onboardImportConfig = importConfigMarshaller
				.unmarshall(OnboardImportHelper.class.getResourceAsStream(ONBOARD_IMPORT_XML_LOCATION));

		LOGGER.debug("Initalization finished");
	}

	public void onboardImport(IDomainModel domainModel, IDataModel dataModel, byte[] onboardData) {

		// A null config means init has not run or did not finish.
		if (onboardImportConfig == null) {
			throw new IllegalStateException(getClass().getName() + ": not initialized");
		}

		XmlDataModelImporter importer = new XmlDataModelImporter();
		ImportParams importParams = new ImportParams();

		ImportResult result = importer.importData(new ByteArrayInputStream(onboardData), domainModel, dataModel,
				onboardImportConfig, importParams);
		// A failed import is reported as a TaxModuleException that carries the importer's
		// warnings.
		if (!result.isOk()) {
			throw new TaxModuleException("Failed to import data from onboarding", result.getWarnings());
		}
	}
}
