package com.beltavia.core.datamodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.AnnotationSet;
import com.beltavia.core.datamodel.DataItem;
import com.beltavia.core.datamodel.Properties;
import com.beltavia.core.datamodel.Scope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XmlDataWriterTest {

	private static final String MODEL_ID = "com.beltavia.ch.np.sz.2020.1";

	@Test
	void modelScopeItemAndCommentAreWrittenAsWellFormedXml() throws Exception {
		PathImpl node = new PathImpl("/person:0/");
		Scope scope = mock(Scope.class);
		when(scope.getNode()).thenReturn(node);
		DataItem item = mock(DataItem.class);
		when(item.getName()).thenReturn("name");
		when(item.getValue()).thenReturn("Muster");
		Annotation comment = mock(Annotation.class);
		when(comment.getName()).thenReturn("note");
		when(comment.getType()).thenReturn("form1");
		when(comment.getScope()).thenReturn(node);
		when(comment.getBounds()).thenReturn(new Bounds(10, 20, 100, 40));
		when(comment.getText()).thenReturn("check");
		AnnotationSet comments = mock(AnnotationSet.class);
		when(comments.getAll()).thenReturn(Collections.singletonList(comment));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlDataWriter writer = new XmlDataWriter(out, MODEL_ID, 3);
		writer.beginModel();
		writer.writeAnnotations(comments);
		writer.writeScope(scope);
		writer.writeItemFlags(item);
		writer.abort();
		writer.endModel();
		writer.finish();

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(MODEL_ID, ((Element) doc.getElementsByTagName("domain").item(0)).getAttribute("id"));
		assertEquals("/person:0/", ((Element) doc.getElementsByTagName("scope").item(0)).getAttribute("id"));
		Element string = (Element) doc.getElementsByTagName("string").item(0);
		assertEquals("name", string.getAttribute("id"));
		assertEquals("Muster", string.getTextContent().trim());
		Element entry = (Element) doc.getElementsByTagName("entry").item(0);
		assertEquals("10.0 20.0 100.0 40.0", entry.getAttribute("x") + " " + entry.getAttribute("y") + " "
				+ entry.getAttribute("w") + " " + entry.getAttribute("h"));
	}

	@Test
	void textWithAControlCharacterIsWrittenAsWellFormedXml() throws Exception {
		Properties properties = mock(Properties.class);
		when(properties.getNames()).thenReturn(Collections.singleton("note"));
		when(properties.get("note")).thenReturn("a\u0001b");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlDataWriter writer = new XmlDataWriter(out, MODEL_ID, 3);
		writer.writeProperties(properties);
		writer.finish();

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("ab", doc.getElementsByTagName("entry").item(0).getTextContent());
	}

	@Test
	void nullTextsAreWrittenAsEmptyElements() throws Exception {
		Annotation comment = mock(Annotation.class);
		when(comment.getName()).thenReturn("note");
		when(comment.getType()).thenReturn("form1");
		when(comment.getScope()).thenReturn(new PathImpl("/"));
		when(comment.getBounds()).thenReturn(new Bounds(10, 20, 100, 40));
		AnnotationSet comments = mock(AnnotationSet.class);
		when(comments.getAll()).thenReturn(Collections.singletonList(comment));
		Properties properties = mock(Properties.class);
		when(properties.getNames()).thenReturn(Collections.singleton("note"));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlDataWriter writer = new XmlDataWriter(out, MODEL_ID, 3);
		writer.writeMetadata(Collections.singletonMap("build", null));
		writer.writeProperties(properties);
		writer.writeAnnotations(comments);
		writer.finish();

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("build", ((Element) doc.getElementsByTagName("value").item(0)).getAttribute("key"));
		assertEquals("", doc.getElementsByTagName("uiState").item(0).getTextContent().trim());
		assertEquals("note", ((Element) doc.getElementsByTagName("entry").item(1)).getAttribute("key"));
	}
}
