package com.beltavia.jtax.forms.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.jupiter.api.Test;

/** G10: a JAXB object marshalled and validated against its XSD. */
class XmlValidatorTest {

	@XmlRootElement(name = "amount")
	public static class Amount {
		@XmlAttribute
		public String currency;
		@XmlAttribute
		public String value;
	}

	private static XmlValidator validator(String currency, String value) {
		Amount a = new Amount();
		a.currency = currency;
		a.value = value;
		XmlValidator v = new XmlValidator();
		v.setJaxbObject(a);
		v.setLogFailures(false);
		v.loadSchema("/com/beltavia/jtax/forms/xml/amount.xsd");
		return v;
	}

	@Test
	void marshalAndValidate() throws Exception {
		XmlValidator v = validator("CHF", "12.50");
		String xml = v.marshal();
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<amount"), xml);
		v.validate();
		assertEquals(0, v.getErrors().size());
	}

	@Test
	void invalidValueNamesTheLine() throws Exception {
		XmlValidator v = validator("CHF", "twelve");
		v.marshal();
		Exception e = assertThrows(Exception.class, v::validate);
		assertTrue(e.getMessage().startsWith("SAXException line number: 2"), e.getMessage());
	}
}
