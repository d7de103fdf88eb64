package com.beltavia.module.domain;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunctionFactory;
import com.beltavia.core.domain.expression.impl.FunctionFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.publisher.impl.WebDomainModelRegistry;
import com.beltavia.core.domain.registry.impl.AbstractDomainFragmentProvider;
import com.beltavia.core.domain.registry.impl.DomainFragmentFactoryProvider;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * A domain model whose expressions and processors resolve through the factories a Common*
 * fragment provider registers, joined as DomainModelLoader joins them (the module bundle provider
 * is a mock here).
 */
public final class ModuleTestModels {

	private ModuleTestModels() {
	}

	/** The factories of a Common* provider, as DomainModelLoader.createFragmentFactoryProv makes them. */
	public static DomainFragmentFactoryProvider factoryProv(AbstractDomainFragmentProvider fragmentProv) {
		DomainFragmentFactoryProvider factoryProv = new DomainFragmentFactoryProvider();
		factoryProv.setFragmentProv(fragmentProv);
		factoryProv.setFunctionFactory(new FunctionFactory());
		factoryProv.setProcessorFactory(new ProcessorFactory());
		factoryProv.setEnumProviderFactory(new EnumerationProviderFactory());
		factoryProv.initialize();
		return factoryProv;
	}

	public static IDomainModel domainModel(AbstractDomainFragmentProvider fragmentProv, String modelId, URL fragment) throws Exception {
		return domainModel(fragmentProv, modelId, fragment, Collections.emptyMap());
	}

	/** userValues: the domain user values DomainModelLoader puts (taxDataProvider, taxRegistry, ...) */
	public static IDomainModel domainModel(AbstractDomainFragmentProvider fragmentProv, String modelId, URL fragment,
			Map<String, Object> userValues) throws Exception {
		DomainFragmentFactoryProvider factoryProv = factoryProv(fragmentProv);
		return domainModel(factoryProv.getFunctionFactory(), factoryProv.getProcessorFactory(),
				factoryProv.getEnumerationProviderFactory(), modelId, fragment, userValues);
	}

	/** A model whose functions and processors come from a module provider (e.g. DomainFragmentProviderNpSZ). */
	public static IDomainModel domainModel(IDomainFragmentProvider moduleProvider, String modelId, URL fragment,
			Map<String, Object> userValues) throws Exception {
		return domainModel(moduleProvider.getFunctionFactory(), moduleProvider.getProcessorFactory(),
				moduleProvider.getEnumerationProviderFactory(), modelId, fragment, userValues);
	}

	private static IDomainModel domainModel(IFunctionFactory functions, IProcessorFactory processors,
			IEnumerationProviderFactory enumProviders, String modelId, URL fragment, Map<String, Object> userValues)
			throws Exception {
		IDomainFragmentProvider provider = mock(IDomainFragmentProvider.class);
		when(provider.getFunctionFactory()).thenReturn(functions);
		when(provider.getProcessorFactory()).thenReturn(processors);
		when(provider.getEnumerationProviderFactory()).thenReturn(enumProviders);
		when(provider.getDomainFragmentXML(modelId)).thenReturn(fragment);
		WebDomainModelRegistry registry = new WebDomainModelRegistry(Collections.singletonList(provider));
		userValues.forEach(registry::putDomainUserValue);
		return registry.getDomainModel(modelId, false);
	}
}
