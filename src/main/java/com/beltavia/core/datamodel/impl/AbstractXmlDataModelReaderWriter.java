/*
 * Defines the XML element and attribute names and the UTF-8 encoding shared by the data model's
 * XML readers and writers, so both sides use the same names. It also provides one static default
 * converter shared by all instances and a separate date converter for each instance. It has no
 * methods; subclasses use the constants and converters directly.
 */
package com.beltavia.core.datamodel.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base class implementing common xml reader writer functionality.
 * 
 */
public abstract class AbstractXmlDataModelReaderWriter {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractXmlDataModelReaderWriter.class);
	
	/**
	 * Public, unlike the names below, so code outside the subclasses can use the same encoding.
	 */
	public static final String ENCODING = "UTF-8";
	
	/**
	 * Names for the metadata block: the writer element and its version attribute.
	 */
	protected static final String ELEM_META = "metadata";
	protected static final String ELEM_WRITER = "writer";
	protected static final String ATTR_VERSION = "version";
	
	protected static final String ELEM_DATA = "data";
	protected static final String ELEM_DOMAIN = "domain";
	protected static final String ELEM_SCOPE = "scope";
	protected static final String ELEM_STRING = "string";
	protected static final String ELEM_DECIMAL = "decimal";
	protected static final String ELEM_BOOLEAN = "boolean";
	protected static final String ELEM_DATE = "date";
	protected static final String ELEM_LIST = "list";
	protected static final String ELEM_VALUE = "value";
	protected static final String ELEM_PROPERTY = "property";

	protected static final String ELEM_VERSION = "version";
	protected static final String ELEM_UI_STATE = "uiState";
	protected static final String ELEM_USER_COMMENTS = "userComments";
	protected static final String ELEM_ENTRY = "entry";	
	
	/**
	 * ATTR_DOMAIN has the same text as ELEM_DOMAIN; which one applies depends on whether the name
	 * is read as an element or an attribute.
	 */
	protected static final String ATTR_DOMAIN = "domain";
	protected static final String ATTR_UPGRADE_LEVEL = "upgradeLevel";
	protected static final String ATTR_ID = "id";
	protected static final String ATTR_KEY = "key";
	protected static final String ATTR_CALCULATED = "calculated";
	protected static final String ATTR_DEFAULT = "default";
	protected static final String ATTR_OVERRIDDEN = "overridden";
	protected static final String ATTR_ACTIVE = "active";
	protected static final String ATTR_ENABLED = "enabled";
	protected static final String ATTR_EMPTY = "empty";
	protected static final String ATTR_FIXED = "fixed";
	protected static final String ATTR_NEXT_IDX = "nextidx";
	protected static final String ATTR_X = "x";
	protected static final String ATTR_Y = "y";
	
	protected static final String ATTR_W = "w";
	protected static final String ATTR_H = "h";
	protected static final String ATTR_FORM = "form";
	protected static final String ATTR_PAGE = "page";
	protected static final String ATTR_SCOPE = "scope";
		
	protected static final String UI_COODRINATES_FORMAT = "#.##";
	
	// Default converter
	protected static final IValueConverter s_defaultConverter = new DefaultConverter();
	/** The converter used for dates. */
	protected final IValueConverter m_dateConverter = new DateConverter();
	
}
