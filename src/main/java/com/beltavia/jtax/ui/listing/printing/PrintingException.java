/*
 * Checked exception for print failures, with only a no-argument constructor.
 */
package com.beltavia.jtax.ui.listing.printing;

public class PrintingException extends Exception {}
