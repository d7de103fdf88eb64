package com.beltavia.tax.calc.math3.analysis.solvers;

/**
 * Enumeration for the types of allowed solutions for
 * {@link BracketedUnivariateSolver}.
 */
public enum AllowedSolution {
    /**
     * Each constant chooses which side of the root a solver may return.
     */
    ANY_SIDE,
        LEFT_SIDE,
        RIGHT_SIDE,
        BELOW_SIDE,
        ABOVE_SIDE
}
