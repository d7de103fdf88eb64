/*
 * Contract for writing a data model to a stream. The domain model supplies the structure, the
 * Config selects what is written, and the converter registry adapts each value by path. A scope id
 * is also passed in.
 */
package com.beltavia.core.datamodel.export;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.domain.DomainModelException;
import com.beltavia.core.domain.IDomainModel;

import java.io.IOException;
import java.io.OutputStream;

public interface IDatamodelExporter
{
    void export( final OutputStream outputStream, IDomainModel domainModel, IDataModel dataModel, Config config, final IExportConverterRegistry converterRegistry, final IScopeId scopeId )
        throws DomainModelException, IOException;
}
