/*
 * Takes no arguments and returns the string form of UuidGenerator.generate, so each evaluation of
 * the same expression produces a freshly generated value rather than one cached on the node.
 */
package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.util.UuidGenerator;

public class UuidFunction extends BaseFunction {

    public static final String NAME = "uuid";

    @Override
    protected final Object evalFunction(EvaluationContext evaluationContext) {

        return UuidGenerator.generate().toString();
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return "uuid()";
    }

    @Override
    public int getMandatoryParams() {
        return 0;
    }

    @Override
    public int getMaxParams() {
        return 0;
    }
}
