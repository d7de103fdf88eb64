/*
 * Checks that each XML loader enforces its schema. The shipped consistency and anchors fragments
 * load with validation on. Hand-written documents that break a rule, or use another document type,
 * end in the loader's own exception type. Where the schema's complaint is asserted, the messages
 * of the whole cause chain are searched.
 */
package com.beltavia.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.attachment.anchors.definition.registry.AttachmentAnchorsModelRegistryException;
import com.beltavia.core.attachment.anchors.definition.registry.impl.AttachmentAnchorsModelRegistry;
import com.beltavia.core.attachment2.impl.jaxb.AnchorModelJaxbUnmarshaller;
import com.beltavia.core.attachments2.api.AnchorModelUnmarshallingException;
import com.beltavia.core.consistency.registry.ConsistencyModelRegistryException;
import com.beltavia.core.consistency.registry.impl.ConsistencyModelRegistry;
import com.beltavia.core.datamodel.export.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigXmlCodec;
import com.beltavia.core.domain.IDomainModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The loaders validate against their schemas (resources/xmlns, xmlns): the shipped
 * fragments load with validate=true, and a document that breaks its schema ends in the loader's error.
 */
class SchemaValidationTest {

	private static InputStream text(String xml) {
		// Encoded as UTF-8 bytes so the parsers read the XML as written.
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}

	/** The messages of an exception and its causes, where the schema's complaint stands. */
	private static String messages(Throwable e) {
		StringBuilder text = new StringBuilder();
		// Walks the cause chain until getCause() gives null; a null message is appended as the
		// text "null".
		for (Throwable t = e; t != null; t = t.getCause()) {
			text.append(t.getMessage()).append('\n');
		}
		return text.toString();
	}

	@Test
	void fragmentsValidateAndBrokenDocumentsFail(@TempDir Path dir) throws Exception {
		// Both registries below resolve their models against this domain model.
		IDomainModel domainModel = CoreTestData.domainModel();

		ConsistencyModelRegistry consistency = new ConsistencyModelRegistry();
		consistency.registerModelResource("test.cons.base", SchemaValidationTest.class.getResource("/com/beltavia/core/consistency/registry/impl/cons-base.xml"));
		consistency.registerModelResource("test.cons.main", SchemaValidationTest.class.getResource("/com/beltavia/core/consistency/registry/impl/cons-main.xml"));
		// The last argument turns validation on for this lookup.
		assertNotNull(consistency.getConsistencyModel("test.cons.main", domainModel, true));
		// an element the consistency schema does not know
		Path unknown = dir.resolve("unknown.xml");
		// The file lives in the JUnit temporary directory and is registered by file URL like a
		// shipped resource.
		Files.writeString(unknown, "<consistencyModel xmlns=\"http://www.ringler.ch/xmlns/consistency/1\" id=\"bad\" version=\"1\">"
				+ "<group id=\"g\"><rule id=\"r\"/></group></consistencyModel>");
		consistency.registerModelResource("bad", unknown.toUri().toURL());
		ConsistencyModelRegistryException ce = assertThrows(ConsistencyModelRegistryException.class,
				() -> consistency.getConsistencyModel("bad", domainModel, true));
		// The validator names the offending element with its namespace in braces, so the messages
		// must contain ":rule}"; the full text is printed on failure.
		assertTrue(messages(ce).contains(":rule}"), messages(ce));

		AttachmentAnchorsModelRegistry anchors = new AttachmentAnchorsModelRegistry();
		anchors.registerModelResource("test.anchors.base", SchemaValidationTest.class.getResource("/com/beltavia/core/attachment/anchors/impl/anchors-base.xml"));
		anchors.registerModelResource("test.anchors.main", SchemaValidationTest.class.getResource("/com/beltavia/core/attachment/anchors/impl/anchors-main.xml"));
		assertNotNull(anchors.getAttachmentAnchorsModel("test.anchors.main", domainModel, true));
		// an anchor without its subtopic
		Path noSubtopic = dir.resolve("no-subtopic.xml");
		Files.writeString(noSubtopic, "<anchorsModel xmlns=\"http://www.ringler.ch/xmlns/attachment/anchors/1\" id=\"bad\" version=\"1\">"
				+ "<anchor id=\"a\" modalityType=\"optional\"><topic key=\"t\"/></anchor></anchorsModel>");
		anchors.registerModelResource("bad", noSubtopic.toUri().toURL());
		// Only the exception type is checked here, not the message.
		assertThrows(AttachmentAnchorsModelRegistryException.class, () -> anchors.getAttachmentAnchorsModel("bad", domainModel, true));

		// a consistency model is no anchors model (v2)
		URL consistencyXml = SchemaValidationTest.class.getResource("/com/beltavia/core/consistency/registry/impl/cons-base.xml");
		// The v2 unmarshaller gets a consistency document; its error must name the unexpected root
		// element consistencyModel. try-with-resources closes the stream.
		try (InputStream in = consistencyXml.openStream()) {
			AnchorModelUnmarshallingException ae = assertThrows(AnchorModelUnmarshallingException.class,
					() -> new AnchorModelJaxbUnmarshaller().unmarshall(in));
			assertTrue(messages(ae).contains("consistencyModel"), messages(ae));
		}

		// a tagged export path needs its tag
		assertThrows(RuntimeException.class, () -> new ConfigMarshallerImpl().unmarshall(text(
				"<config xmlns=\"http://www.ringler.ch/xml-exporter-config/1\" id=\"c\"><taggedPath path=\"/p\"/></config>")));

		// an import sequence needs its id
		RuntimeException ie = assertThrows(RuntimeException.class, () -> new ConfigXmlCodec().read(text(
				"<config xmlns=\"http://www.ringler.ch/xml-importer-config/1\" id=\"c\"><importSequence/></config>")));
		// The failure must mention the missing attribute 'id'.
		assertTrue(messages(ie).contains("'id'"), messages(ie));
		// Control case: the same document with the id present reads, and its config id is "c".
		// This shows the failure above came only from the missing id.
		assertEquals("c", new ConfigXmlCodec().read(text(
				"<config xmlns=\"http://www.ringler.ch/xml-importer-config/1\" id=\"c\"><importSequence id=\"s\"/></config>")).getId());
	}
}
