/*
 * Treats text as a formula when it starts with a single "=" and is longer than two characters
 * after trimming: "=A1" qualifies, while "==A1" and "=1" do not.
 */
package com.beltavia.jtax.forms.files;

public class FormulaDetector {

	public static char FORMULA_PREFIX = '=';

    public static boolean isFormula(String number) {
        return (number != null && number.trim().length() > 2 && number.charAt(0) == FORMULA_PREFIX
                && number.charAt(1) != FORMULA_PREFIX);
    }
}
