/*
 * Drives DomainModelPublisher with providers bound and unbound through a mocked OSGi
 * BundleContext. The mock returns each provider for its service reference and records every
 * registerService call. The first test shows that a model package is registered only after the
 * provider of its version-ranged dependency arrives, with the model's module, version and
 * languages as service properties, and that the registration is withdrawn when that dependency is
 * unbound. The second test shows that a later provider of the same model whose dependency is never
 * bound leaves the already published package in place. Each test ends with destroy.
 */
package com.beltavia.core.domain.publisher.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.domain.DomainTestModels;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.api.IDomainModelPackage;
import com.beltavia.module.domain.impl.DomainFragmentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

/**
 * DomainModelPublisher publishes a model package once the provider's dependency is bound and
 * withdraws it when the dependency goes; the OSGi host is a Mockito BundleContext, as in
 * DomainModelLoader.
 */
class DomainModelPublisherTest
{
    @Test
    @SuppressWarnings("unchecked")
    void publishesAPackageWhenItsDependencyIsBound() throws Exception
    {
        DomainFragmentProvider base = new DomainFragmentProvider();
        base.setModule("test.base");
        base.setVersion("1.0.0");
        // The false flag here contrasts with the true flag that main passes for its own fragment.
        base.registerDomainFragment("test.base", DomainTestModels.class.getResource("base.xml"), false);
        DomainFragmentProvider main = new DomainFragmentProvider();
        main.setModule("test.main");
        main.setVersion("1.1.0");
        main.setDefaultLanguage("de");
        main.setSupportedLanguages(Arrays.asList("de", "fr"));
        // The base provider's version 1.0.0 lies inside [1.0,2.0), so binding base satisfies this
        // dependency.
        main.setDependencies(Arrays.asList("test.base;version=[1.0,2.0)"));
        main.registerDomainFragment("test.main", DomainTestModels.class.getResource("main.xml"), true);
        // The processor name triple is registered with main's own processor factory, so the
        // published model gets its processors from this provider.
        main.getProcessorFactory().registerProcessor("triple", DomainTestModels.Triple.class);

        BundleContext context = Mockito.mock(BundleContext.class);
        ServiceReference<IDomainFragmentProvider> baseRef = Mockito.mock(ServiceReference.class);
        ServiceReference<IDomainFragmentProvider> mainRef = Mockito.mock(ServiceReference.class);
        Mockito.when(context.getService(baseRef)).thenReturn(base);
        Mockito.when(context.getService(mainRef)).thenReturn(main);
        List<IDomainModelPackage> packages = new ArrayList<>();
        List<Dictionary<String, Object>> properties = new ArrayList<>();
        ServiceRegistration<IDomainModelPackage> registration = Mockito.mock(ServiceRegistration.class);
        // Arguments 1 and 2 of each registration, the package and its properties, are captured in
        // order. Every call returns the same mock registration, so its unregister can be verified
        // later.
        Mockito.when(context.registerService(ArgumentMatchers.eq(IDomainModelPackage.class), ArgumentMatchers.any(IDomainModelPackage.class),
            ArgumentMatchers.any())).thenAnswer(call -> {
                packages.add(call.getArgument(1));
                properties.add(call.getArgument(2));
                return registration;
            });

        DomainModelPublisher publisher = new DomainModelPublisher();
        publisher.setContext(context);
        // main is bound first, while its dependency is still unbound.
        publisher.bindFragmentProvider(mainRef);
        // test.base;version=[1.0,2.0) is not bound yet
        assertTrue(packages.isEmpty());

        publisher.bindFragmentProvider(baseRef);
        // Binding base leads to exactly one registration, the package of test.main, and none for
        // test.base itself.
        assertEquals(1, packages.size());
        assertEquals("test.main", packages.get(0).getDomainModel().getId());
        assertTrue(packages.get(0).getDomainModel().findEntity("root/amount").isValueEntity());
        Dictionary<String, Object> props = properties.get(0);
        assertEquals("test.main", props.get("domain.model.id"));
        assertEquals("test.main", props.get("domain.model.module"));
        assertEquals("1.1.0", props.get("domain.model.version"));
        assertEquals("de", props.get("domain.lang.default"));
        // The supported languages are joined with commas in the order they were set.
        assertEquals("de,fr", props.get("domain.lang.supported"));

        publisher.unbindFragmentProvider(baseRef);
        // Unbinding the dependency withdraws the package that relied on it.
        Mockito.verify(registration).unregister();
        publisher.destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    void aSecondProviderOfAModelWhoseDependencyIsMissingLeavesThePublishedModel() throws Exception
    {
        DomainFragmentProvider base = new DomainFragmentProvider();
        base.setModule("test.base");
        base.setVersion("1.0.0");
        base.registerDomainFragment("test.base", DomainTestModels.class.getResource("base.xml"), false);
        DomainFragmentProvider main = new DomainFragmentProvider();
        main.setModule("test.main");
        main.setVersion("1.1.0");
        main.setDependencies(Arrays.asList("test.base;version=[1.0,2.0)"));
        main.registerDomainFragment("test.main", DomainTestModels.class.getResource("main.xml"), true);
        main.getProcessorFactory().registerProcessor("triple", DomainTestModels.Triple.class);
        // a newer version of the same module, whose dependency is never bound
        DomainFragmentProvider newer = new DomainFragmentProvider();
        newer.setModule("test.main");
        newer.setVersion("1.2.0");
        // No provider of test.other is ever bound, so newer's dependency stays unresolved.
        newer.setDependencies(Arrays.asList("test.other;version=[1.0,2.0)"));
        newer.registerDomainFragment("test.main", DomainTestModels.class.getResource("main.xml"), true);

        BundleContext context = Mockito.mock(BundleContext.class);
        DomainModelPublisher publisher = new DomainModelPublisher();
        publisher.setContext(context);
        ServiceRegistration<IDomainModelPackage> registration = Mockito.mock(ServiceRegistration.class);
        Mockito.when(context.registerService(ArgumentMatchers.eq(IDomainModelPackage.class), ArgumentMatchers.any(IDomainModelPackage.class),
            ArgumentMatchers.any())).thenReturn(registration);
        // The bind order is base, main, then newer, so newer arrives after main is already
        // published.
        for (DomainFragmentProvider provider : Arrays.asList(base, main, newer))
        {
            ServiceReference<IDomainFragmentProvider> ref = Mockito.mock(ServiceReference.class);
            Mockito.when(context.getService(ref)).thenReturn(provider);
            publisher.bindFragmentProvider(ref);
        }
        // Mockito's default check of exactly one call proves that newer caused no second
        // registration.
        Mockito.verify(context).registerService(ArgumentMatchers.eq(IDomainModelPackage.class), ArgumentMatchers.any(IDomainModelPackage.class),
            ArgumentMatchers.any());
        // The package published for main is never withdrawn.
        Mockito.verify(registration, Mockito.never()).unregister();
        publisher.destroy();
    }
}
