/*
 * Builds and reads dotted names made of two full names; a string id NS/A and a selectable id NS/B
 * join to NS/A.NS/B.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.util2.TextUtils;

public class ValueNames
{

  private final static String DOT = ".";

  public static String fullNameOf(StringValueId value1, SelectableValueId value2)
  {
    return join(value1.getFullName(), value2.getFullName());
  }

  // ---

  public static String join(String value1, String value2)
  {
    return value1 + withDot(value2);
  }

  public static String withDot(String value)
  {
    return DOT + value;
  }

  public static boolean hasDot(String fullName)
  {
    return TextUtils.containsIgnoreCase(fullName, ValueNames.DOT);
  }

  public static String extractModuleCode(String fullName)
  {
    String s = null;

    if (hasDot(fullName))
    {
      // For "NS/A.B" this takes the text between the first slash and the first dot, giving "A"; a
      // name without a dot returns null.
      s = fullName.substring(fullName.indexOf("/") + 1, fullName.indexOf(DOT));
    }

    return s;
  }
}
