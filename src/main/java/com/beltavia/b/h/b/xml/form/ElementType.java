package com.beltavia.b.h.b.xml.form;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gibt die verschiedenen Eintragsarten wieder.
 * 
 * 
 */
public enum ElementType {
	/** Hauptformular. */
	form,
	/** Pflichtbeilage. */
	mandatoryAttachment,
	/** Optionale Beilage. */
	optionalAttachment;

	/** Der Logger. */
	private static final Logger LOGGER = LoggerFactory.getLogger(ElementType.class);

	/**
	 * Creates an ElementType from a String value.
	 * 
	 * @return an ElementType value.
	 * @param value
	 *            the value used to create a type for.
	 */
	public static ElementType fromValue(String value) {
		// null returns null without logging. Matching ignores case, so "FORM" is accepted. Any
		// other value is logged and also returns null.
		if (value == null) {
			return null;
		} else if ("form".equalsIgnoreCase(value)) {
			return form;
		} else if ("mandatoryAttachment".equalsIgnoreCase(value)) {
			return mandatoryAttachment;
		} else if ("optionalAttachment".equalsIgnoreCase(value)) {
			return optionalAttachment;
		}
		LOGGER.error("Invalid value from FormElementType '{}' ignored.", value);
		return null;
	}
}
