/*
 * Implements the expression function "implode", which joins the text of its second and later
 * arguments using the first argument's text as the separator. withArguments validates the array
 * and builds a new instance. evaluateChecked validates the stored arguments again before
 * evaluating.
 */
package com.beltavia.jtax.print.data.expression;

class ImplodeFunction extends FunctionCall {
  public ImplodeFunction() {
  }

  public ImplodeFunction(Expression[] args) {
    super(args);
  }

  /**
   * Throws Error with the syntax text for a null array, an empty array or any null element. A lone
   * glue argument passes this check, and evaluating it gives an empty string.
   */
  private void checkArgs(Expression[] args) {
    boolean fault = (args == null || args.length < 1);
    if (args != null)
      for (Expression a : args) {
        fault |= (a == null);
      }
    if (fault) {
      throw new Error("Wrong function arguments '" + getSyntax() + "'");
    }
  }

  @Override
  public FunctionCall withArguments(Expression[] args) {
    checkArgs(args);
    return new ImplodeFunction(args);
  }

  @Override
  public Object evaluate() {
    // A null glue becomes the empty string; a non-null glue expression is evaluated twice.
    String glue = (args[0].evaluate() != null) ? args[0].evaluate().toString() : "";
    StringBuffer result = new StringBuffer();
    for (int i = 1; i < args.length; i++) {
      Object current = args[i].evaluate();
      // Null parts and zero-length parts are skipped, so the separator never doubles: glue "-"
      // with parts "a", "", null, "b" gives "a-b".
      if (current == null)
        continue;
      String newPart = current.toString();
      if (newPart.length() > 0) {
        // The glue goes only between parts, never before the first one.
        if (result.length() > 0)
          result.append(glue);
        result.append(newPart);
      }
    }
    return result.toString();
  }

  @Override
  public Object evaluateChecked() {
    checkArgs(args);
    return evaluate();
  }

  @Override
  public String getFunctionName() {
    return "implode";
  }

  @Override
  public String getSyntax() {
    return getFunctionName() + "(glue, {, part})";
  }

  @Override
  public String getOperator() {
    return "Func_" + getFunctionName();
  }
}
