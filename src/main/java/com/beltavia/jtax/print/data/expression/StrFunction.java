/*
 * Implements Str, which converts a value to text. evaluate chooses the formatting from the kind of
 * reference the argument is. A cell reference is formatted as a short date in the default locale.
 * A range reference gives the bound IntegerSetting's int value. Any other named reference is
 * formatted through NumberFormats. Everything else goes through the static toText, which is also
 * public.
 */
package com.beltavia.jtax.print.data.expression;

import com.beltavia.jtax.forms.files.NumberFormats;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.NumberSetting;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class StrFunction extends FunctionCall {
  /**
   * A shared formatter with the pattern yyyyMMdd, used by toText for Date values.
   */
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

  public StrFunction() {
  }

  public StrFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    if (args == null || args.length < 1 || args[0] == null)
      throw new Error("Syntax: STR(value)");
    return new StrFunction(args);
  }

  @Override
  public Object evaluate() {
    Object x = args[0].evaluate();
    if (isNull(x))
      return null;
    // The checks run in this order and the first match wins. Each cast assumes the binding has
    // that type. DateFormat.format accepts only a Date or a Number and throws
    // IllegalArgumentException for anything else.
    if(isCellReference(args[0])) {
      return DateFormat.getDateInstance(DateFormat.SHORT).format(x);
    }
    if(isRangeReference(args[0])) {
      return String.valueOf(((IntegerSetting)((NamedReference)args[0]).getBinding()).getIntValue());
    }
    if(isNamedReference(args[0])) {
      return NumberFormats.formatValue((NumberSetting)((NamedReference)args[0]).getBinding());
    }
    return toText(x);
  }

  public static String toText(Object x) {
    // A NumberSetting is unwrapped to its number first, so the type branches below apply to that
    // number.
    if(x instanceof NumberSetting) {
      x=((NumberSetting)x).getNumber();
    }
    if(x != null) {
      if(x instanceof String) {
        return (String)x;
      } else if(x instanceof Double) {
        return formatDouble((Double)x);
      } else if(x instanceof Integer) {
        return String.valueOf(((Integer)x).intValue());
      } else if(x instanceof Long) {
        return String.valueOf(((Long)x).longValue());
      } else if(x instanceof Boolean) {
        return String.valueOf(((Boolean)x).booleanValue());
      } else if(x instanceof Date) {
        return dateFormat.format(x);
      }
    }
    // null and any type not listed above, such as Float or BigDecimal, give "".
    return "";
  }

  private static String formatDouble(Double number) {
    // Whole numbers print without a fraction: 3.0 gives "3" and 3.5 gives "3.5".
    boolean floatPart=(number.doubleValue()-number.longValue() != 0);
    if(!floatPart) {
      return String.valueOf(number.longValue());
    } else {
      return String.valueOf(number.doubleValue());
    }
  }
  
  @Override
  public Object evaluateChecked() {
    // Returns the argument's checked value itself, not text converted from it.
    return args[0].evaluateChecked();
  }

  @Override
  public String getFunctionName() {
    return "Str";
  }

  @Override
  public String getSyntax() {
    return "Str(x)";
  }

  @Override
  public String getOperator() {
    return "Func_STR";
  }
}
