package com.beltavia.jtax.settings.conversion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getName() is the text that Conversion.parse matches, ignoring case, at the start of the
 * converter string followed by "(".
 */
public enum Operation {
  
  /*
   * Any integer number (1 ...) will be interpreted as enum item number for this conversion.
   */
  OP_ENUM("enum"),
  /*
   * Any value of OP_BOOL will be TRUE if and only if TRUE is returned. 
   */
  OP_BOOLEAN("boolean"),
  /*
   * If OP_FROM_BOOLEAN is used the list passed as argument needs
   * to have the items in the right order. (true is first side of the list, false is 2nd).
   */
  OP_FROM_BOOLEAN("fromBoolean"),
  /*
   * Used to copy the value of another control.
   */
  OP_REFERENCE("reference"),
  /*
   * Will let you pick the correct title of the item. The arguments needs to be exact the value!
   * optionally second argument may be a "non-strict flag", that defaults to false.
   */
  OP_ENUM_RESOURCE("enumResource"),
  /*
   * The argument needs to copy the value and the corrent resource identifier (FILE.ID).optionally.
   * A "non-strict flag", default false can be provided and will cause these domain values to get translated
   * which are not found in the resource bundles.
   */
  OP_TRANSLATE_RESOURCE("translateResource"),

  /*
   * The argument need to be a simple java script boolean expression.
   * like 5>2 or anyOtherControl==="the value" || anyOtherControl === "another value".
   */
  OP_VISIBLE("visible"),

  /**
   * The control must not be empty, which is hard to validate in many cases. This
   * conversion hides all empty controls.
   */
  OP_HIDE_IF_EMPTY("hideIfEmpty"),

  /**
   * This operation formats the given value.
   */
  OP_FORMAT("format"),
  
  /**
   * Reverses the sign if the given value does also have a sign. If not
   * the value will not be changed.
   */
  OP_REVERSE_SIGN("reverseSign");

  private String m_name;

  private Operation(String name) {
    this.m_name = name;
  }

  public String getName() {
    return this.m_name;
  }

  /**
   * The name must be followed by a word boundary. So "enum(1)" finds OP_ENUM, while
   * "enumResource(x)" does not stop at OP_ENUM and finds OP_ENUM_RESOURCE. Returns null when
   * nothing matches.
   */
  public static Operation find(String domain) {
    for (Operation o : values()) {
      // The names contain only letters, so they need no regex quoting.
      Pattern p = Pattern.compile("^" + o.m_name + "\\b");
      Matcher m = p.matcher(domain);
      if (m.find()) {
        return o;
      }
    }
    return null;
  }
}
