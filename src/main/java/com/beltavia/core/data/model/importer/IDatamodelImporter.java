package com.beltavia.core.data.model.importer;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.domain.IDomainModel;

import java.io.InputStream;

/**
 * Data model importer interface for importing data from source stream into a data model instance.
 */
public interface IDatamodelImporter {
	/**
	 * Import the data from the specified inputStream for the specified domain model into the specified data model
	 * using the specified configuration document to guide the transformation.   
	 * 
	 * @param inputStream Input stream from where to import the data.
	 * @param domainModel Main domain model of the imported data model.
	 * @param dataModel Data model where the data is imported to.
	 * @param config Configuration object which controls data transformation.
	 * @param params Import parameters.
	 * 
	 * @return Processing result.
	 */
	ImportResult importData(InputStream inputStream, IDomainModel domainModel, IDataModel dataModel, Config config, ImportParams params);
}
