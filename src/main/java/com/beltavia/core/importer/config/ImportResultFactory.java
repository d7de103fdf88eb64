/*
 * Single-method contract for building an ImportResult from a source stream, an import target, a
 * data model, a config and a context.
 */
package com.beltavia.core.importer.config;

import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.domain.ImportTarget;

import java.io.InputStream;

public interface ImportResultFactory {

	public ImportResult createImportResult(final InputStream sourceStream, ImportTarget target, DataModel model, Config config, ImportContext context);
}
