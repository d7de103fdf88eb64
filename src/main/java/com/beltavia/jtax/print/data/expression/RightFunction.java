/*
 * Implements Right, which returns the last count characters of a string. evaluateChecked requires
 * a String or operand and a Number or operand, then delegates to evaluate. evaluate maps null
 * arguments to null and other type mismatches to "".
 */
package com.beltavia.jtax.print.data.expression;

class RightFunction extends FunctionCall {
  public RightFunction() {
  }

  public RightFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    if (args == null || args.length < 2 || args[0] == null || args[1] == null)
      throw new Error("Syntax: Right(string, count)");
    return new RightFunction(args);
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
      // The start index is length minus the clamped count: ("abcdef", 2) gives substring(4, 6),
      // "ef", and a count of 10 gives the whole string. A negative count other than -1 puts the
      // start past the end, so substring throws and the catch gives "".
      return strS.substring(strS.length()-Math.min(countI,strS.length()), strS.length());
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
    return "Right";
  }

  @Override
  public String getSyntax() {
    return "Right(string, count)";
  }

  @Override
  public String getOperator() {
    return "Func_Right";
  }
}
