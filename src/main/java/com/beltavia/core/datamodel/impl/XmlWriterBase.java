/*
 * Shared names and formatters for XML writers: the encoding name, element and attribute names, and
 * two value strategies. Subclasses build every element and attribute from these constants, so
 * changing a string here changes the written format.
 */
package com.beltavia.core.datamodel.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class XmlWriterBase {
	private static final Logger LOG = LoggerFactory
			.getLogger(XmlWriterBase.class);
	/**
	 * Passed by name to the StAX factory and to the XML declaration.
	 */
	public static final String ENCODING_UTF8 = "UTF-8";

	protected static final String TAG_METADATA = "metadata";
	protected static final String TAG_WRITER = "writer";
	/**
	 * Used both as the metadata element name and as the writer element's version attribute;
	 * TAG_VERSION_BLOCK holds the same text.
	 */
	protected static final String TAG_VERSION = "version";
	protected static final String TAG_DATA = "data";
	protected static final String TAG_DOMAIN = "domain";
	protected static final String TAG_SCOPE = "scope";

	protected static final String TYPE_STRING = "string";
	protected static final String TYPE_DECIMAL = "decimal";
	protected static final String TYPE_BOOLEAN = "boolean";
	protected static final String TYPE_DATE = "date";
	protected static final String TYPE_LIST = "list";
	protected static final String TAG_VALUE = "value";
	protected static final String TAG_PROPERTY = "property";
	protected static final String TAG_VERSION_BLOCK = "version";
	protected static final String TAG_UI_STATE = "uiState";
	protected static final String TAG_USER_COMMENTS = "userComments";
	protected static final String TAG_ENTRY = "entry";
	/**
	 * Same text as TAG_DOMAIN, but used as an attribute name on the root element rather than as an
	 * element name.
	 */
	protected static final String TAG_DOMAIN_ID = "domain";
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
	protected static final String ATTR_NEXT_INDEX = "nextidx";
	protected static final String ATTR_X = "x";
	protected static final String ATTR_Y = "y";
	protected static final String ATTR_W = "w";
	protected static final String ATTR_H = "h";
	protected static final String ATTR_FORM = "form";
	protected static final String ATTR_PAGE = "page";
	protected static final String ATTR_SCOPE = "scope";
	protected static final String DECIMAL_PATTERN = "#.##";

	/**
	 * Static, so one instance serves all writers. DATE_CONVERTER is an instance field, so each
	 * writer gets its own date strategy.
	 */
	protected static final ValueStrategy STRING_CONVERTER = new StringStrategy();
	protected final ValueStrategy DATE_CONVERTER = new DateStrategy();

}
