package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;

import java.net.URL;
import java.util.Map;

/**
 * Unlike IDomainFragmentProvider, which lists function, processor and enumeration provider
 * classes, this hands out ready factories. Fragments are then parsed and executed with exactly
 * those factories. It also lists fragment URLs by ID and carries free-form properties.
 * DomainFragmentFactoryProvider builds one from an IDomainFragmentProvider.
 */
public interface IDomainFragmentFactoryProvider
{
    /**
     * Returns the domain fragment IDs provided by this provider. The IDs are mapped to URLs that can be used to retrieve the
     * domain fragments.
     *
     * @return The domain fragment IDs provided by this provider
     */
    public Map<String, URL> getDomainFragments();

    /**
     * Returns the {@link IFunctionFactory} to use. This is needed to be able to parse fragments/models provided by this
     * provider in an appropriate context.
     *
     * @return the {@link IFunctionFactory} to use
     */
    public IFunctionFactory getFunctionFactory();

    /**
     * Returns the {@link IProcessorFactory} to use. This is needed to be able to successfully execute providers in sequences
     * in an appropriate context.
     *
     * @return the {@link IProcessorFactory} to use
     */
    public IProcessorFactory getProcessorFactory();

    /**
     * Returns the {@link IEnumerationProviderFactory} to use. This is needed to be able to successfully execute providers in
     * an appropriate context.
     *
     * @return the {@link IEnumerationProviderFactory} to use
     */
    public IEnumerationProviderFactory getEnumerationProviderFactory();

    /**
     * Returns the consistency model fragment IDs provided by this factory provider. The IDs are mapped to URLs that can be used
     * to retrieve the consistency model fragments.
     *
     * @return The consistency model fragment IDs provided by this factory provider
     */
    public Map<String, URL> getConsistencyFragments();

    /**
     * Returns the attachmentAnchors model fragment IDs provided by this factory provider. The IDs are
     * mapped to URLs that can be used to retrieve the attachmentAnchors model fragments.
     *
     * @return The attachmentAnchors model fragment IDs provided by this factory provider
     */
    public Map<String, URL> getAttachmentAnchorsFragments();

    /**
     * Returns the properties of this provider.
     *
     * @return The properties of this provider
     */
    public Map<String, Object> getProperties();
}
