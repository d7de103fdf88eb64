/*
 * Imports an EST XML document into the domain data model. doImport decodes the bytes as UTF-8 and
 * transforms them with the 2020 tax statement stylesheet. It then feeds the output to the generic
 * XML data model importer against the global context's data model. The returned result tells
 * whether anything was updated and collects the ids of scope changes on taxStatement lists.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.data.model.importer.ImportParams;
import com.beltavia.core.data.model.importer.ImportResult;
import com.beltavia.core.data.model.importer.xml.XmlDataModelImporter;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.util.IOTools;
import com.beltavia.core.util.StringUtils;
import com.beltavia.module.domain.api.DataModelImportResult;
import com.beltavia.module.domain.api.IDataModelImporter;
import com.beltavia.module.domain.api.TaxModuleException;
import com.beltavia.module.domain.ch.impl.transform.SaxonTransformationService;
import com.beltavia.module.domain.ch.importer.transformation.ITransformationFacade;
import com.beltavia.module.domain.ch.importer.transformation.config.AvailableStylesheetConfiguration;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataModelImporterEST2020 implements IDataModelImporter {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataModelImporterEST2020.class);

    private static final String DOMAIN_PATH_TAX_STATEMENTS = "/taxStatements/taxStatement";
    /**
     * Item id of the lists whose scope changes are reported as scope ids.
     */
    private static final String ITEM_ID = "taxStatement";

    private ITransformationFacade transformationFacade;

	/**
	 * When true, doImport first writes the raw input to a temporary file and logs its path.
	 */
	private boolean debugMode;

    /**
     * Serves both as the importer id and as the one supported import source.
     */
    private static final String EST_2020_ID = "est-2020";

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setTransformationFacade(ITransformationFacade transformationFacade) {
		this.transformationFacade = transformationFacade;
	}

    @Override
    public String getId() {
        return EST_2020_ID;
    }

    @Override
    public Collection<String> getSupportedImportSources(IDomainModel model, IDataContext globalContext, Map filter) {
        // Returns a one-element unmodifiable list; the model, context and filter arguments do not
        // affect it.
        return Collections.unmodifiableList(Arrays.asList(new String[]{EST_2020_ID}));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public DataModelImportResult doImport(IDomainModel domainModel, IDataContext globalContext, byte[] data, Map params) {

        DataModelImportResult importResult = new DataModelImportResult();

        if (debugMode) {
            try {
                // The dump file name starts with "est2020" and ends with ".xml"; an IOException is
                // swallowed so the dump cannot stop the import.
                File tmpFile = Files.createTempFile("est2020", ".xml").toFile();
                IOTools.byteArrayToFile(data, tmpFile);
                LOGGER.info("XML dumped into {}", tmpFile);
            } catch (IOException e) {
                // oh well
            }
        }

        SaxonTransformationService service = new SaxonTransformationService(AvailableStylesheetConfiguration.TAX_STATEMENT_2020);
		// The input is decoded as UTF-8; bytes that are not valid UTF-8 become replacement
		// characters before the transformation.
		String transformed = service.transform(new String(data, StandardCharsets.UTF_8));

        // A blank transformation result is treated as input that is not EST, and the import stops
        // with an exception.
        if (StringUtils.isBlank(transformed)) {
            throw new TaxModuleException("Not an EST XML!");
        }

		ByteArrayInputStream inputStream = new ByteArrayInputStream(transformed.getBytes(StandardCharsets.UTF_8));

        // A fresh importer, default Config and default ImportParams are created for each call; the
        // params map passed to doImport is not forwarded.
        XmlDataModelImporter importer = new XmlDataModelImporter();
        Config config = new Config();
        ImportParams impParams = new ImportParams();
        ImportResult result = importer.importData(inputStream, domainModel, globalContext.getDataModel(), config, impParams);
		// A failed import throws and carries the importer's warnings.
		if (!result.isOk()) {
			throw new TaxModuleException("Failed to import data from EST", result.getWarnings());
        }
		// An import that changes nothing is reported as not imported rather than as an error.
		if (result.getUpdateList().getUpdates().isEmpty()) {
			LOGGER.warn("Empty import: no dataIds updated");
			importResult.setImported(false);
		} else {
			// Only lists whose item id is taxStatement contribute, and each scope change adds its
			// id as a string, e.g. two new tax statements give two entries. The list is created on
			// first use, so it stays null when no taxStatement list changed.
			for (IDataId dataId : result.getUpdateList().getListsWithScopeUpdates()) {
				if (ITEM_ID.equals(dataId.getItemId())) {
					List<String> scopeIds = importResult.getScopeIds();
					if (scopeIds == null) {
						scopeIds = new ArrayList<>();
						importResult.setScopeIds(scopeIds);
					}
					for (IUpdateList.ScopeChange sc : result.getUpdateList().getScopeUpdates(dataId)) {
						scopeIds.add(sc.getId().toString());
					}
				}
				}
            // Imported is set as soon as any update exists, even if no taxStatement scope changed.
            importResult.setImported(true);
			}

        return importResult;
    }

}
