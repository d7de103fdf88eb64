/*
 * Implements Num, which converts a string argument to a Number. It tries the default locale's
 * number format first, then Double.valueOf, and gives null if both fail. Input that is not a
 * string also gives null.
 */
package com.beltavia.jtax.print.data.expression;

import java.text.NumberFormat;
import java.text.ParseException;

class NumFunction extends FunctionCall {
  /**
   * A shared, locale-dependent format. parse(String) reads a leading number and ignores any
   * trailing text, so "12abc" gives 12. It throws ParseException only when no number is found at
   * the start.
   */
  private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();

  public NumFunction() {
  }

  public NumFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    if (args == null || args.length < 1 || args[0] == null)
      throw new Error("Syntax: NUM(value)");
    return new NumFunction(args);
  }

  @Override
  public Object evaluate() {
    Object x = args[0].evaluate();
    if (isNull(x))
      return null;
    if (x instanceof String) {
      String xS = (String) x;
      try {
        return numberFormat.parse(xS);
      } catch (ParseException e) {
        try {
          // The fallback uses Java double syntax. If that also fails, the result is null.
          return Double.valueOf(xS);
        }catch(NumberFormatException e1) {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public Object evaluateChecked() {
    if (args[0].evaluateChecked() instanceof String || isOperand(args[0]))
      return evaluate();
    throw new Error("Wrong function arguments '" + getSyntax() + "'");
  }

  @Override
  public String getFunctionName() {
    return "Num";
  }

  @Override
  public String getSyntax() {
    return "Num(x)";
  }

  @Override
  public String getOperator() {
    return "Func_NUM";
  }
}
