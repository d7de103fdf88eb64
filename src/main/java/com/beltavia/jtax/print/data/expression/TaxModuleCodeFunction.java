/*
 * Implements TaxModuleCode, which ignores its arguments and returns the module code taken from the
 * expression context.
 */
package com.beltavia.jtax.print.data.expression;

class TaxModuleCodeFunction extends FunctionCall {
  public TaxModuleCodeFunction() {
  }

  public TaxModuleCodeFunction(Expression[] args) {
    super(args);
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    // Nothing is validated, so any argument array is accepted, including null.
    return new TaxModuleCodeFunction(args);
  }

  @Override
  public Object evaluate() {
    return getContext().getModuleCode();
  }

  @Override
  public Object evaluateChecked() {
    // Checked mode also reads the context, so the context must be available at check time.
    return evaluate();
  }

  @Override
  public String getFunctionName() {
    return "TaxModuleCode";
  }

  @Override
  public String getSyntax() {
    return "TaxModuleCode()";
  }

  @Override
  public String getOperator() {
    return "Func_TaxModuleCode";
  }
}
