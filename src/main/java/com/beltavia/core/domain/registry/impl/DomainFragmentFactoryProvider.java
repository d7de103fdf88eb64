package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.registry.IDomainFragmentFactoryProvider;
import com.beltavia.core.domain.registry.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies the fragment URLs of one IDomainFragmentProvider and registers its function, processor
 * and enumeration provider classes in the injected factories.
 */
public class DomainFragmentFactoryProvider implements IDomainFragmentFactoryProvider
{
    private static final Logger                          LOGGER               = LoggerFactory
        .getLogger(DomainFragmentFactoryProvider.class);
    /** The IDs of the provided domain fragments (map of ID to URL) */
    private final Map<String, URL>                       domainFragments      = new HashMap<>();

    private IFunctionFactory                             functionFactory;

    private IProcessorFactory                            processorFactory;

    private IEnumerationProviderFactory                  enumProviderFactory;

    /** The IDs of the provided consistency model fragments (map of name to URL) */
    private final Map<String, URL>                       consistencyFragments = new HashMap<>();

    /** The IDs of the provided attachment anchors model fragments (map of name to URL) */
    private final Map<String, URL>                       attachmentAnchorsFragments = new HashMap<>();

    /** the properties of this provider */
    private final Map<String, Object>                    properties           = new HashMap<>();

    private IDomainFragmentProvider                      fragmentProv;

    /**
     * The fragment provider must be set before this call. Each factory is touched only when there
     * are entries of its kind, so a missing factory fails only then, with a NullPointerException.
     * Registrations go into the injected factories, so a factory shared by several providers
     * receives all their names. Calling this again keeps earlier fragments and registers
     * everything anew.
     */
    public void initialize()
    {
        // Fragments with an ID already present replace the earlier URL.
        domainFragments.putAll(fragmentProv.getDomainFragments());
        
        for (String name : fragmentProv.getExternalFunctions().keySet())
        {
            functionFactory.registerFunction(name, fragmentProv.getExternalFunctions().get(name));
        }
        
        for(String name : fragmentProv.getProcessors().keySet())
        {
            processorFactory.registerProcessor(name, fragmentProv.getProcessors().get(name));
        }
        
        for(String name : fragmentProv.getEnumProviders().keySet())
        {
            enumProviderFactory.registerEnumerationProvider(name, fragmentProv.getEnumProviders().get(name));
        }
        
        consistencyFragments.putAll(fragmentProv.getConsistencyFragments());
        
        attachmentAnchorsFragments.putAll(fragmentProv.getAttachmentAnchorsFragments());
    }

    public void setFragmentProv(IDomainFragmentProvider prov)
    {
        this.fragmentProv = prov;
    }

    public void setFunctionFactory(IFunctionFactory functionFactory)
    {
        this.functionFactory = functionFactory;
    }

    public void setProcessorFactory(IProcessorFactory processorFactory)
    {
        this.processorFactory = processorFactory;
    }

    public void setEnumProviderFactory(IEnumerationProviderFactory enumProviderFactory)
    {
        this.enumProviderFactory = enumProviderFactory;
    }

    @Override
    public Map<String, URL> getDomainFragments()
    {
        return Collections.unmodifiableMap(domainFragments);
    }

    @Override
    public IFunctionFactory getFunctionFactory()
    {
        return functionFactory;
    }

    @Override
    public IProcessorFactory getProcessorFactory()
    {
        return processorFactory;
    }

    @Override
    public IEnumerationProviderFactory getEnumerationProviderFactory()
    {
        return enumProviderFactory;
    }

    @Override
    public Map<String, URL> getConsistencyFragments()
    {
        return Collections.unmodifiableMap(consistencyFragments);
    }

    @Override
    public Map<String, URL> getAttachmentAnchorsFragments()
    {
        return Collections.unmodifiableMap(attachmentAnchorsFragments);
    }

    @Override
    public Map<String, Object> getProperties()
    {
        // A read-only view, not a copy, so later addProperty calls show through it.
        return Collections.unmodifiableMap(properties);
    }

    /**
     * Adds a new property for this provider.
     *
     * @param key the key to use
     * @param value the value to use
     * @return the old value of the property
     */
    public Object addProperty(String key, Object value)
    {
        // Returns the previous value for the key, or null if there was none.
        return properties.put(key, value);
    }

    /**
     * Sets the properties to use. Erases all existing properties first.
     *
     * @param props The properties to add (may be null)
     */
    public void setProperties(Map<String, Object> props)
    {
        // Cleared first so keys from earlier calls do not survive. A null map leaves no
        // properties.
        properties.clear();
        if (props != null)
        {
            properties.putAll(props);
        }
    }
}
