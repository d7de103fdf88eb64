/*
 * Holds the token codes of the data model's binary format, with protocol version 4 and UTF-8 as
 * the string charset. The codes fall into separate ranges: structural tokens 1–7 and 13–14, item
 * kinds 21–25, value kinds 31–38, and a separate code for closing the data model.
 */
package com.beltavia.core.datamodel.impl;

import java.nio.charset.Charset;

class BinaryConst {


	public static final int PROTOCOL_VERSION = 4 ;

	//Single token
	public static final int VERSION = 1;
	public static final int UI_STATE = 2;
	public static final int USER_COMMENT = 3;
	public static final int OPEN_SCOPE = 4;
	public static final int CLOSE_SCOPE = 5;
	public static final int MODEL_ID = 6;
	public static final int UPGRADE_LEVEL = 7;

	public static final int OPEN_DOMAIN = 13;
	public static final int CLOSE_DOMAIN = 14;


	public static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Item and value codes are shorts, unlike the int structural tokens.
	 */
	public static final short ITEM_DATE = 21;
	public static final short ITEM_DECIMAL = 22;
	public static final short ITEM_STRING = 23;
	public static final short ITEM_BOOLEAN = 24;
	public static final short ITEM_SCOPE_LIST = 25;


	public static final short VALUE_STRING = 31;
	public static final short VALUE_DECIMAL = 32;
	public static final short VALUE_DATE = 34;
	public static final short VALUE_NULL = 35;
	public static final short VALUE_FALSE = 37;
	public static final short VALUE_TRUE = 38;

	public static final short CLOSE_DATA_MODEL = 666;
}
