/*
 * Builds a registry whose expression parser, processor and enumeration factories combine those of
 * the given domain fragment providers, and finds a module's fragment XML by asking each provider
 * in turn. With a null provider list, the three default factories are registered instead and every
 * XML lookup returns null. The three factories are registered before the provider field is
 * assigned.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainRegistryBase;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DomainFragmentPublisher extends DomainRegistryBase {

    /**
     * Never null after construction; a null constructor argument becomes an empty list.
     */
    private final List<IDomainFragmentProvider> domainFragmentProviders;

    public DomainFragmentPublisher(List<IDomainFragmentProvider> domainFragmentProviders) {
	// The helpers get the raw argument, not the field, so each checks for null itself.
	register(createExpressionParserFactory(domainFragmentProviders));
	register(createProcessorFactory(domainFragmentProviders));
	register(createEnumProviderFactory(domainFragmentProviders));
	this.domainFragmentProviders = domainFragmentProviders == null ? Collections.emptyList()
		: domainFragmentProviders;
    }

    private static IExpressionParserFactory createExpressionParserFactory(
	    List<IDomainFragmentProvider> domainFragmentProviders) {
	if (domainFragmentProviders == null)
	    return new ExpressionParserFactory();
	// Gathers one function factory per provider, in list order, and wraps the chain so it can be
	// registered as an expression parser factory.
	List list = domainFragmentProviders.stream().map(m -> m.getFunctionFactory())
		.collect(Collectors.toList());
	return new FunctionFactoryParserAdapter(new ChainedFunctionFactory(list));
    }

    private static IProcessorFactory createProcessorFactory(List<IDomainFragmentProvider> domainFragmentProviders) {
	if (domainFragmentProviders == null)
	    return new ProcessorFactory();
	// One processor factory per provider, kept in provider order.
	List<IProcessorFactory> list = domainFragmentProviders.stream().map(m -> m.getProcessorFactory())
		.collect(Collectors.toList());
	return new ChainedProcessorFactory(list);
    }

    private static IEnumerationProviderFactory createEnumProviderFactory(
	    List<IDomainFragmentProvider> domainFragmentProviders) {
	if (domainFragmentProviders == null)
	    return new EnumerationProviderFactory();
	List<IEnumerationProviderFactory> list = domainFragmentProviders.stream()
		.map(m -> m.getEnumerationProviderFactory()).collect(Collectors.toList());
	return new ChainedEnumProviderFactory(list);
    }

    @Override
    public URL findDomainFragmentXML(String moduleName) {
	// The first non-null URL in list order wins: if providers A and B both return one for "core",
	// A's is returned.
	for (IDomainFragmentProvider p : domainFragmentProviders) {
	    URL url = p.getDomainFragmentXML(moduleName);
	    if (url != null)
		return url;
	}
	return null;
    }

    @Override
    public void registerModel(String moduleName, String modelId) {
	// Always throws, whatever the arguments.
	throw new UnsupportedOperationException("Method 'registerModel' is not supported");
    }

}
