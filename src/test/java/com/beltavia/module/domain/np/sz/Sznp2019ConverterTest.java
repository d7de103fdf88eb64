/*
 * Feeds a previous-year data file to Sznp2019Converter and compares the text it returns. It also
 * checks that data whose majorVersion names another application is refused.
 */
package com.beltavia.module.domain.np.sz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * A previous-year SZnP2019 data file converted into the data model format the import
 * configs read.
 */
class Sznp2019ConverterTest {

	@Test
	void groupsBecomeNestedDataModelElements() throws Exception {
		byte[] sznp;
		try (InputStream in = getClass().getResourceAsStream("sznp2019-data.xml")) {
			sznp = in.readAllBytes();
		}

		// The bytes are read as UTF-8 and compared only from the datamodel element on, so whatever
		// comes before it, such as an XML declaration, does not matter.
		String converted = new String(new Sznp2019Converter().convert(sznp, Collections.emptyMap()), StandardCharsets.UTF_8);

		// items sorted by id, lists resolved to the groups their entries name
		assertEquals("<datamodel><data>"
				+ "<birthDate type=\"DATE\">1970-02-01</birthDate>"
				+ "<children idx=\"0\"><firstName type=\"STRING\">Lea</firstName></children>"
				+ "<income type=\"DECIMAL\">85000.5</income>"
				+ "<lastName type=\"STRING\">Muster</lastName>"
				+ "</data></datamodel>", converted.substring(converted.indexOf("<datamodel>")));
	}

	@Test
	void dataOfAnotherApplicationIsRefused() {
		// A minimal data element whose majorVersion is not the SZnP2019 one.
		byte[] other = "<data majorVersion=\"ZHnP2019\"><group/></data>".getBytes(StandardCharsets.UTF_8);
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> new Sznp2019Converter().convert(other, Collections.emptyMap()));
		// The converter wraps the IllegalArgumentException in another runtime exception, so the
		// exact class is checked on the cause, not on the thrown one.
		assertEquals(IllegalArgumentException.class, e.getCause().getClass());
	}
}
