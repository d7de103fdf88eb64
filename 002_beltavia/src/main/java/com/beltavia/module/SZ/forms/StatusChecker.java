package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.registry.Availability;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports whether the print is the submitted (primary) version of the return: the form lists
 * then leave out the forms marked for the paper declaration only.
 */
class StatusChecker implements Availability {
	private static final Logger LOG = LoggerFactory.getLogger(StatusChecker.class);

	private final AbstractTaxPrinter printer;

	StatusChecker(AbstractTaxPrinter printer) {
		this.printer = printer;
	}

	@Override
	public boolean isAvailable() {
		return PrintMode.SUBMISSION == printer.getPrintPurpose();
	}
}
