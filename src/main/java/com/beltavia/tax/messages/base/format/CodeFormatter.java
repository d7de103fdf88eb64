/*
 * Declares the single hook, formatCode, through which a subclass provides its code text.
 */
package com.beltavia.tax.messages.base.format;

/**
 * Base of the short codes printed with a form; a subclass supplies the code.
 */
public abstract class CodeFormatter {

    protected abstract String formatCode();
}
