/*
 * Null-tolerant boolean operators where null stands for an unknown value: or returns whichever
 * operand is non-null when only one is, while and and not return null if any input is null.
 */
package com.beltavia.jtax.util2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BooleanLogic {
  private static final Logger LOG = LoggerFactory.getLogger(BooleanLogic.class);

  public static Boolean or(Boolean left, Boolean right) {
    return left != null ?
        right != null ?
            (Boolean) (left | right) :
            left :
        right;
  }
  public static Boolean and(Boolean left, Boolean right) {
    Boolean result = null;
    if (left != null && right != null) {
      result = left & right;
    }
    return result;
  }
  public static Boolean not(Boolean value) {
    Boolean result = null;
    if (value != null) {
      result = !value;
    }
    return result;
  }
}
