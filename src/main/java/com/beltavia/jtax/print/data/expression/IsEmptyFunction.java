/*
 * Implements isEmpty, a Boolean test that is true for null or a zero-length string and false for
 * every other value, including numbers.
 */
package com.beltavia.jtax.print.data.expression;

class IsEmptyFunction extends FunctionCall {
  public IsEmptyFunction() {
  }

  public IsEmptyFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    // Stores the array on this instance, validates it, then returns a new instance.
    this.args = args;
    if (args == null || args.length < 1 || args[0] == null)
      throw new Error("Syntax: ISEMPTY(value)");
    return new IsEmptyFunction(args);
  }

  @Override
  public Object evaluate() {
    Object x = args[0].evaluate();
    if (x instanceof String) {
      String xS = (String) x;
      return new Boolean(xS.length() == 0);
    }
    // Non-string values count as empty only when they are Java null, because isNull is not
    // consulted here.
    return new Boolean(x == null);
  }

  @Override
  public Object evaluateChecked() {
    return evaluate();
  }

  @Override
  public String getFunctionName() {
    return "isEmpty";
  }

  @Override
  public String getSyntax() {
    return "isEmpty(x)";
  }

  @Override
  public String getOperator() {
    return "Func_isEmpty";
  }
}
