/*
 * Tag and format values shared by BinaryWriter and BinaryReader; each element on the stream is
 * preceded by one of these tags as a short.
 */
package com.beltavia.core.consistency.impl;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class Constants {
	/**
	 * Written as the stream header, and the highest version the reader accepts.
	 */
	public static final int VERSION = 2;
	
	public static final Charset CHARSET = StandardCharsets.UTF_8;
	
	public static final int TAG_PATH = 1;
	public static final int TAG_PROPERTIES = 2;
	public static final int TAG_ITEMS = 3;
	public static final int TAG_ITEMS_END = 4;
	public static final int TAG_DATA_BEGIN = 13;
	public static final int TAG_DATA_END = 14;
	
	public static final short TAG_ITEM = 21;
	
	public static final short TAG_RESERVED = 31;
	public static final short TAG_NULL = 35;
	public static final short TAG_FALSE = 37;
	public static final short TAG_TRUE = 38;
	
	public static final short TAG_END = 666;
}
