/*
 * Builds a domain model registry whose model XML and whose expression, processor and enumeration
 * factories all come from a list of fragment providers. The constructor installs chained factories
 * built from each provider's own factory, or the default factories when the list is null.
 * getModelURL returns the first non-null fragment URL found across the providers. Registering
 * models at runtime is refused.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Web version of {@link DomainModelRegistry} that delegates to its providers to retrieve domain fragments and help
 * initializing the registry. Registration is not supported.
 *
 */
public class WebDomainModelRegistry extends DomainModelRegistry
{
    /** the provided providers */
    private final List<IDomainFragmentProvider> m_providers;

    /**
     * Constructor.
     *
     * @param providers The providers to delegate to
     */
    public WebDomainModelRegistry(List<IDomainFragmentProvider> providers)
    {
        // The factory setters run before m_providers is assigned; the static helpers take the raw
        // argument, so they see null rather than the empty-list substitute.
        super();
        // bootstrap provider registries - ChainedXXXFactories wrap the providers
        setParserFactory(createParserFactory(providers));
        setProcessorFactory(createProcessorFactory(providers));
        setEnumProviderFactory(createEnumProviderFactory(providers));
        // A null list becomes an empty one, so getModelURL simply returns null.
        m_providers = providers == null ? Collections.emptyList() : providers;
    }

    private static IExpressionParserFactory createParserFactory(List<IDomainFragmentProvider> providers)
    {
        // Only null selects the default factory; an empty, non-null list still builds a chained
        // factory with no members.
        if (providers == null)
        {
            // fall back to default implementation
            return new ExpressionParserFactory();
        }
        else
        {
            // create chained factory
            List<IFunctionFactory> factories = providers.stream().map(p -> p.getFunctionFactory())
                .collect(Collectors.toList());
            // The chained function factory is wrapped so it can act as the parser factory, and
            // every parser created from it shares this one chain.
            return new ExpressionParserFactoryImpl(new ChainedFunctionFactory(factories));
        }
    }

    private static IProcessorFactory createProcessorFactory(List<IDomainFragmentProvider> providers)
    {
        if (providers == null)
        {
            // fall back to default implementation
            return new ProcessorFactory();
        }
        else
        {
            // create chained factory
            List<IProcessorFactory> factories = providers.stream().map(p -> p.getProcessorFactory()).collect(Collectors
                .toList());
            return new ChainedProcessorFactory(factories);
        }
    }

    private static IEnumerationProviderFactory createEnumProviderFactory(List<IDomainFragmentProvider> providers)
    {
        if (providers == null)
        {
            // fall back to default implementation
            return new EnumerationProviderFactory();
        }
        else
        {
            // create chained factory
            List<IEnumerationProviderFactory> factories = providers.stream().map(p -> p.getEnumerationProviderFactory())
                .collect(Collectors.toList());
            return new ChainedEnumProviderFactory(factories);
        }

    }

    @Override
    public URL getModelURL(String modelId)
    {
        // Providers are asked in list order, so an earlier provider shadows later ones that offer
        // the same model ID.
        for (IDomainFragmentProvider p : m_providers)
        {
            URL url = p.getDomainFragmentXML(modelId);
            if (url != null)
            {
                return url;
            }
        }
        return null;
    }

    @Override
    public void registerModel(String modelId, String resourceName)
    {
        // Models come only from the providers, so this always throws.
        throw new UnsupportedOperationException("Method 'registerModel' is not supported");
    }
}
