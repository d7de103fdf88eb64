/*
 * Tag and value codes shared by the binary writer and reader; both sides must agree, and the
 * reader rejects streams whose header exceeds PROTOCOL_VERSION.
 */
package com.beltavia.core.consistency.data.impl;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class BinaryConst {
  /**
   * At 2, data-item records end with a sort key; version 1 streams lack it.
   */
  public static final int PROTOCOL_VERSION = 2;

  public static final Charset UTF_8 = StandardCharsets.UTF_8;

  public static final int DOMAIN_ID = 1;

  public static final int VERSION = 2;

  public static final int OPEN_ITEMS = 3;

  public static final int CLOSE_ITEMS = 4;

  public static final int OPEN_DOMAIN = 13;

  public static final int CLOSE_DOMAIN = 14;

  public static final short DATA_ITEM = 21;

  public static final short VALUE_STRING = 31;

  public static final short VALUE_NULL = 35;

  public static final short VALUE_FALSE = 37;

  public static final short VALUE_TRUE = 38;

  public static final short CLOSE_DATA_MODEL = 666;
}
