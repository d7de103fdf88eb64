/*
 * Parses a small data-model XML with DataModelParser and reads it through FormData by
 * slash-separated paths. It checks trimming, number and boolean conversion, the overridden
 * attribute as a flag, null for missing paths and gap-filled indexed groups. ConsistencyTester
 * reads the same XML on its own and answers only whether a path exists. A malformed document with
 * crossed end tags must make the parser throw.
 */
package com.beltavia.module.barcode.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.datamodel.ConsistencyTester;
import com.beltavia.jtax.datamodel.DataModelAccessor;
import com.beltavia.jtax.datamodel.node.DataModelParser;
import com.beltavia.jtax.datamodel.node.Group;
import com.beltavia.jtax.datamodel.node.Root;

/**
 * A data-model XML parsed into a tree and read through the accessor the barcode forms use
 * (FormData) and the consistency tester.
 */
class DataModelAccessorTest {

	/**
	 * The child groups have indices 0 and 2 with no index 1, which exercises gap filling. The name
	 * value has surrounding spaces, and the income carries overridden set to true.
	 */
	private static final String XML = "<datamodel id=\"SZ2020\">"
			+ "<person><name> Muster </name><income overridden=\"true\">52000</income><married>true</married></person>"
			+ "<child idx=\"0\"><name>Anna</name></child>"
			+ "<child idx=\"2\"><name>Ben</name></child>"
			+ "</datamodel>";

	private static InputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void parseAndQuery() throws Exception {
		Root root = new DataModelParser().parse(xml(XML));
		DataModelAccessor data = new FormData(root);

		assertEquals("SZ2020", root.getId());
		// The surrounding spaces of the name element are stripped on read.
		assertEquals("Muster", data.getValue("/person/name"));
		assertEquals(Long.valueOf(52000), data.getLong("/person/income"));
		// The income node carries overridden set to true, while the name node has no such
		// attribute and answers false.
		assertTrue(data.isFlagSet("/person/income"));
		assertFalse(data.isFlagSet("/person/name"));
		assertTrue(data.getBoolean("/person/married"));
		assertNull(data.getValue("/person/none"));

		// indexed groups are gathered in one list; a gap in the indices gets an empty entry
		List<Group> children = root.findGroups("child");
		assertEquals(3, children.size());
		assertEquals("Anna", data.getValue(children.get(0), "name"));
		// The filler for the missing index 1 reports isComplete as true although it holds no
		// values.
		assertTrue(children.get(1).isComplete());
		assertEquals("Ben", data.getValue(children.get(2), "name"));

		// xml() makes a fresh stream on each call, which the tester needs because the parser has
		// already consumed the first one.
		ConsistencyTester tester = new ConsistencyTester(xml(XML));
		assertTrue(tester.isPresent("/person/income"));
		assertFalse(tester.isPresent("/person/wealth"));
	}

	@Test
	void mismatchedEndTagIsRejected() {
		// Any exception type is accepted, so the test pins the rejection itself, not which error
		// the parser raises.
		assertThrows(Exception.class,
				() -> new DataModelParser().parse(xml("<datamodel id=\"x\"><a><b>1</a></b></datamodel>")));
	}
}
