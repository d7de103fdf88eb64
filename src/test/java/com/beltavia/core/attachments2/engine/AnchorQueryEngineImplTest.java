/*
 * Parses v2 anchor models into DTOs and registers them out of dependency order, then resolves the
 * main model against the shared test document. Models whose import is missing stay unresolved
 * until the import arrives. The test then checks the resolved anchor's scope, sort key,
 * properties, fields and attachment refs, and the processing units built from them. TreeMaps are
 * used wherever maps are compared as text, to fix the key order.
 */
package com.beltavia.core.attachments2.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.attachment2.impl.jaxb.AnchorModelJaxbUnmarshaller;
import com.beltavia.core.attachments2.api.AttachmentAnchorModel;
import com.beltavia.core.attachments2.dto.AnchorFilter;
import com.beltavia.core.attachments2.dto.AnchorInstance;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.attachments2.dto.UnitInstance;
import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.impl.DataContext;

import java.io.InputStream;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Anchor models (v2) parsed to DTOs, registered with their imports, and resolved on a document. */
class AnchorQueryEngineImplTest {

	private static AnchorModelDto parse(String resource) throws Exception {
		// A relative resource name resolves against this test class's package; try-with-resources
		// closes the stream.
		try (InputStream in = AnchorQueryEngineImplTest.class.getResourceAsStream(resource)) {
			return new AnchorModelJaxbUnmarshaller().unmarshall(in);
		}
	}

	@Test
	void parsesRegistersAndResolves() throws Exception {
		AnchorModelDto base = parse("anchors2-base.xml");
		assertEquals("2020", base.getParams().get("year"));
		assertEquals("income", base.getAnchors().get(0).getAnchorDomainProperties().get("income").getDomainPath());

		AttachmentAnchorModelRegistryImpl registry = new AttachmentAnchorModelRegistryImpl();
		// The masters come first and wait until their import is registered.
		registry.addAnchorDefinition(parse("anchors2-other.xml"));
		registry.addAnchorDefinition(parse("anchors2-main.xml"));
		// Main cannot be resolved while its import is missing, so the lookup gives null instead of
		// throwing.
		assertNull(registry.getAnchorModel("test.a2.main"));
		registry.addAnchorDefinition(base);
		AttachmentAnchorModel model = registry.getAnchorModel("test.a2.main");
		// The other master's extension changes its own model only, not the base both import.
		assertEquals("OPTIONAL", registry.getAnchorModel("test.a2.other").getAnchor("childDocs").getModalityType());
		// The TreeMap sorts keys, so kind prints before owner; the values appear as the model
		// states them.
		assertEquals("{kind=\"Geburtsschein\", owner=name}", new TreeMap<>(registry.getAnchorModel("test.a2.other").getAnchor("childDocs").getProperties()).toString());
		// Main keeps its own modality, unaffected by the other master's OPTIONAL.
		assertEquals("MANDATORY", model.getAnchor("childDocs").getModalityType());

		MemoryDataModel data = CoreTestData.dataModel();
		AnchorQueryEngineImpl engine = new AnchorQueryEngineImpl(model, CoreTestData.domainModel(),
				new DataContext(data, data.getGlobalScopeId(), new ConsistencyData()));

		// An empty filter restricts nothing, so every anchor of the document is returned.
		List<AnchorInstance> anchors = engine.getAnchors(new AnchorFilter());
		assertEquals(1, anchors.size());
		AnchorInstance anchor = anchors.get(0);
		// The single anchor sits on the one person, at index 0 of the person list.
		assertEquals("/person:0/", anchor.getScopeId().toString());
		assertEquals("Muster", anchor.getSort());
		assertEquals("Muster", anchor.getProperties().get("owner"));
		assertEquals("[Muster]", anchor.getDescriptionParams().toString());
		// The first field is the income; BigDecimal keeps scale 2, so it prints as "85000.50".
		assertEquals("85000.50", anchor.getFields().get(0).getValue().toString());
		// One attachment per child, in list order, each identified by its ref field.
		assertEquals("[a1, b2]", anchor.getAttachments().stream()
				.map(a -> a.getFields().stream().filter(f -> "ref".equals(f.getId())).findFirst().get().getValue())
				.collect(Collectors.toList()).toString());

		// Each attachment ref carries all of its attachment's fields, also those after the ref field.
		List<UnitInstance> units = engine.getProcessingOutput("efiling");
		// u1 holds both children and u2 only Ben; the sorted maps print child before ref.
		assertEquals("u1=[{child=Anna, ref=a1}, {child=Ben, ref=b2}], u2=[{child=Ben, ref=b2}]", units.stream()
				.map(u -> u.getId() + "=" + u.getAttachmentRefs().stream()
						.map(r -> new TreeMap<>(r.getDomainProperties().stream().collect(Collectors.toMap(f -> f.getId(), f -> f.getValue()))))
						.collect(Collectors.toList()))
				.collect(Collectors.joining(", ")));
		// The first ref of u1 carries the kind property set by the model.
		assertEquals("birth-certificate", units.get(0).getAttachmentRefs().get(0).getProperties().get("kind"));
	}
}
