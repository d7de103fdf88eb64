package com.beltavia.core.datamodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.ItemType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** A data model written and read back as binary, XML and CSV. */
class DataModelReadWriteTest {

	private static final String MODEL_ID = "com.beltavia.ch.np.sz.2020.1";

	private static MemoryDataModel sample() {
		MemoryDataModel model = new MemoryDataModel();
		model.setDomainId(MODEL_ID);
		model.setUpgradeLevel(3);
		model.setVersion(Collections.singletonMap(MODEL_ID, "2020.1"));
		IScope global = model.createScope(model.getGlobalScopeId());
		IScopeId personId = model.createScopeId("/person:0/");
		IScopeList persons = global.getList("person");
		persons.add(0, personId);
		IScope person = model.createScope(personId);
		person.updateActive(true);
		person.getItem(ItemType.STRING, "name").updateValue("Müller <&>");
		person.getItem(ItemType.DECIMAL, "income").updateValue(new BigDecimal("85000.50"));
		person.getItem(ItemType.DATE, "birthDate").updateValue(new GregorianCalendar(1970, 1, 1).getTime());
		person.getItem(ItemType.BOOLEAN, "married").updateValue(Boolean.TRUE);
		person.getItem(ItemType.DECIMAL, "income").updateOverridden(true);
		IUserComment comment = model.getUserComments().create("note", "form1", 2, personId);
		comment.setValue("check");
		comment.setBounds(new RectangleInfo(10, 20, 100, 40));
		model.getUIStates().put("page", "form1");
		model.getUIStates().put("note", "a\u0001b");
		return model;
	}

	private static void assertSample(MemoryDataModel read) {
		IScopeId personId = read.createScopeId("/person:0/");
		assertEquals(Arrays.asList(personId), read.getScope(read.getGlobalScopeId()).getList("person").elements());
		IScope person = read.getScope(personId);
		assertEquals("Müller <&>", person.getItem(ItemType.STRING, "name").getValue());
		assertEquals(new BigDecimal("85000.50"), person.getItem(ItemType.DECIMAL, "income").getValue());
		assertTrue(person.getItem(ItemType.DECIMAL, "income").isOverridden());
		assertEquals(new GregorianCalendar(1970, 1, 1).getTime(), person.getItem(ItemType.DATE, "birthDate").getValue());
		assertEquals(Boolean.TRUE, person.getItem(ItemType.BOOLEAN, "married").getValue());
		assertTrue(person.isActive());
		IUserComment comment = read.getUserComments().get("note", "form1", 2, personId);
		assertEquals("check", comment.getValue());
		assertEquals(new RectangleInfo(10, 20, 100, 40), comment.getBounds());
		assertEquals("form1", read.getUIStates().get("page"));
		assertEquals(3, read.getUpgradeLevel());
	}

	private static MemoryDataModel roundTrip(IDataModelWriter writer, Closeable close, ByteArrayOutputStream out,
			Function<byte[], IDataModelReader> reader) throws IOException {
		sample().writeTo(writer);
		close.close();
		MemoryDataModel read = new MemoryDataModel();
		reader.apply(out.toByteArray()).read(read);
		return read;
	}

	@Test
	void binaryRoundTrip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BinaryDataModelWriter writer = new BinaryDataModelWriter(out);
		MemoryDataModel read = roundTrip(writer, writer::close, out,
				bytes -> new BinaryDataModelReader(new ByteArrayInputStream(bytes)));
		assertSample(read);
		assertEquals(MODEL_ID, read.getDomainId());
	}

	@Test
	void xmlRoundTrip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlDataModelWriter writer = new XmlDataModelWriter(out, MODEL_ID, 3);
		MemoryDataModel read = roundTrip(writer, writer::close, out, bytes -> {
			try {
				return new XmlDataModelReader(new ByteArrayInputStream(bytes));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		assertSample(read);
		assertEquals(MODEL_ID, read.getDomainId());
		// Characters XML cannot hold are dropped.
		assertEquals("ab", read.getUIStates().get("note"));
		String xml = new String(out.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<scope id=\"/person:0/\""), xml);

		// a comment whose text was cleared is written as an empty one
		MemoryDataModel cleared = sample();
		cleared.getUserComments().get("note", "form1", 2, cleared.createScopeId("/person:0/")).setValue(null);
		out.reset();
		XmlDataModelWriter second = new XmlDataModelWriter(out, MODEL_ID, 3);
		cleared.writeTo(second);
		second.close();
		read = new MemoryDataModel();
		new XmlDataModelReader(new ByteArrayInputStream(out.toByteArray())).read(read);
		assertEquals("", read.getUserComments().get("note", "form1", 2, read.createScopeId("/person:0/")).getValue());
	}

	@Test
	void csvRoundTrip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CSVDataModelWriter writer = new CSVDataModelWriter(out);
		MemoryDataModel read = roundTrip(writer, writer::close, out, bytes -> {
			try {
				return new CSVDataModelReader(new ByteArrayInputStream(bytes));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		assertSample(read);
	}

	@Test
	void commentsOfFormsWhoseIdsRunTogetherStayApart() throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data domain=\"" + MODEL_ID + "\">\n"
				+ "  <userComments>\n"
				+ "    <entry key=\"Nr1\" form=\"SZ_1\" page=\"10\" scope=\"/\" x=\"10\" y=\"20\" w=\"100\" h=\"30\">Beleg folgt</entry>\n"
				+ "    <entry key=\"Nr1\" form=\"SZ_11\" page=\"0\" scope=\"/\" x=\"50\" y=\"60\" w=\"100\" h=\"30\">Betrag geschätzt</entry>\n"
				+ "  </userComments>\n</data>\n";
		MemoryDataModel read = new MemoryDataModel();
		new XmlDataModelReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).read(read);
		assertEquals("Beleg folgt", read.getUserComments().get("Nr1", "SZ_1", 10, read.getGlobalScopeId()).getValue());
		assertEquals("Betrag geschätzt", read.getUserComments().get("Nr1", "SZ_11", 0, read.getGlobalScopeId()).getValue());
	}

	@Test
	void truncatedBinaryFileIsRejected() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BinaryDataModelWriter writer = new BinaryDataModelWriter(out);
		sample().writeTo(writer);
		writer.close();
		byte[] truncated = Arrays.copyOf(out.toByteArray(), out.size() / 2);
		assertThrows(DataModelFileException.class,
				() -> new BinaryDataModelReader(new ByteArrayInputStream(truncated)).read(new MemoryDataModel()));
	}
}
