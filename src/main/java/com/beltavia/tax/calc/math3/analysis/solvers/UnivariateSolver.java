package com.beltavia.tax.calc.math3.analysis.solvers;

import com.beltavia.tax.calc.math3.analysis.UnivariateFunction;

/**
 * Interface for (univariate real) root-finding algorithms.
 * Implementations will search for only one zero in the given interval.
 */
public interface UnivariateSolver extends BaseUnivariateSolver<UnivariateFunction> {
}
