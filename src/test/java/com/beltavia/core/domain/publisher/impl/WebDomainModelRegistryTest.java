/*
 * Builds a domain registry directly from two fragment providers, without an OSGi host, opens a
 * test.main document on it and sets amount. Checking the computed values doubled and tripled shows
 * that model fragments and processors are both taken from the providers. Registering a model by
 * hand on this registry is rejected.
 */
package com.beltavia.core.domain.publisher.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.beltavia.core.domain.DomainTestModels;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.impl.DomainFragmentProvider;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The domain registry without OSGi, built from fragment providers as DomainModelLoader builds
 * it: fragments and processors come from the providers.
 */
class WebDomainModelRegistryTest
{
    @Test
    void loadsModelsAndProcessorsFromTheProviders() throws Exception
    {
        DomainFragmentProvider main = new DomainFragmentProvider();
        main.registerDomainFragment("test.main", DomainTestModels.class.getResource("main.xml"), true);
        main.getProcessorFactory().registerProcessor("triple", DomainTestModels.Triple.class);
        DomainFragmentProvider base = new DomainFragmentProvider();
        base.registerDomainFragment("test.base", DomainTestModels.class.getResource("base.xml"), true);
        // test.main and test.base sit in different providers, so loading test.main has to find its
        // base through the second provider.
        WebDomainModelRegistry registry = new WebDomainModelRegistry(Arrays.<IDomainFragmentProvider> asList(main, base));

        DocumentModel doc = new DocumentModel(registry, "test.main", true);
        doc.initializeDataModel();
        doc.getValueEntity(doc.createModelId("/root/amount")).updateValue(new BigDecimal("21"));
        // With amount at 21, doubled holds 2 * 21 = 42.
        assertEquals(new BigDecimal("42"), doc.getValueEntity(doc.createModelId("/root/doubled")).getValue());
        // tripled holds 3 * 21 = 63, computed by the triple processor that only main's provider
        // registers.
        assertEquals(new BigDecimal("63"), doc.getValueEntity(doc.createModelId("/root/tripled")).getValue());

        // models come only from the providers
        assertThrows(UnsupportedOperationException.class, () -> registry.registerModel("x", "x.xml"));
    }
}
