/*
 * Contract for exporting the paths of a domain model to a stream. Unlike IDatamodelExporter it
 * takes no data model or scope, only a Config and a converter registry.
 */
package com.beltavia.core.datamodel.export;

import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.domain.DomainModelException;
import com.beltavia.core.domain.IDomainModel;

import java.io.IOException;
import java.io.OutputStream;

public interface IDomainModelExporter
{
    void exportDomainPaths( final OutputStream outputStream, IDomainModel domainModel, Config config, final IExportConverterRegistry converterRegistry )
        throws DomainModelException, IOException;
}
