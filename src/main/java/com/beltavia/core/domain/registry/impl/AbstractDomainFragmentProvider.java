package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.processor.IProcessor;
import com.beltavia.core.domain.registry.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract helper class for {@link IDomainFragmentProvider} implementations.
 *
 */
public abstract class AbstractDomainFragmentProvider implements IDomainFragmentProvider
{
    /** the logger */
    private static final Logger                                    LOGGER               = LoggerFactory
        .getLogger(AbstractDomainFragmentProvider.class.getName());
    /** The IDs of the provided domain fragments (map of ID to URL) */
    private final Map<String, URL>                                 domainFragments      = new HashMap<>();
    /** The IDs of the provided external functions (map of name to class) */
    private final Map<String, Class<? extends IFunction>>          externalFunctions    = new HashMap<>();
    /** The IDs of the provided processors (map of name to class) */
    private final Map<String, Class<? extends IProcessor>>         processors           = new HashMap<>();
    /** The IDs of the provided enum providers (map of name to class) */
    private final Map<String, Class<? extends IEnumerationProvider>> enumProviders      = new HashMap<>();
    /** The IDs of the provided consistency model fragments (map of name to URL) */
    private final Map<String, URL>                                 consistencyFragments = new HashMap<>();
    /** The IDs of the provided attachment anchors model fragments (map of name to URL) */
    private final Map<String, URL>                                 attachmentAnchorsFragments = new HashMap<>();

    /**
     * Returns the initialized instance.
     *
     * @return the initialized instance
     */
    public final AbstractDomainFragmentProvider init()
    {
        // The hooks run in this fixed order, and init is final so subclasses cannot change it.
        // Calling init again re-runs every hook, and entries with the same key replace earlier
        // ones. It returns this so it can follow construction, as in new X().init().
        initDomainFragments();
        initExternalFunctions();
        initProcessors();
        initEnumProviders();
        initConsistencyFragments();
        initAttachmentAnchorsFragments();
        return this;
    }

    /**
     * Must add all provided domain fragments.
     */
    protected abstract void initDomainFragments();

    /**
     * May override to add external functions.
     */
    protected void initExternalFunctions()
    {
    }

    /**
     * May override to add processors.
     */
    protected void initProcessors()
    {
    }

    /**
     * May override to add enum providers.
     */
    protected void initEnumProviders()
    {
    }

    /**
     * May override to add consistency definition fragments.
     */
    protected void initConsistencyFragments()
    {
    }

    /**
     * May override to add attachmentAnchors definition fragments.
     */
    protected void initAttachmentAnchorsFragments()
    {
    }

    /**
     * Only this getter is final; the others may be overridden by subclasses.
     */
    @Override
    public final Map<String, URL> getDomainFragments()
    {
        // A read-only view, not a copy, so fragments added later are visible through an already
        // returned map.
        return Collections.unmodifiableMap(domainFragments);
    }

    @Override
    public Map<String, Class<? extends IFunction>> getExternalFunctions()
    {
        return Collections.unmodifiableMap(externalFunctions);
    }

    @Override
    public Map<String, Class<? extends IProcessor>> getProcessors()
    {
        return Collections.unmodifiableMap(processors);
    }

    @Override
    public Map<String, Class<? extends IEnumerationProvider>> getEnumProviders()
    {
        return Collections.unmodifiableMap(enumProviders);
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

    /**
     * Registers a domain fragment. May take an URL to be able to use the resource from an encapsulated classloader.
     *
     * @param id The ID of the fragment
     * @param resourceUrl the URL to use
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected final URL addDomainFragment(String id, URL resourceUrl)
    {
        // A duplicate ID replaces the earlier URL, and the old one is returned. A null URL is
        // stored as-is.
        return domainFragments.put(id, resourceUrl);
    }

    /**
     * A convenience method for adding a domain fragment.
     *
     * @param resourcePath the resource path on the classpath
     * @param id the ID of the fragment to retrieve for the classpath (without extension!).
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected URL addDomainFragment(String resourcePath, String id)
    {
        // do not use File.separator for resources packaged in jar!
        String resource = resourcePath + "/" + id + ".xml";
        // The path is resolved against the concrete subclass, so a path without a leading "/" is
        // relative to the subclass's package. For example, "/models" with "order" gives
        // "/models/order.xml". A missing resource yields null, which is registered under the ID
        // without error. Note that this overload takes the path first and the ID second.
        URL url = getClass().getResource(resource);
        return addDomainFragment(id, url);
    }

    /**
     * Registers an external function.
     *
     * @param name The name of the function
     * @param clazz The implementing class
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected final Class<? extends IFunction> addExternalFunction(String name, Class<? extends IFunction> clazz)
    {
        // A duplicate name replaces the earlier class, and the old one is returned.
        return externalFunctions.put(name, clazz);
    }

    /**
     * Registers a processor.
     *
     * @param name The name of the processor
     * @param clazz The implementing class
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected final Class<? extends IProcessor> addProcessor(String name, Class<? extends IProcessor> clazz)
    {
        // A duplicate name replaces the earlier class, and the old one is returned.
        return processors.put(name, clazz);
    }

    /**
     * Registers an enumeration provider.
     *
     * @param name The name of the enumeration provider
     * @param clazz The implementing class
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected final Class<? extends IEnumerationProvider> addEnumProvider(String name,
        Class<? extends IEnumerationProvider> clazz)
    {
        // A duplicate name replaces the earlier class, and the old one is returned.
        return enumProviders.put(name, clazz);
    }

    /**
     * Registers a consistency fragment. May take an URL to be able to use the resource from an encapsulated classloader.
     *
     * @param id The ID of the fragment
     * @param resourceUrl the URL to use
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected final URL addConsistencyFragment(String id, URL resourceUrl)
    {
        // A duplicate ID replaces the earlier URL. A null URL is stored as-is.
        return consistencyFragments.put(id, resourceUrl);
    }

    /**
     * A convenience method for adding a consistency fragment.
     *
     * @param resourcePath the resource path on the classpath
     * @param id the ID of the fragment to retrieve for the classpath (without extension!).
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected URL addConsistencyFragment(String resourcePath, String id)
    {
        // do not use File.separator for resources packaged in jar!
        String resource = resourcePath + "/" + id + ".xml";
        // Resolved against the concrete subclass as for domain fragments. A missing file registers
        // null under the ID.
        URL url = getClass().getResource(resource);
        return addConsistencyFragment(id, url);
    }

    /**
     * Registers an attachmentAnchors fragment. May take an URL to be able to use the resource from an encapsulated classloader.
     *
     * @param id The ID of the fragment
     * @param resourceUrl the URL to use
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected final URL addAttachmentAnchorsFragment(String id, URL resourceUrl)
    {
        // A duplicate ID replaces the earlier URL. A null URL is stored as-is.
        return attachmentAnchorsFragments.put(id, resourceUrl);
    }

    /**
     * A convenience method for adding an attachmentAnchors fragment.
     *
     * @param resourcePath the resource path on the classpath
     * @param id the ID of the fragment to retrieve for the classpath (without extension!).
     * @return The previous value associated with the key, or <tt>null</tt> if there was no mapping for the key.
     */
    protected URL addAttachmentAnchorsFragment(String resourcePath, String id)
    {
        // do not use File.separator for resources packaged in jar!
        String resource = resourcePath + "/" + id + ".xml";
        // Resolved against the concrete subclass as for domain fragments. A missing file registers
        // null under the ID.
        URL url = getClass().getResource(resource);
        return addAttachmentAnchorsFragment(id, url);
    }
}
