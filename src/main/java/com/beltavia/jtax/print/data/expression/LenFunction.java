/*
 * Implements Len, which returns the length of a string argument as a Long, for example "abc" gives
 * 3. Null or non-String values give null. evaluateChecked throws Error unless the checked value is
 * a String or the argument is an operand.
 */
package com.beltavia.jtax.print.data.expression;

class LenFunction extends FunctionCall {
  public LenFunction() {
  }

  public LenFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    if (args == null || args.length < 1 || args[0] == null)
      throw new Error("Syntax: LEN(value)");
    return new LenFunction(args);
  }

  @Override
  public Object evaluate() {
    Object x = args[0].evaluate();
    if (isNull(x))
      return null;
    if (x instanceof String) {
      String xS = (String) x;
      return new Long(xS.length());
    }
    return null;
  }

  @Override
  public Object evaluateChecked() {
    // The argument is evaluated once in checked mode here and once more inside evaluate.
    if ((args[0].evaluateChecked() instanceof String || isOperand(args[0])))
      return evaluate();
    throw new Error("Wrong function argument '" + getSyntax() + "'");
  }

  @Override
  public String getFunctionName() {
    return "Len";
  }

  @Override
  public String getSyntax() {
    return "Len(x)";
  }

  @Override
  public String getOperator() {
    return "Func_LEN";
  }
}
