/*
 * Builds the shared fixtures from scratch on every call. There is a domain model read from
 * test-domain.xml through a freshly configured registry, and an in-memory document filled scope by
 * scope. A v1 anchors engine combines both with an inline German resource bundle. Nothing is
 * cached, so tests never share mutable objects, and the document's values are exactly those the
 * dependent tests assert.
 */
package com.beltavia.core;

import com.beltavia.core.attachment.anchors.definition.registry.impl.AttachmentAnchorsModelRegistry;
import com.beltavia.core.attachment.anchors.impl.AnchorsQueryEngine;
import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.publisher.impl.ChainedDomainResource;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;
import com.beltavia.module.domain.impl.ChainedDomainFragmentProvider;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.PropertyResourceBundle;

/**
 * The small domain model (test-domain.xml: structure person with name, income, birthDate,
 * married and an array children with firstName and ref) and a data model for it, shared by the
 * tests of the data model, export, import, consistency and anchors.
 */
public final class CoreTestData {

	/**
	 * Used both to register the domain model and as the document's domain id, which ties the data
	 * model to that domain.
	 */
	public static final String DOMAIN_ID = "test.domain";

	private CoreTestData() {
	}

	public static IDomainModel domainModel() throws Exception {
		// The parser, processor and enumeration factories are set before the model is registered
		// and fetched.
		DomainModelRegistry registry = new DomainModelRegistry();
		registry.setParserFactory(new ExpressionParserFactory());
		registry.setProcessorFactory(new ProcessorFactory());
		registry.setEnumProviderFactory(new EnumerationProviderFactory());
		registry.registerModel(DOMAIN_ID, CoreTestData.class.getResource("test-domain.xml"));
		return registry.getDomainModel(DOMAIN_ID, false);
	}

	/** Muster, 85000.50, 1.2.1970, married, children Anna (ref a1) and Ben (ref b2). */
	public static MemoryDataModel dataModel() {
		MemoryDataModel model = new MemoryDataModel();
		model.setDomainId(DOMAIN_ID);
		// The global scope must exist before the person list under it is fetched and filled.
		IScope global = model.createScope(model.getGlobalScopeId());
		IScopeList persons = activate(global.getList("person"));
		// newId takes the parent scope id; the new id is placed at index 0, which gives the scope
		// id /person:0/ that AnchorQueryEngineImplTest expects.
		IScopeId personId = persons.newId(model.getGlobalScopeId());
		persons.add(0, personId);
		IScope person = model.createScope(personId);
		activate(person.getItem(ItemType.STRING, "name")).updateValue("Muster");
		activate(person.getItem(ItemType.DECIMAL, "income")).updateValue(new BigDecimal("85000.50"));
		// GregorianCalendar months are zero-based, so (1970, 1, 1) is 1 February 1970.
		activate(person.getItem(ItemType.DATE, "birthDate")).updateValue(new GregorianCalendar(1970, 1, 1).getTime());
		activate(person.getItem(ItemType.BOOLEAN, "married")).updateValue(Boolean.TRUE);
		// Each pair is a first name and a ref, in list order: Anna at index 0, Ben at index 1.
		String[][] children = { { "Anna", "a1" }, { "Ben", "b2" } };
		for (int i = 0; i < children.length; i++) {
			// The list is fetched and activated on every pass; the child ids take the person id as
			// parent.
			IScopeList list = activate(person.getList("children"));
			IScopeId childId = list.newId(personId);
			list.add(i, childId);
			IScope child = model.createScope(childId);
			activate(child.getItem(ItemType.STRING, "firstName")).updateValue(children[i][0]);
			activate(child.getItem(ItemType.STRING, "ref")).updateValue(children[i][1]);
		}
		// Runs after all scopes exist, so the global, person and both child scopes end up active
		// and enabled.
		for (IScope scope : model.getScopes()) {
			scope.updateActive(true);
			scope.updateEnabled(true);
		}
		return model;
	}

	/**
	 * The anchors engine (v1) over the anchors model modelId (test.anchors.base,
	 * test.anchors.main importing it, or test.anchors.extra) and the data model above; its texts come
	 * through ChainedDomainResource from the provider's Anchors bundle, as the domain loader joins
	 * them.
	 */
	public static AnchorsQueryEngine anchorsEngine(String modelId) throws Exception {
		AttachmentAnchorsModelRegistry registry = new AttachmentAnchorsModelRegistry();
		registry.registerModelResource("test.anchors.base", CoreTestData.class.getResource("attachment/anchors/impl/anchors-base.xml"));
		registry.registerModelResource("test.anchors.main", CoreTestData.class.getResource("attachment/anchors/impl/anchors-main.xml"));
		registry.registerModelResource("test.anchors.extra", CoreTestData.class.getResource("attachment/anchors/impl/anchors-extra.xml"));
		ChainedDomainFragmentProvider provider = new ChainedDomainFragmentProvider();
		// An inline properties bundle. In "Geburtsschein {0}" the parameter is filled per child,
		// which gives "Geburtsschein Anna" in AnchorsQueryEngineTest.
		provider.registerResourceBundle("Anchors", new PropertyResourceBundle(new StringReader("topic.children=Kinder\ntopic.family=Familie\n"
				+ "subtopic.birth=Geburtsschein {0}\nform.children=Kinder\ntopic.income=Einkommen\nsubtopic.salary=Lohnausweis\n"
				+ "form.income=Einkommen")));
		// Each engine gets its own fresh document and domain model, rooted at the global scope,
		// with German as its locale.
		MemoryDataModel data = dataModel();
		return new AnchorsQueryEngine(registry.getAttachmentAnchorsModel(modelId, domainModel(), false),
				new DataContext(data, data.getGlobalScopeId(), new ConsistencyData()), Locale.GERMAN,
				new ChainedDomainResource(Arrays.asList(provider)));
	}

	/** Active and enabled, as an initialised document stores its items. */
	private static <T extends IDataItem> T activate(T item) {
		// The same item is returned, so activation can be chained with updateValue.
		item.updateActive(true);
		item.updateEnabled(true);
		return item;
	}
}
