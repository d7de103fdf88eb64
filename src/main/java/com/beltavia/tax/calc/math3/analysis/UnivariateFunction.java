package com.beltavia.tax.calc.math3.analysis;

/**
 * An interface representing a univariate real function.
 */
public interface UnivariateFunction {

    /**
     * Compute the value of the function for the given argument.
     *
     * @param x the argument for which the function value should be computed
     * @return the value of the function
     */
    double value(double x);
}
