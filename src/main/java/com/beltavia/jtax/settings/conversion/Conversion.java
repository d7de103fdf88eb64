/*
 * Parses a control's domain value converter text, such as format("####-####"), into three parts:
 * the control's path, the first Operation whose name plus an opening parenthesis starts the text
 * (ignoring case), and the trimmed arguments. parse returns null for blank text or when no
 * operation matches.
 */
package com.beltavia.jtax.settings.conversion;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.util2.TextUtils;

public class Conversion {

  private final String control;
  private final Operation operation;
  private final String[] arguments;

  private Conversion(String control, Operation operation, String[] arguments) {
    this.control = control;
    this.operation = operation;
    this.arguments = arguments;
  }

  public static Conversion parse(AbstractControl c) {
    String s = c.getDomainValueConverter();
    if (TextUtils.isNotBlank(s)) {
      for (Operation op : Operation.values()) {
        if (TextUtils.startsWithIgnoreCase(s, op.getName() + "(")) {
          String control = c.getPath();
          // Takes the text after the operation name and strips every parenthesis and double quote,
          // so format("####-####") yields the single argument ####-####.
          String arguments = s.substring(op.getName().length());
          arguments = arguments.replace("(","").replace(")","").replace("\"", "");
          // Stays null for blank argument text such as enum(), so getArguments can return null.
          String[] split = null;
          if (TextUtils.isNotBlank(arguments)) {
            if (TextUtils.containsIgnoreCase(arguments, ",")) {
              split = arguments.split(",");
            } else {
              split = new String[]{arguments};
            }
          }
          if (split != null) {
            for (int i = 0; i < split.length; i++) {
              split[i] = TextUtils.trimSpaces(split[i]);
            }
          }
          return new Conversion(control, op, split);
        }
      }
    }
    return null;
  }
  
  public String getControl() {
    return this.control;
  }

  public Operation getOperation() {
    return this.operation;
  }

  public String[] getArguments() {
    return this.arguments;
  }
  
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("Conversion");
    sb.append("[control: " + this.control + "; "); 
    sb.append("operation: " + this.operation.getName() + "(");
    if (this.arguments != null) {
      // Arguments are appended with no separator between them.
      for (int i = 0; i < this.arguments.length; i++) {        
        sb.append(this.arguments[i]);
      }
    }
    sb.append(")]");    
    return sb.toString();
  }
}
