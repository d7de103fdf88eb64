/*
 * Holds what one module contributes to the domain layer, filled in by setters and register methods
 * and read back through the IDomainFragmentProvider getters. Fragment URLs live in four separate
 * maps keyed by model or config id. A lookup for an id never registered returns null, and
 * registering an id again replaces its URL. Collections handed out are unmodifiable views of the
 * internal ones rather than copies, so later registrations show through them. The processor,
 * function and enumeration factories start as plain base instances and are protected so a subclass
 * can replace them.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.domain.IDomainContextValue;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.impl.FunctionFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.module.domain.api.IDataModelUpgrader;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.api.IMetaDataExtractor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link IDomainFragmentProvider} that can be configured via
 * the methods {@link #setModule(String)}, {@link #setVersion(String)},
 * {@link #setDependencies(List)} and the different methods
 * registerXxxFragment.
 */
public class DomainFragmentProvider implements IDomainFragmentProvider
{
    private static final Logger LOGGER = LoggerFactory
            .getLogger(DomainFragmentProvider.class.getName());
    private String m_module;
    private String m_version;
    private List<String> m_dependencies;
    /**
     * Receives every URL passed to registerDomainFragment, whether or not that fragment counts as
     * a domain model.
     */
    private final Map<String, URL> m_modelId2Url;
    private final Map<String, URL> m_consistencyId2Url;
    private final Map<String, URL> m_attachmentAnchorsId2Url;
    private final List<AnchorModelDto> m_anchorModelDtoList;
    private final Map<String, URL> m_importConfigId2Url;
    /**
     * Stays null until the first registerDomainFragment call with domainModel true;
     * getDomainModelIds turns null into an empty list.
     */
    private List<String> m_domainModelIds;
    protected IProcessorFactory m_processorFactory;
    protected IFunctionFactory m_functionFactory;
    protected IEnumerationProviderFactory m_enumProviderFactory;
    /**
     * Extractors are kept per model id here and are reached only through registerMetaDataExtractor
     * and getMetaDataExtractor.
     */
    private final MetaDataExtractorFactory m_metaDataExtractorFactory;
    /**
     * A set, so adding an equal value twice keeps one entry; equality comes from the value type's
     * equals and hashCode.
     */
    private final Set<IDomainContextValue> m_contextValues;
    private String defaultLanguage;
    private List<String> supportedLanguages;
    private IDataModelUpgrader datamodelUpgrader;

    public DomainFragmentProvider()
    {
        m_modelId2Url = new HashMap<>();
        m_consistencyId2Url=new HashMap<>();
        m_attachmentAnchorsId2Url=new HashMap<>();
        m_anchorModelDtoList = new ArrayList<AnchorModelDto>();
        m_importConfigId2Url = new HashMap<>();
        m_processorFactory = new ProcessorFactory();
        m_functionFactory = new FunctionFactory();
        m_enumProviderFactory = new EnumerationProviderFactory();
        m_metaDataExtractorFactory = new MetaDataExtractorFactory();
        m_contextValues = new HashSet<IDomainContextValue>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModule()
    {
        return m_module;
    }

    /**
     * Configures the module
     *
     * @param module
     */
    public void setModule(String module)
    {
        m_module = module;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getVersion()
    {
        return m_version;
    }

    /**
     * configures the version
     *
     * @param version
     */
    public void setVersion(String version)
    {
        m_version = version;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getDependencies()
    {
        // Returns an empty list while no dependencies are set; otherwise a read-only view of the
        // caller's list, so changes the caller makes to that list after setDependencies still
        // appear here.
        return m_dependencies==null ? Collections.emptyList() : Collections.unmodifiableList(m_dependencies);
    }

    /**
     * Configures the dependencies
     *
     * @param dependencies
     */
    public void setDependencies(List<String> dependencies)
    {
        m_dependencies = dependencies;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public URL getDomainFragmentXML(String modelId)
    {
        return m_modelId2Url.get(modelId);
    }

    @Override
    public List<String> getDomainModelIds()
    {
        return m_domainModelIds==null ? Collections.emptyList() : Collections.unmodifiableList(m_domainModelIds);
    }

    @Override
    public IProcessorFactory getProcessorFactory()
    {
        return m_processorFactory;
    }

    @Override
    public IFunctionFactory getFunctionFactory()
    {
        return m_functionFactory;
    }

    @Override
    public URL getConsistencyFragmentXML(String modelId)
    {
        return m_consistencyId2Url.get(modelId);
    }

    @Override
    public URL getAttachmentAnchorsFragmentXML(String modelId)
    {
        return m_attachmentAnchorsId2Url.get(modelId);
    }

    @Override
    public URL getImportConfigFragmentXML(String configId)
    {
        return m_importConfigId2Url.get(configId);
    }

    @Override
    public Set<String> getImportConfigFragmentIds()
    {
        // A view of the map's key set, so ids registered after this call still appear in the
        // returned set.
        return Collections.unmodifiableSet(m_importConfigId2Url.keySet());
    }

    /**
     * Registers the provided URL with the specified id.
     *
     * @param modelId
     * @param url
     * @param domainModel
     */
    public void registerDomainFragment(String modelId, URL url,
            boolean domainModel)
    {
        if (url == null)
            throw new IllegalArgumentException("URL must not be null!");
        LOGGER.debug("Registering domain fragment {} for {}/{}", modelId,
                m_module, m_version);
        // The URL goes into the map even when domainModel is false; only the id list below tracks
        // which fragments are domain models.
        m_modelId2Url.put(modelId, url);
        if (domainModel)
        {
            if (m_domainModelIds == null)
            {
                m_domainModelIds = new ArrayList<String>();
            }
            // The list does not check for duplicates: registering id "m1" twice with domainModel
            // true leaves ["m1", "m1"] in getDomainModelIds, while the map holds only the second
            // URL.
            m_domainModelIds.add(modelId);
        }
    }

	public void registerConsistencyFragment(String modelId, URL url) {
		if(url == null)
            throw new IllegalArgumentException("URL must not be null!");
        LOGGER.debug("Registering consistency fragment {} for {}/{}", modelId,
                m_module, m_version);
        m_consistencyId2Url.put(modelId, url);
	}

    public void registerAttachmentAnchorsFragment(String modelId, URL url) {
        if(url == null)
            throw new IllegalArgumentException("URL must not be null!");
        LOGGER.debug("Registering attachment anchors fragment {} for {}/{}",
                modelId, m_module, m_version);
        m_attachmentAnchorsId2Url.put(modelId, url);
    }

    public void registerAnchorModelDto(AnchorModelDto anchorModelDto) {
        // Entries keep call order, and the same DTO added twice appears twice in
        // getAnchorModelDtoList.
        m_anchorModelDtoList.add(anchorModelDto);
    }

    @Override
    public List<AnchorModelDto> getAnchorModelDtoList() {
        return Collections.unmodifiableList(m_anchorModelDtoList);
    }

    public void registerImportConfigFragment(String configId, URL url)
    {
        if (url == null)
            throw new IllegalArgumentException("URL must not be null!");
        LOGGER.debug("Registering import config fragment {} for {}/{}",
                configId, m_module, m_version);
        m_importConfigId2Url.put(configId, url);
    }

    public void registerMetaDataExtractor(String modelId,
            IMetaDataExtractor extractor)
    {
        // A second extractor registered for the same model id replaces the first.
        m_metaDataExtractorFactory.registerExtractor(modelId, extractor);
    }

    @Override
    public IMetaDataExtractor getMetaDataExtractor(String modelId)
    {
        return m_metaDataExtractorFactory.getExtractor(modelId);
    }

    @Override
    public ResourceBundle getResourceBundle(String baseName, Locale locale)
    {
        // Uses no state of this provider; the standard ResourceBundle lookup falls back through
        // the locale chain and throws MissingResourceException when no bundle matches the base
        // name.
        return ResourceBundle.getBundle(baseName, locale);
    }

    @Override
    public IEnumerationProviderFactory getEnumerationProviderFactory()
    {
        return m_enumProviderFactory;
    }

    @Override
    public Collection<IDomainContextValue> getDomainContextValues()
    {
        return Collections.unmodifiableCollection(m_contextValues);
    }

    /**
     * Adds the provided domain context value to the provider.
     *
     * @param value
     *            the value added to the provider.
     * @return true if the value was not already present.
     */
    protected boolean addDomainContextValue(IDomainContextValue value)
    {
        return m_contextValues.add(value);
    }

    @Override
    public String getDefaultLanguage()
    {
        return defaultLanguage;
    }

    /**
     * The language will be stored in lower case.
     *
     * @param language
     *            The default language.
     */
    public void setDefaultLanguage(String language)
    {
        // StringUtils.lowerCase passes null through, so a null language clears the default; "EN"
        // is stored as "en".
        this.defaultLanguage = StringUtils.lowerCase(language);
    }

    @Override
    public List<String> getSupportedLanguages()
    {
        // Null until setSupportedLanguages runs; afterwards the unmodifiable list built by that
        // setter, so later changes to the caller's list are not seen.
        return supportedLanguages;
    }

    /**
     * Sets the supported languages. All languages will be stored as lower case.
     *
     * @param supportedLanguages
     *            The languages that can be supported
     */
    public void setSupportedLanguages(List<String> supportedLanguages)
    {
        // A new list detaches the stored languages from the caller's list; the argument must not
        // be null because the loop reads it directly, while null entries stay null. ["DE", "fr"]
        // becomes ["de", "fr"].
        List<String> result = new ArrayList<String>();
        for (String value : supportedLanguages)
        {
            result.add(StringUtils.lowerCase(value));
        }
        this.supportedLanguages = Collections.unmodifiableList(result);
    }

    /**
     * Registers a new {@link IDataModelUpgrader}.
     *
     * @param upgrader
     *            The new upgrader that implements the necessary
     *            {@link IDataModelUpgrader} business logic.
     */
    public void setDatamodelUpgrader(IDataModelUpgrader upgrader)
    {
        this.datamodelUpgrader = upgrader;
    }

    @Override
    public IDataModelUpgrader getDataModelUpgrader()
    {
        // Null until setDatamodelUpgrader is called.
        return datamodelUpgrader;
    }
}
