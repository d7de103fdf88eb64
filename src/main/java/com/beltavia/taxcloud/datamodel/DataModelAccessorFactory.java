/*
 * Creates DataModelAccessor instances from a domain model package and a readable data model.
 * Overloads also accept consistency data and a Params options object.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.module.domain.api.IDomainModelPackage;

public interface DataModelAccessorFactory
{
    /**
     * Mutable options holder whose only option, fetchImportedValue, stays false until it is set.
     */
    public static class Params
    {
        private boolean fetchImportedValue;

        public boolean isFetchImportedValue()
        {
            return fetchImportedValue;
        }

        public void setFetchImportedValue(boolean fetchImportedValue)
        {
            this.fetchImportedValue = fetchImportedValue;
        }
    }

    DataModelAccessor create(IDomainModelPackage modelPkg, IDataModelReader.IReadableDataModel dataModel);
    
    DataModelAccessor create(IDomainModelPackage modelPkg, IDataModelReader.IReadableDataModel dataModel,
            IConsistencyData consistencyData);

    /**
     * The Params argument is named format here, but it carries the accessor options.
     */
    DataModelAccessor create(IDomainModelPackage modelPkg, IDataModelReader.IReadableDataModel dataModel,
            IConsistencyData consistencyData, Params format);
}
