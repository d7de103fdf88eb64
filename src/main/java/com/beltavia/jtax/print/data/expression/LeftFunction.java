/*
 * Implements Left, which returns the first count characters of a string. evaluateChecked requires
 * a String or operand for the first argument and a Number or operand for the second, then
 * delegates to evaluate. evaluate maps null arguments to null and other type mismatches to "".
 */
package com.beltavia.jtax.print.data.expression;

class LeftFunction extends FunctionCall {
  public LeftFunction() {
  }

  public LeftFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    if (args == null || args.length < 2 || args[0] == null || args[1] == null)
      throw new Error("Syntax: Left(string, count)");
    return new LeftFunction(args);
  }

  @Override
  public Object evaluate() {
    Object str = args[0].evaluate();
    Object count = args[1].evaluate();
    if (isNull(str) || isNull(count))
      return null;
    String strS = "";
    // -1 marks a count that is not a Number. Together with the literal default used for non-String
    // input, this forces an empty result.
    int countI = -1;
    if (str instanceof String)
      strS = (String) str;
    if (count instanceof Number)
      countI = ((Number) count).intValue();
    try {
      if (strS == "" || countI == -1)
        return "";
      // Counts above the length are clamped, so Left("abc", 5) gives "abc". A negative count other
      // than -1 makes substring throw, and the catch below turns that into "".
      return strS.substring(0, Math.min(countI,strS.length()));
    } catch (IndexOutOfBoundsException e) {
      return "";
    }
  }

  @Override
  public Object evaluateChecked() {
    Object str = args[0].evaluateChecked();
    Object count = args[1].evaluateChecked();
    if ((str instanceof String || isOperand(args[0]))
        && (count instanceof Number || isOperand(args[1])))
      return evaluate();
    throw new Error("Wrong function arguments '" + getSyntax() + "'");
  }

  @Override
  public String getFunctionName() {
    return "Left";
  }

  @Override
  public String getSyntax() {
    return "Left(string, count)";
  }

  @Override
  public String getOperator() {
    return "Func_Left";
  }
}
