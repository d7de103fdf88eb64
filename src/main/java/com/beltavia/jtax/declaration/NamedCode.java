/*
 * Two read-only strings; implementations decide what name and code hold.
 */
package com.beltavia.jtax.declaration;

/**
 * A name with a code, e.g. the signature of a declaration: the program version as name and the
 * formatted business number as code (SzPrintJob), which the e-filing session sends with the
 * submission.
 */
public interface NamedCode {

	String getName();

	String getCode();
}
