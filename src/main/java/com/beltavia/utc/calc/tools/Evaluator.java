/*
 * Common contract for boolean conditions, so they can be combined and evaluated.
 */
package com.beltavia.utc.calc.tools;

public interface Evaluator {
    public boolean evaluate();
}
