package com.beltavia.core.attachment.anchors.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.registry.impl.AttachmentAnchorsModelRegistry;
import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.impl.DataContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** B8: anchors models (v1) loaded and merged, and the anchors a document asks for. */
class AnchorsQueryEngineTest {

	private static AnchorsQueryEngine engine(String modelId) throws Exception {
		IDomainModel domainModel = CoreTestData.domainModel();
		AttachmentAnchorsModelRegistry registry = new AttachmentAnchorsModelRegistry();
		registry.registerModelResource("test.anchors.base", AnchorsQueryEngineTest.class.getResource("anchors-base.xml"));
		registry.registerModelResource("test.anchors.main", AnchorsQueryEngineTest.class.getResource("anchors-main.xml"));
		IAttachmentAnchorsModel model = registry.getAttachmentAnchorsModel(modelId, domainModel, false);
		MemoryDataModel data = CoreTestData.dataModel();
		// Resource texts are the key followed by the parameters.
		return new AnchorsQueryEngine(model, new DataContext(data, data.getGlobalScopeId(), new ConsistencyData()),
				Locale.GERMAN, (type, locale, key, args) -> key + (args == null ? "" : Arrays.toString(args)));
	}

	private static String describe(Collection<IAttachmentAnchor> anchors) {
		return anchors.stream().map(a -> a.getFieldCode() + " " + a.getModality() + " " + a.getSubTopic())
				.sorted().collect(Collectors.joining("; "));
	}

	@Test
	void activeAnchorsForModality() throws Exception {
		AnchorsQueryEngine engine = engine("test.anchors.base");
		assertEquals("KID#1 MANDATORY subtopic.birth[Anna]", describe(engine.getActiveAnchors(Modality.MANDATORY)));
		assertEquals("KID#2 MANDATORY subtopic.birth[Ben]", describe(engine.getInactiveAnchors(Modality.MANDATORY)));
		assertEquals("SAL OPTIONAL subtopic.salary", describe(engine.getActiveAnchors(Modality.OPTIONAL)));
	}

	@Test
	void importedModelIsExtended() throws Exception {
		assertEquals("KID#1 MANDATORY subtopic.birth[Anna]; KID#2 MANDATORY subtopic.birth[Ben]",
				describe(engine("test.anchors.main").getActiveAnchors(Modality.MANDATORY)));
	}
}
