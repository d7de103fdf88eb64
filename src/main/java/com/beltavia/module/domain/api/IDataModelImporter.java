/*
 * Imports raw bytes into a domain model's data context and returns a DataModelImportResult.
 * getSupportedImportSources names the sources accepted for the same inputs.
 */
package com.beltavia.module.domain.api;

import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;

import java.util.Collection;
import java.util.Map;

public interface IDataModelImporter {
    
    String getId();
    
    Collection<String> getSupportedImportSources(IDomainModel domainModel, IDataContext dataContext, Map parameters);
    
    DataModelImportResult doImport(IDomainModel domainModel, IDataContext dataContext, byte[] data, Map parameters);
}
