/*
 * Puts a bundle's own fragment registrations in front of a shared IDomainFragmentFactoryProvider.
 * init() swaps the inherited function, processor and enumeration provider factories for chained
 * ones built over the provider's factories. The three fragment URL getters fall back to the
 * provider's maps when the superclass has no URL for a model id. Resource bundles come from one
 * name-keyed map that holds both registered bundles and properties files read lazily from the
 * bundle's language resources folder. Context, factory provider and path are set by setters and
 * must be in place before init() and the first lookup.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.publisher.impl.ChainedEnumProviderFactory;
import com.beltavia.core.domain.registry.IDomainFragmentFactoryProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link DomainFragmentProvider} of an OSGi bundle that is chained to the factories and fragments
 * of an {@link IDomainFragmentFactoryProvider} (the module's common provider). Its own
 * registrations come first; functions, processors, enumeration providers and fragment URLs it does
 * not know are taken from the factory provider. Resource bundles are the ones registered by name,
 * else the properties files below the language resources path of the bundle.
 */
public class ChainedDomainFragmentProvider extends DomainFragmentProvider
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ChainedDomainFragmentProvider.class);

    private BundleContext m_context;
    /**
     * Null means no fallback: init() leaves the factories unchanged and the getters return only
     * the superclass's URLs.
     */
    private IDomainFragmentFactoryProvider m_fragmentFactoryProv;
    /**
     * A null path makes findEntry return null, so only registered resource bundles can be found.
     */
    private String m_languageResourcesPath;
    /**
     * Bundles by name, registered ones and those loaded from the bundle (keyed with the locale).
     * A null value is kept: the name is known, but has no bundle.
     */
    private final Map<String, ResourceBundle> m_resourceBundles = new HashMap<>();

    public void setContext(BundleContext context)
    {
        m_context = context;
    }

    public BundleContext getContext()
    {
        return m_context;
    }

    public void setFragmentFactoryProv(IDomainFragmentFactoryProvider fragmentFactoryProv)
    {
        m_fragmentFactoryProv = fragmentFactoryProv;
    }

    public void setLanguageResourcesPath(String languageResourcesPath)
    {
        m_languageResourcesPath = languageResourcesPath;
    }

    /**
     * Chains the factories: after this call the own factories are asked first, then those of the
     * fragment factory provider. Subclasses call it before they register anything.
     */
    public void init()
    {
        if (m_fragmentFactoryProv != null)
        {
            // The old factory object is not handed to the new chain, so anything registered on it
            // before this call is no longer reachable through the field; that is why subclasses
            // call init() first.
            m_functionFactory = new ChainedFunctionFactory(
                    Collections.singletonList(m_fragmentFactoryProv.getFunctionFactory()));
            m_processorFactory = new ChainedProcessorFactory(
                    Collections.singletonList(m_fragmentFactoryProv.getProcessorFactory()));
            // The explicit type argument makes this a List<IEnumerationProviderFactory> whatever
            // subtype the provider returns.
            m_enumProviderFactory = new ChainedEnumProviderFactory(
                    Collections.<IEnumerationProviderFactory>singletonList(m_fragmentFactoryProv.getEnumerationProviderFactory()));
        }
    }

    @Override
    public URL getDomainFragmentXML(String modelId)
    {
        // The provider's map is consulted only when the superclass returns null, so an own
        // registration for the same id wins; an id missing from the map leaves the result null.
        URL url = super.getDomainFragmentXML(modelId);
        if (url == null && m_fragmentFactoryProv != null)
            url = m_fragmentFactoryProv.getDomainFragments().get(modelId);
        return url;
    }

    @Override
    public URL getConsistencyFragmentXML(String modelId)
    {
        URL url = super.getConsistencyFragmentXML(modelId);
        if (url == null && m_fragmentFactoryProv != null)
            url = m_fragmentFactoryProv.getConsistencyFragments().get(modelId);
        return url;
    }

    @Override
    public URL getAttachmentAnchorsFragmentXML(String modelId)
    {
        URL url = super.getAttachmentAnchorsFragmentXML(modelId);
        if (url == null && m_fragmentFactoryProv != null)
            url = m_fragmentFactoryProv.getAttachmentAnchorsFragments().get(modelId);
        return url;
    }

    /**
     * Registers a resource bundle under a name; a null bundle is accepted (the name then has none).
     */
    public void registerResourceBundle(String name, ResourceBundle resourceBundle)
    {
        // A later call with the same name replaces the earlier value.
        m_resourceBundles.put(name, resourceBundle);
    }

    /**
     * Returns the bundle registered under the base name, else the properties file
     * &lt;languageResourcesPath&gt;/&lt;baseName&gt;_&lt;language&gt;.properties (or without
     * language) of the bundle, else null.
     */
    @Override
    public ResourceBundle getResourceBundle(String baseName, Locale locale)
    {
        ResourceBundle resourceBundle = m_resourceBundles.get(baseName);
        // A registered bundle is returned for every locale; with no locale and nothing registered,
        // the result is null and the bundle is not searched.
        if (resourceBundle != null || locale == null)
            return resourceBundle;
        // Only the language is used: base name labels with Locale.GERMANY gives the key labels_de,
        // which every other German locale shares.
        String key = baseName + "_" + locale.getLanguage();
        // containsKey is used rather than get, so a key cached with a null value (nothing found or
        // unreadable) is not searched for again.
        if (!m_resourceBundles.containsKey(key))
        {
            // For labels_de the bundle is searched for labels_de.properties, then for
            // labels.properties; the fallback result is also cached under labels_de.
            URL url = findEntry(m_languageResourcesPath, key + ".properties");
            if (url == null)
                url = findEntry(m_languageResourcesPath, baseName + ".properties");
            m_resourceBundles.put(key, url == null ? null : loadResourceBundle(url));
        }
        return m_resourceBundles.get(key);
    }

    /**
     * Returns the URL of the bundle entry below the path whose name is fileName, or null.
     */
    protected URL findEntry(String path, String fileName)
    {
        Bundle bundle = m_context == null ? null : m_context.getBundle();
        if (bundle == null || path == null)
            return null;
        // getEntryPaths lists only the direct children of path, so files in subfolders are not
        // found.
        Enumeration<String> entries = bundle.getEntryPaths(path);
        while (entries != null && entries.hasMoreElements())
        {
            String entry = entries.nextElement();
            // Matching on a slash before the name keeps labels.properties from matching an entry
            // such as xlabels.properties.
            if (entry.endsWith("/" + fileName))
                return bundle.getEntry(entry);
        }
        return null;
    }

    private ResourceBundle loadResourceBundle(URL url)
    {
        try (InputStream in = url.openStream())
        {
            return new PropertyResourceBundle(in);
        }
        catch (IOException e)
        {
            // The null returned here is cached by getResourceBundle, so a broken file is read only
            // once.
            LOGGER.warn("Can't read resource bundle {}", url, e);
            return null;
        }
    }
}
