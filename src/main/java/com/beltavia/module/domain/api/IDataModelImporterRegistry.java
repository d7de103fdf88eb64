/*
 * Looks up a data model importer by its id.
 */
package com.beltavia.module.domain.api;

public interface IDataModelImporterRegistry {
    
    IDataModelImporter getDataModelImporter(String importerId);

}
