package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.processor.IProcessor;

import java.net.URL;
import java.util.Map;

/**
 * Provides the domain fragments contained in a module. Additionally, configurable processors via Spring may be registered
 * here.
 *
 */
public interface IDomainFragmentProvider
{
    /**
     * Returns the domain fragment IDs provided by this provider. The IDs are mapped to URLs that can be used to retrieve the
     * domain fragments. A provider may provide several domain fragments that are then written with the same set of dependent
     * provider into the same export zip file which corresponds to a provided version of the module.
     *
     * @return The domain fragment IDs provided by this provider
     */
    public Map<String, URL> getDomainFragments();

    /**
     * Returns the external functions provided via Spring by this provider. The keys of the map correspond to the IDs of the
     * functions that will be used in domain model fragments. The values link these IDs to the function implementations that
     * will be used in the business logic.
     *
     * @return The external functions provided via Spring by this provider
     */
    public Map<String, Class<? extends IFunction>> getExternalFunctions();

    /**
     * Returns the processors provided via Spring by this provider. The keys of the map correspond to the identifiers provided
     * in the events of the domain fragments. The values link these IDs to the actual processors.
     *
     * @return The processors provided via Spring by this provider
     */
    public Map<String, Class<? extends IProcessor>> getProcessors();

    /**
     * Returns the enumeration providers provided via Spring by this provider. The keys of the map correspond to the
     * enumeration provider IDs used in domain model fragments. The values link these IDs to the actual enum providers.
     *
     * @return The enumeration providers provided via Spring by this provider
     */
    public Map<String, Class<? extends IEnumerationProvider>> getEnumProviders();

    /**
     * Returns the consistency model fragment IDs provided by this provider. The IDs are mapped to URLs that can be used to
     * retrieve the consistency model fragments. A provider may provide several consistency model fragments that are then
     * written with the same set of dependent provider into the same export zip file which corresponds to a provided version of
     * the module.
     *
     * @return The consistency model fragment IDs provided by this provider
     */
    public Map<String, URL> getConsistencyFragments();

    /**
     * Returns the attachmentAnchors model fragment IDs provided by this provider. The IDs are mapped to URLs that can be used to
     * retrieve the attachmentAnchors model fragments. A provider may provide several attachmentAnchors model fragments that are then
     * written with the same set of dependent provider into the same export zip file which corresponds to a provided version of
     * the module.
     *
     * @return The attachmentAnchors model fragment IDs provided by this provider
     */
    public Map<String, URL> getAttachmentAnchorsFragments();
}
