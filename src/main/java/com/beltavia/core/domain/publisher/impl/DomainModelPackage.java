/*
 * Value holder that bundles everything published for one domain model id: the domain model,
 * consistency model, two kinds of anchor model, the text resource and a metadata extractor, all
 * fixed at construction. Default language, supported languages and the data model upgrader are set
 * afterwards through setters and stay null until then. Getters hand back the stored references
 * without copying or null checks, so a component passed as null is returned as null; the publisher
 * does this for consistency and anchors models that are absent or fail to load.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachments2.api.AttachmentAnchorModel;
import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.resource.IDomainResource;
import com.beltavia.module.domain.api.IDataModelUpgrader;
import com.beltavia.module.domain.api.IDomainModelPackage;
import com.beltavia.module.domain.api.IMetaDataExtractor;

import java.util.List;

/**
 * Provides a simple {@link IDomainModelPackage} implementation.<br>
 *
 */
public class DomainModelPackage implements IDomainModelPackage
{
	/**
	 * The six components given to the constructor are final and never replaced.
	 */
	private final IDomainModel m_domainModel;
	private final IConsistencyModel m_consistencyModel;
	/**
	 * Comes from the attachments2 API and is returned by getAttachmentAnchorModel, separate from
	 * the anchors model in the next field.
	 */
	private final AttachmentAnchorModel m_attachmentAnchorModel;
	private final IAttachmentAnchorsModel m_attachmentAnchorsModel;
	private final IDomainResource m_domainResource;
	private final IMetaDataExtractor m_metaDataExtractor;
	/**
	 * Mutable and null until setDefaultLanguage is called.
	 */
	private String defaultLanguage;
	/**
	 * Stored by reference, so later changes to the caller's list show through
	 * getSupportedLanguages.
	 */
	private List<String> supportedLanguages;
	/**
	 * The setter is spelled setDatamodelUpgrader while the interface getter is
	 * getDataModelUpgrader.
	 */
	private IDataModelUpgrader datamodelUpgrader;
	
	/**
	 * Constructor.
	 *
	 * @param domainModel
	 * @param consistencyModel
	 * @param attachmentAnchorModel
	 * @param attachmentAnchorsModel
	 * @param domainResource
	 * @param metaDataExtractor
	 */
	public DomainModelPackage(IDomainModel domainModel, IConsistencyModel consistencyModel,
			AttachmentAnchorModel attachmentAnchorModel,
			IAttachmentAnchorsModel attachmentAnchorsModel, IDomainResource domainResource,
			IMetaDataExtractor metaDataExtractor)
	{
		this.m_domainModel = domainModel;
		this.m_consistencyModel = consistencyModel;
		this.m_attachmentAnchorModel = attachmentAnchorModel;
		this.m_attachmentAnchorsModel = attachmentAnchorsModel;
		this.m_domainResource = domainResource;
		this.m_metaDataExtractor = metaDataExtractor;
	}
	
	@Override
	public IDomainModel getDomainModel()
	{
		return this.m_domainModel;
	}
	
	@Override
	public IConsistencyModel getConsistencyModel()
	{
		return this.m_consistencyModel;
	}
	
	@Override
	public AttachmentAnchorModel getAttachmentAnchorModel()
	{
		return this.m_attachmentAnchorModel;
	}
	
	@Override
	public IAttachmentAnchorsModel getAttachmentAnchorsModel()
	{
		return this.m_attachmentAnchorsModel;
	}
	
	@Override
	public IDomainResource getDomainResource()
	{
		return this.m_domainResource;
	}
	
	@Override
	public IMetaDataExtractor getMetaDataExtractor()
	{
		return this.m_metaDataExtractor;
	}
	
	@Override
	public String getDefaultLanguage()
	{
		return defaultLanguage;
	}
	
	/**
	 * Sets the default language.
	 *
	 * @param defaultLanguage
	 */
	public void setDefaultLanguage(String defaultLanguage)
	{
		this.defaultLanguage = defaultLanguage;
	}
	
	@Override
	public List<String> getSupportedLanguages()
	{
		return supportedLanguages;
	}
	
	/**
	 * Sets the supported languages
	 *
	 * @param supportedLanguages
	 */
	public void setSupportedLanguages(List<String> supportedLanguages)
	{
		this.supportedLanguages = supportedLanguages;
	}
	
	/**
	 * Sets the datamodelUpgrader.
	 *
	 * @param upgrader
	 */
	public void setDatamodelUpgrader(IDataModelUpgrader upgrader)
	{
		this.datamodelUpgrader = upgrader;
	}
	
	@Override
	public IDataModelUpgrader getDataModelUpgrader()
	{
		return datamodelUpgrader;
	}
}
