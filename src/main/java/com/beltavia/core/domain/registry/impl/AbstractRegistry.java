package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.enumeration.EnumerationProvider;
import com.beltavia.core.domain.expression.ExternalFunction;
import com.beltavia.core.domain.processor.Processor;
import com.beltavia.core.domain.registry.FragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base implementation for a FragmentProvider. The intended use of this class is to create a subclass and
 * populate the internal maps with DomainFragments, Factories, ...
 */
public abstract class AbstractRegistry implements FragmentProvider
{
    private static final Logger logger = LoggerFactory.getLogger(AbstractRegistry.class.getName());
    /**
     * All maps are keyed by id. Adding an id that is already present replaces its entry and
     * returns the old one.
     */
    private final Map<String, URL> domainFragments = new HashMap<>();
    private final Map<String, Class<? extends ExternalFunction>> externalFunctions = new HashMap<>();
    private final Map<String, Class<? extends Processor>> processors = new HashMap<>();
    private final Map<String, Class<? extends EnumerationProvider>> enumProviders = new HashMap<>();
    private final Map<String, URL> consistencyFragments = new HashMap<>();
    private final Map<String, URL> attachmentAnchorsFragments = new HashMap<>();

    /**
     * Initializes the Registry and invokes all protected registerXxx Methods.
     * 
     * @return this instance
     */
    public final AbstractRegistry init() {

        // The register hooks run in a fixed order, starting with domain fragments, which is the
        // only mandatory hook. Since init is final, subclasses customise only through these hooks.
        // Calling init again runs every hook again, and repeated ids simply overwrite.
        registerDomainFragments();

        registerExternalFunctions();

        registerProcessors();

        registerEnumProviders();

        registerConsistencyFragments();

        registerAttachmentAnchors();

        return this;
    }

    /**
     * Subclasses should override this method and add the required Domain Fragments to the internal map
     * domainFragments by using the addDomainFragment Method.
     */
    protected abstract void registerDomainFragments();

    /**
     * Subclasses should override this method and add the required ExternalFunctions to the internal map
     * externalFunctions by using the addExternalFunction Method.
     */
    protected void registerExternalFunctions() {
    }

    /**
     * Subclasses should override this method and add the required Processor to the internal map processors by
     * using the addProcessor Method.
     */
    protected void registerProcessors() {
    }

    /**
     * Subclasses should override this method and add the required Enumeration Providers to the internal map
     * enumProviders by using the addEnumProvider Method.
     */
    protected void registerEnumProviders() {
    }

    /**
     * Subclasses should override this method and add the required Consistency Fragments to the internal map
     * consistencyFragments by using the addConsistencyFragment Method.
     */
    protected void registerConsistencyFragments() {
    }

    /**
     * Subclasses should override this method and add the required AttachmentAnchors Fragments to the internal
     * map attachmentAnchorsFragments by using the addAttachmentAnchorsFragment Method.
     */
    protected void registerAttachmentAnchors() {
    }

    @Override
    public final Map<String, URL> getDomainFragments() {
        // Callers get read-only views. These still show entries added by a later init.
        return Collections.unmodifiableMap(domainFragments);
    }

    @Override
    public Map<String, Class<? extends ExternalFunction>> getExternalFunctions() {
        return Collections.unmodifiableMap(externalFunctions);
    }

    @Override
    public Map<String, Class<? extends Processor>> getProcessors() {
        return Collections.unmodifiableMap(processors);
    }

    @Override
    public Map<String, Class<? extends EnumerationProvider>> getEnumProviders() {
        return Collections.unmodifiableMap(enumProviders);
    }

    @Override
    public Map<String, URL> getConsistencyFragments() {
        return Collections.unmodifiableMap(consistencyFragments);
    }

    @Override
    public Map<String, URL> getAttachmentAnchorsFragments() {
        return Collections.unmodifiableMap(attachmentAnchorsFragments);
    }

    /**
     * Add a Domain Fragment to the internal domainFragments map.
     * 
     * @param id
     *            the id under which the Domain fragment should be registered
     * @param location
     *            the URL to the location of the Fragment
     * @return the old URL for the given id
     */
    protected final URL addDomainFragment(String id, URL location) {
        // Returns null when the id was not registered before.
        return domainFragments.put(id, location);
    }

    /**
     * Add a DomainFragment located in the ClassPath.
     * 
     * @param relativeBaseFolder
     *            the folder relative to the class which should be used as a basepath
     * @param name
     *            the name of the domain fragment (basename of the Xml file)
     * @return the old URL Value for the given name
     */
    protected URL addDomainFragmentByResource(String relativeBaseFolder, String name) {
        // For example, folder "fragments" and name "base" give "fragments/base.xml", stored under
        // the id "base". Class.getResource resolves it relative to the subclass's package unless
        // the folder starts with "/". A missing resource stores a null URL.
        String resourceName = relativeBaseFolder + "/" + name + ".xml";
        return addDomainFragment(name, this.getClass().getResource(resourceName));
    }

    /**
     * Add a external function to the internal externalFunctions map.
     * 
     * @param key
     *            the id of the external function
     * @param extFuncValue
     *            the class definition to be found on the classpath
     * @return the old class value
     */
    protected final Class<? extends ExternalFunction> addExternalFunction(String key,
                                                                          Class<? extends ExternalFunction> extFuncValue)
    {
        // Returns null when the key was not registered before.
        return externalFunctions.put(key, extFuncValue);
    }

    /**
     * Add a processor to the internal processors map.
     * 
     * @param processorName
     *            the id of the processor
     * @param processorClass
     *            the class definition for the Processor to be found on the classpath.
     * @return the old value
     */
    protected final Class<? extends Processor> addProcessor(String processorName,
                                                         Class<? extends Processor> processorClass)
    {
        // Returns null when the name was not registered before.
        return processors.put(processorName, processorClass);
    }

    /**
     * Add an EnumProvider to the internal enumProviders map.
     * 
     * @param key
     *            the id of the EnumProvider
     * @param enumProvClass
     *            the classdefinition for the EnumProvider to be found on the classpath
     * @return the old value
     */
    protected final Class<? extends EnumerationProvider> addEnumProvider(String key, Class<? extends EnumerationProvider> enumProvClass) {
        // Returns null when the key was not registered before.
        return enumProviders.put(key, enumProvClass);
    }

    /**
     * Add a consistency Fragment to the consistencyFragments Map.
     * 
     * @param key
     *            the id of the ConsistencyFragment
     * @param location
     *            the URL to locate the Fragment
     * @return the old value
     */
    protected final URL addConsistencyFragment(String key, URL location) {
        return consistencyFragments.put(key, location);
    }

    /**
     * Add a ConsistencyFragment located in the ClassPath.
     * 
     * @param relativeBaseFolder
     *            the folder relative to the class which should be used as a basepath
     * @param name
     *            the name of the consistency fragment (basename of the Xml file)
     * @return the old value
     */
    protected URL addConsistencyFragmentByResource(String relativeBaseFolder, String name) {
        // Same naming rule as addDomainFragmentByResource. A missing resource is stored as a null
        // URL under name.
        String resourceName = relativeBaseFolder + "/" + name + ".xml";
        return addConsistencyFragment(name, this.getClass().getResource(resourceName));
    }

    /**
     * Add an AttachmentAnchorsFragment to the attachmentAnchorsFragments Map.
     * 
     * @param key
     *            the id of the AttachmentAnchorsFragment
     * @param location
     *            the URL to locate the fragment
     * @return the old value
     */
    protected final URL addAttachmentAnchorsFragment(String key, URL location) {
        return attachmentAnchorsFragments.put(key, location);
    }

    /**
     * Add an AttachmentAnchorsFragment located in the ClassPath
     * 
     * @param relativeBaseFolder
     *            the folder relative to the class which should be used as a basepath
     * @param name
     *            the name of the attachment anchor fragment (basename of the Xml file)
     * @return the old value
     */
    protected URL addAttachmentAnchorsFragmentByResource(String relativeBaseFolder, String name) {
        // Same naming rule as addDomainFragmentByResource. A missing resource is stored as a null
        // URL under name.
        String resourceName = relativeBaseFolder + "/" + name + ".xml";
        return addAttachmentAnchorsFragment(name, this.getClass().getResource(resourceName));
    }
}
