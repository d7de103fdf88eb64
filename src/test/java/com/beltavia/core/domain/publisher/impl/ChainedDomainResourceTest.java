/*
 * Chains two fragment providers behind a language-aware resource and looks up texts by key,
 * provider order and locale. The first provider holds an inline bundle and the second reads its
 * bundles from the class path. A separate test reads the global Prometheus registry before and
 * after a failed lookup to check that a counter of missing translations rises by one for the
 * requested locale.
 */
package com.beltavia.core.domain.publisher.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.core.resource.IDomainResource;
import com.beltavia.core.resource.IDomainResource.ResourceType;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.impl.ChainedDomainFragmentProvider;
import com.beltavia.module.domain.impl.DomainFragmentProvider;

import io.prometheus.client.CollectorRegistry;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * Localised texts through LocaleAwareDomainResource over ChainedDomainResource, as
 * DomainModelLoader and DomainModelPublisher join them. The second provider reads the class-path
 * bundles TaxData, TaxData_fr and Framework.
 */
class ChainedDomainResourceTest
{
    /**
     * This key exists in the second provider's class-path bundles in German and French.
     */
    private static final String POSTFACH = "StammdataNP.Address_Postfach.text";

    @Test
    void looksUpTextsByProviderOrderAndLanguage() throws Exception
    {
        ChainedDomainFragmentProvider first = new ChainedDomainFragmentProvider();
        // The bundle is built from inline properties text, so its keys exist only in the first
        // provider.
        first.registerResourceBundle("TaxData", new PropertyResourceBundle(new StringReader("address.and=+\ngreeting=Hallo {0}")));
        List<IDomainFragmentProvider> providers = Arrays.asList(first, new DomainFragmentProvider());
        // de is the default language, and only de and fr are supported, so other locales are
        // looked up as de.
        IDomainResource resource = new LocaleAwareDomainResource(new ChainedDomainResource(providers), "de", Arrays.asList("de", "fr"));

        // the first provider that has the key wins
        assertEquals("+", resource.getString(ResourceType.Default, Locale.GERMAN, "address.and"));
        // The {0} placeholder in the stored text is filled with the extra argument.
        assertEquals("Hallo Anna", resource.getString(ResourceType.Default, Locale.GERMAN, "greeting", "Anna"));
        assertEquals("Postfach", resource.getString(ResourceType.Default, Locale.GERMAN, POSTFACH));
        assertEquals("Case postale", resource.getString(ResourceType.Default, Locale.FRENCH, POSTFACH));
        // an unsupported language falls back to the default language
        assertEquals("Postfach", resource.getString(ResourceType.Default, Locale.ITALIAN, POSTFACH));
    }

    @Test
    void countsAMissingKey()
    {
        IDomainResource resource = new ChainedDomainResource(Arrays.asList(new DomainFragmentProvider()));
        // The default registry is global and may already count misses from other tests, so only
        // the increase is compared.
        double before = missing("fr");

        assertNull(resource.getString(ResourceType.UserInterface, Locale.FRENCH, "no.such.key"));
        assertEquals(before + 1, missing("fr"));
    }

    private static double missing(String locale)
    {
        Double count = CollectorRegistry.defaultRegistry.getSampleValue("domain_resource_missing_translations_cnt_total",
            new String[] { "locale" }, new String[] { locale });
        // getSampleValue returns null while no series with this label exists, and that counts as
        // zero.
        return count == null ? 0 : count;
    }
}
