/*
 * Drives the language and context help publishers against the bundle context of a freshly built
 * SzModels, then verifies and captures its registerService calls with Mockito. Each publisher is
 * set up through setters and registers in init, so the captures read what init published. Every
 * test builds its own SzModels, so a verification never sees calls from another test. The importer
 * and model group registries are exercised through bind and unbind alone.
 */
package com.beltavia.module.domain.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.beltavia.module.domain.SzModels;
import com.beltavia.module.domain.api.IDataModelImporter;
import com.beltavia.module.domain.ch.impl.DataModelImporterEST2020;
import com.beltavia.module.domain.impl.DomainModelGroup;
import com.beltavia.taxcloud.designer.i18n.IContextHelpPack;
import com.beltavia.taxcloud.designer.i18n.ILanguagePack;

import java.util.Collections;
import java.util.Dictionary;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.osgi.framework.BundleContext;

/**
 * The module services published from the NP-SZ module bundle (a mocked OSGi bundle context), and the importer and model
 * group registries.
 */
class PublishersTest {

	/** The bundle context of the NP-SZ module, as DomainModelLoader mocks the OSGi host's. */
	private static BundleContext szBundle() throws Exception {
		// The context is a Mockito mock, which lets verify and ArgumentCaptor work on it below.
		return SzModels.modules().sz.getContext();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void languagePackIsPublishedPerGroupWithItsLanguages() throws Exception {
		BundleContext context = szBundle();
		LanguageResourcesPublisher publisher = new LanguageResourcesPublisher();
		publisher.setContext(context);
		publisher.setGroupId("ch.np.sz");
		publisher.setDefaultLanguage("de");
		publisher.init();

		ArgumentCaptor<ILanguagePack> pack = ArgumentCaptor.forClass(ILanguagePack.class);
		ArgumentCaptor<Dictionary> props = ArgumentCaptor.forClass(Dictionary.class);
		// Mockito's verify without a count expects exactly one ILanguagePack registration.
		verify(context).registerService(eq(ILanguagePack.class), pack.capture(), props.capture());
		assertEquals("ch.np.sz", props.getValue().get("group.id"));
		// The upper-case FR still finds the French text.
		assertEquals("Année fiscale", pack.getValue().translate("taxYear", "FR"));
		// no Italian file: the default language answers
		assertEquals("Steuerjahr", pack.getValue().translate("taxYear", "it"));
	}

	@SuppressWarnings("unchecked")
	@Test
	void contextHelpIsPublishedWithTheTopicsOfEachLanguage() throws Exception {
		BundleContext context = szBundle();
		ContextHelpPublisher publisher = new ContextHelpPublisher();
		publisher.setContext(context);
		publisher.setGroupId("ch.np.sz");
		publisher.init();

		ArgumentCaptor<IContextHelpPack> pack = ArgumentCaptor.forClass(IContextHelpPack.class);
		verify(context).registerService(eq(IContextHelpPack.class), pack.capture(), any(Dictionary.class));
		// The DE topic's key is the topic id. French has no entry, so translate returns null
		// rather than falling back to the default language as the language pack does.
		assertEquals("personalData.taxId", pack.getValue().translate("personalData.taxId", "DE").getKey());
		assertNull(pack.getValue().translate("personalData.taxId", "fr"));

		// the CH module bundle holds no help file: no pack is published for it
		BundleContext ch = SzModels.modules().ch.getContext();
		publisher = new ContextHelpPublisher();
		publisher.setContext(ch);
		publisher.setGroupId("ch");
		publisher.init();
		verify(ch, never()).registerService(eq(IContextHelpPack.class), any(IContextHelpPack.class), any(Dictionary.class));
	}

	@Test
	void unbindingAReplacedImporterKeepsItsSuccessor() {
		DataModelImporterRegistry registry = new DataModelImporterRegistry();
		IDataModelImporter first = new DataModelImporterEST2020();
		// Two importers of the same class share the id est-2020. Binding the second replaces the
		// first; unbinding the replaced one leaves the second in place, and only unbinding the
		// current one empties the id.
		IDataModelImporter second = new DataModelImporterEST2020();
		registry.bind(first);
		registry.bind(second);
		registry.unbind(first);
		assertSame(second, registry.getDataModelImporter("est-2020"));
		registry.unbind(second);
		assertNull(registry.getDataModelImporter("est-2020"));
	}

	@Test
	void modelGroupsAreFoundPerModelUntilUnbound() {
		DomainModelGroup np = new DomainModelGroup();
		np.setId("np");
		// The 2020.1 model belongs to both groups and 2020.5 only to np. The expected list puts np
		// before sz.
		np.setModelIds(List.of("com.beltavia.ch.np.sz.2020.1", "com.beltavia.ch.np.sz.2020.5"));
		DomainModelGroup sz = new DomainModelGroup();
		sz.setId("sz");
		sz.setModelIds(List.of("com.beltavia.ch.np.sz.2020.1"));
		DomainModelGroupRegistryImpl registry = new DomainModelGroupRegistryImpl();
		registry.bind(np);
		registry.bind(sz);
		assertEquals(List.of("np", "sz"), List.copyOf(registry.getGroupsForModel("com.beltavia.ch.np.sz.2020.1")));

		// Unbinding np removes it from every model it named and from the lookup by id. 2020.5 then
		// has no group, which shows as an empty collection rather than null.
		registry.unbind(np);
		assertEquals(List.of("sz"), List.copyOf(registry.getGroupsForModel("com.beltavia.ch.np.sz.2020.1")));
		assertTrue(registry.getGroupsForModel("com.beltavia.ch.np.sz.2020.5").isEmpty());
		assertNull(registry.getDomainModelGroup("np"));
	}
}
