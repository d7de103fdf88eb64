package com.beltavia.tax.calc.math3;

import com.beltavia.tax.calc.math3.exception.MathArithmeticException;
import com.beltavia.tax.calc.math3.exception.NullArgumentException;

/**
 * Interface representing field elements.
 */
public interface FieldElement<T> {

    /** Add an element to the instance.
     * @param a instance to add to the instance
     * @return a new instance, result of the addition of a to the instance
     * @exception NullArgumentException if {@code a} is {@code null}
     */
    T add(T a) throws NullArgumentException;

    /** Subtract an element from the instance.
     * @param a element to subtract from the instance
     * @return a new instance, result of the subtraction of a from the instance
     * @exception NullArgumentException if {@code a} is {@code null}
     */
    T subtract(T a) throws NullArgumentException;

    /** Get the opposite of the instance.
     * @return a new instance, opposite of the instance
     */
    T negate();

    /** Compute n times the instance.
     * @param n number of times the instance should be added to itself (may be negative)
     * @return a new instance, n times the instance
     */
    T multiply(int n);

    /** Multiply the instance by another element.
     * @param a instance to multiply the instance by
     * @return a new instance, product of the instance by a
     * @exception NullArgumentException if {@code a} is {@code null}
     */
    T multiply(T a) throws NullArgumentException;

    /** Divide the instance by another element.
     * @param a instance to divide the instance by
     * @return a new instance, quotient of the instance by a
     * @exception NullArgumentException if {@code a} is {@code null}
     * @exception MathArithmeticException if the division cannot be performed
     */
    T divide(T a) throws NullArgumentException, MathArithmeticException;

    /** Return the inverse of the instance.
     * @return a new instance, inverse of the instance
     * @exception MathArithmeticException if the inverse cannot be computed
     */
    T reciprocal() throws MathArithmeticException;

    /** Get the {@link Field} to which the instance belongs.
     * @return {@link Field} to which the instance belongs
     */
    Field<T> getField();

}
