/*
 * Supplies the formIndex() formula function, which returns a stored form index instead of
 * computing anything from its arguments. setIndex records the index, and withArguments copies it
 * into each new instance so the index survives rebuilding the call.
 */
package com.beltavia.jtax.print.data.expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Returns custom form index (if any).
 */
class FormIndexFunction extends FunctionCall {

    private static final Logger LOG = LoggerFactory.getLogger(FormIndexFunction.class);

    /**
     * Stays -1 until setIndex is called with a non-negative value.
     */
    private int index = -1;

    public FormIndexFunction() {
    }

    public FormIndexFunction(final Expression args[]) {
        super(args);
    }

    @Override
    public FunctionCall withArguments(final Expression[] args) {
        final FormIndexFunction func = new FormIndexFunction(args);
        func.index = this.index;
        return func;
    }

    @Override
    public String getFunctionName() {
        return "formIndex";
    }

    @Override
    public String getSyntax() {
        return getFunctionName() + "()";
    }

    @Override
    public String getOperator() {
        return "Func_formIndex";
    }

    @Override
    public Object evaluate() {
        return index;
    }

    @Override
    public Object evaluateChecked() {
        return evaluate();
    }

    /**
     * Converts a zero-based index to one-based, so setIndex(0) makes evaluate return 1, while a
     * negative value such as -1 is kept and returned unchanged.
     */
    void setIndex(final int index) {
        this.index = index;
        if (this.index >=0) {
            // non-negative indexes are stored one-based
            this.index++;
        }
    }
}
