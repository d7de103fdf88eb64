/*
 * Implements InStr, which returns as a Long the zero-based index of a pattern in a string,
 * optionally searching from a start position. evaluate works on runtime values. evaluateChecked
 * first evaluates the arguments in checked mode and requires each one to have the expected type or
 * to pass isOperand. It then delegates to evaluate.
 */
package com.beltavia.jtax.print.data.expression;

class InStrFunction extends FunctionCall {
  public InStrFunction() {
  }

  public InStrFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    // Stores the array on this instance before validating it, then returns a new instance that
    // holds the same array.
    this.args = args;
    if (args == null || args.length < 2 || args[0] == null || args[1] == null)
      throw new Error("Syntax: " + getSyntax());
    return new InStrFunction(args);
  }

  @Override
  public Object evaluate() {
    Object str = args[0].evaluate();
    Object pattern = args[1].evaluate();
    Object start = (args.length > 2) ? args[2].evaluate() : null;
    // If any argument is null per isNull, including a start that was supplied but is null, the
    // result is null.
    if (isNull(str) || isNull(pattern) || (args.length > 2 && isNull(start)))
      return null;
    String strS = "";
    String patternS = "";
    int startI = 0;
    // Values of other types fall back to the defaults: a non-String str or pattern becomes the
    // initial literal, and a non-Number start becomes 0.
    if (str instanceof String)
      strS = (String) str;
    if (pattern instanceof String)
      patternS = (String) pattern;
    if (start instanceof Number)
      startI = ((Number) start).intValue();
    try {
      // When str was not a String, strS is still the literal assigned above, so the result is -1
      // without any search.
      if (strS == "")
        return new Long(-1);
      // String.indexOf treats a negative start as 0 and returns -1 for a start past the end, for
      // example ("abcabc", "c", 3) gives 5.
      return new Long(strS.indexOf(patternS,startI));
    } catch (IndexOutOfBoundsException e) {
      return "";
    }
  }

  @Override
  public Object evaluateChecked() {
    Object str = args[0].evaluateChecked();
    Object pattern = args[1].evaluateChecked();
    Object start = (args.length > 2) ? args[2].evaluateChecked() : null;
    // With three arguments the start must also be a Number or an operand; otherwise an Error is
    // thrown that quotes the syntax.
    if (args.length > 2) {
      if (!(str instanceof String || isOperand(args[0]))
          || !(pattern instanceof String || isOperand(args[1]))
          || !(start instanceof Number || isOperand(args[2])))
        throw new Error("Wrong function arguments '" + getSyntax() + "'");
    } else {
      if (!(str instanceof String || isOperand(args[0]))
          || !(pattern instanceof String || isOperand(args[1])))
        throw new Error("Wrong function arguments '" + getSyntax() + "'");
    }
    return evaluate();
  }

  @Override
  public String getFunctionName() {
    return "InStr";
  }

  @Override
  public String getSyntax() {
    return "InStr(string, pattern [, start_position])";
  }

  @Override
  public String getOperator() {
    return "Func_InStr";
  }
}
