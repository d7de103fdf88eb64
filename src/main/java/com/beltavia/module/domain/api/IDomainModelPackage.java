/*
 * Bundles what belongs to one domain model: the model itself, its consistency and attachment
 * anchor models, resources, metadata extractor, languages and upgrader.
 */
package com.beltavia.module.domain.api;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachments2.api.AttachmentAnchorModel;
import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.resource.IDomainResource;

import java.util.List;

public interface IDomainModelPackage {
    IDomainModel getDomainModel();
    IConsistencyModel getConsistencyModel();
    /**
     * Two anchor models are exposed, one from the attachments2 API and one from the attachment
     * anchors definition package.
     */
    AttachmentAnchorModel getAttachmentAnchorModel();
    IAttachmentAnchorsModel getAttachmentAnchorsModel();
    IDomainResource getDomainResource();
    IMetaDataExtractor getMetaDataExtractor();
    String getDefaultLanguage();
    List<String> getSupportedLanguages();
    IDataModelUpgrader getDataModelUpgrader();
}
