/*
 * Holds everything published for one domain model as the DomainModelService object that
 * DomainModelPublisher registers. The domain, consistency, attachment and anchors-definition
 * models, the resource provider and the metadata extractor are fixed in the constructor. The
 * language settings and the data model upgrader are set afterwards through setters. Every getter
 * returns the stored reference as it is.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.attachment.anchors.definition.AnchorsDefinitionModel;
import com.beltavia.core.attachments2.api.AnchorModel;
import com.beltavia.core.consistency.ConsistencyModel;
import com.beltavia.core.domain.DomainModel;
import com.beltavia.core.resource.ResourceProvider;
import com.beltavia.module.domain.api.DataModelUpgrader;
import com.beltavia.module.domain.api.DomainModelService;
import com.beltavia.module.domain.api.MetaDataExtractor;

import java.util.List;

public class DomainModelEntry implements DomainModelService {


    private final DomainModel domainModel;
    /**
     * Null when no chain provider has a consistency fragment for this model or the fragment failed
     * to load.
     */
    private final ConsistencyModel consistencyModel;
    private final AnchorModel attachmentModel;
    /**
     * Null when no chain provider has an anchors fragment for this model or the fragment failed to
     * load.
     */
    private final AnchorsDefinitionModel anchorsModel;
    private final ResourceProvider resourceProvider;
    /**
     * Null when no provider in the chain supplies an extractor for this model id.
     */
    private final MetaDataExtractor metaDataExtractor;
    private String defaultLanguage;
    /**
     * Stored as passed, without copying; the publisher passes the publishing provider's own list.
     */
    private List<String> supportedLanguages;
    private DataModelUpgrader dataModelUpgrader;


    public DomainModelEntry(DomainModel domainModel,
            ConsistencyModel consistencyModel,
            AnchorModel attachmentModel,
            AnchorsDefinitionModel anchorsModel,
            ResourceProvider resourceProvider,
            MetaDataExtractor metaDataExtractor) {
        super();
        this.domainModel = domainModel;
        this.consistencyModel = consistencyModel;
        this.attachmentModel = attachmentModel;
        this.anchorsModel = anchorsModel;
        this.resourceProvider = resourceProvider;
        this.metaDataExtractor = metaDataExtractor;
    }


    @Override
    public DomainModel getDomainModel() {
        return domainModel;
    }


    @Override
    public ConsistencyModel getConsistencyModel() {
        return consistencyModel;
    }


    @Override
    public AnchorModel getAttachmentModel() {
        return attachmentModel;
    }


    @Override
    public AnchorsDefinitionModel getAnchorsModel() {
        return anchorsModel;
    }


    @Override
    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }


    @Override
    public MetaDataExtractor getMetaDataExtractor() {
        return metaDataExtractor;
    }


    @Override
    public String getDefaultLanguage() {
        return defaultLanguage;
    }


    /**
     * The publisher calls these setters right after construction and before registering the
     * service.
     */
    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }


    @Override
    public List<String> getSupportedLanguages() {
        return supportedLanguages;
    }


    public void setSupportedLanguages(List<String> supportedLanguages) {
        this.supportedLanguages = supportedLanguages;
    }


    public void setDataModelUpgrader(DataModelUpgrader dataModelUpgrader) {
        this.dataModelUpgrader = dataModelUpgrader;
    }


    public DataModelUpgrader getDataModelUpgrader() {
        return dataModelUpgrader;
    }

}
