package com.beltavia.tax.calc.math3.analysis.solvers;

import com.beltavia.tax.calc.math3.analysis.UnivariateFunction;

/**
 * Interface for (univariate real) bracketed root-finding algorithms.
 * Implementations will search for only one zero in the given interval.
 */
public interface BracketedUnivariateSolver<FUNC extends UnivariateFunction> extends BaseUnivariateSolver<FUNC> {
    /**
     * Solve for a zero in the given interval.
     *
     * @param maxEval Maximum number of evaluations.
     * @param f Function to solve.
     * @param min Lower bound for the interval.
     * @param max Upper bound for the interval.
     * @param allowedSolution The kind of solutions that the caller wants.
     * If caller is willing to accept a solution that is less than the
     * actual optimal x, then {@link AllowedSolution#LEFT_SIDE} should be
     * passed. If caller is willing to accept a solution that is greater
     * than the actual optimal x, then {@link AllowedSolution#RIGHT_SIDE}
     * should be passed. If only the exact root, or a good
     * approximation thereof, will suffice, then {@link AllowedSolution#ANY_SIDE}
     * should be passed. If the function is guaranteed to have a root
     * {@code x0} inside the bracketing interval and the user wants
     * the solver to select either the bracket end point closest to {@code x0},
     * or some value even closer, then {@link AllowedSolution#BELOW_SIDE}
     * should be passed if {@code x0} is closer to {@code min} than to {@code max},
     * or {@link AllowedSolution#ABOVE_SIDE} should be passed otherwise.
     * @return a value where the function is zero.
     */
    double solve(int maxEval, FUNC f, double min, double max, AllowedSolution allowedSolution);

    /**
     * Solve for a zero root in the given interval.
     * A solver may require that the interval brackets a single zero root.
     * Solvers that do require bracketing should be able to handle the case
     * where one of the endpoints is itself a root.
     *
     * @param maxEval Maximum number of evaluations.
     * @param f Function to solve.
     * @param min Lower bound for the interval.
     * @param max Upper bound for the interval.
     * @param startValue Start value to use.
     * @param allowedSolution The kind of solutions that the caller wants.
     * If caller is willing to accept a solution that is less than the
     * actual optimal x, then {@link AllowedSolution#LEFT_SIDE} should be
     * passed. If caller is willing to accept a solution that is greater
     * than the actual optimal x, then {@link AllowedSolution#RIGHT_SIDE}
     * should be passed. If only the exact root, or a good
     * approximation thereof, will suffice, then {@link AllowedSolution#ANY_SIDE}
     * should be passed. If the function is guaranteed to have a root
     * {@code x0} inside the bracketing interval and the user wants
     * the solver to select either the bracket end point closest to {@code x0},
     * or some value even closer, then {@link AllowedSolution#BELOW_SIDE}
     * should be passed if {@code x0} is closer to {@code min} than to {@code max},
     * or {@link AllowedSolution#ABOVE_SIDE} should be passed otherwise.
     * @return a value where the function is zero.
     */
    double solve(int maxEval, FUNC f, double min, double max, double startValue, AllowedSolution allowedSolution);
}
