/*
 * Implements SubStr, which returns part of a string from a zero-based start, optionally limited to
 * count characters. Null arguments give null. Type mismatches and out-of-range indexes give "".
 * evaluateChecked checks each argument's type or operand status before delegating to evaluate.
 */
package com.beltavia.jtax.print.data.expression;

class SubStrFunction extends FunctionCall {
  public SubStrFunction() {
  }

  public SubStrFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    if (args == null || args.length < 2 || args[0] == null || args[1] == null)
      throw new Error("Syntax: SubStr(string, start[, count])");
    return new SubStrFunction(args);
  }

  @Override
  public Object evaluate() {
    Object str = args[0].evaluate();
    Object start = args[1].evaluate();
    Object count = (args.length > 2) ? args[2].evaluate() : null;
    if (isNull(str) || isNull(start) || (args.length > 2 && isNull(count)))
      return null;
    String strS = "";
    // -1 marks a start or count that is missing or not a Number.
    int startI = -1;
    int countI = -1;
    if (str instanceof String)
      strS = (String) str;
    if (start instanceof Number)
      startI = ((Number) start).intValue();
    if (count instanceof Number)
      countI = ((Number) count).intValue();
    try {
      // With a count the result is substring(start, start + count): ("abcdef", 1, 3) gives "bcd".
      // If the end passes the length, substring throws and the result is "".
      if (strS != "" && startI != -1 && countI != -1)
        return strS.substring(startI, startI + countI);
      else if (strS == "" || startI == -1)
        return "";
      // Without a usable count the rest of the string is returned: ("abcdef", 2) gives "cdef".
      return strS.substring(startI);
    } catch (IndexOutOfBoundsException e) {
      return "";
    }
  }

  @Override
  public Object evaluateChecked() {
    Object str = args[0].evaluateChecked();
    Object start = args[1].evaluateChecked();
    Object count = (args.length > 2) ? args[2].evaluateChecked() : null;
    // With three arguments the count must also be a Number or an operand.
    if (args.length > 2) {
      if (!(str instanceof String || isOperand(args[0]))
          || !(start instanceof Number || isOperand(args[1]))
          || !(count instanceof Number || isOperand(args[2])))
        throw new Error("Wrong function arguments '" + getSyntax() + "'");
    } else {
      if (!(str instanceof String || isOperand(args[0]))
          || !(start instanceof Number || isOperand(args[1])))
        throw new Error("Wrong function arguments '" + getSyntax() + "'");
    }
    return evaluate();
  }

  @Override
  public String getFunctionName() {
    return "SubStr";
  }

  @Override
  public String getSyntax() {
    return "SubStr(string, start[, count])";
  }

  @Override
  public String getOperator() {
    return "Func_SubStr";
  }
}
