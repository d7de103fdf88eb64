/*
 * Contract for exporting a model tree evaluated against a data model, where the scope picks which
 * elements at the configured scope path are kept; XmlScopedExporter requires it whenever that path
 * is set.
 */
package com.beltavia.core.datamodel.export;

import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.ExportScope;
import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.domain.DomainException;
import com.beltavia.core.domain.ModelRoot;

import java.io.IOException;
import java.io.OutputStream;

public interface ScopedDataModelExporter {
   void export(OutputStream out, ModelRoot root, DataModel context, Config config, TransformLookup valueTransforms, ExportScope scope) throws DomainException, IOException;
}
