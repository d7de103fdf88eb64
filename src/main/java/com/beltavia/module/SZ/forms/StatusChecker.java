/*
 * An Availability flag read from the printer on every call, so it follows any change of the print
 * purpose between calls.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.registry.Availability;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports whether the print is a submission. The form lists read it as their primary-version flag
 * (FormListBuilder.setPrimaryVersion): they then leave out the forms marked primaryDeclaration and
 * keep those marked secondaryDeclaration. Which print gives true is read from the print mode only;
 * nothing else in the tree tells it.
 */
class StatusChecker implements Availability {
	private static final Logger LOG = LoggerFactory.getLogger(StatusChecker.class);

	private final AbstractTaxPrinter printer;

	StatusChecker(AbstractTaxPrinter printer) {
		this.printer = printer;
	}

	@Override
	public boolean isAvailable() {
		// Identity comparison: only SUBMISSION gives true, and a null purpose gives false without
		// an exception.
		return PrintMode.SUBMISSION == printer.getPrintPurpose();
	}
}
