/*
 * A BasePrintInfoProcessor whose init is empty, so build registers nothing. The constructor only
 * keeps the tax year, both flags and the supplier.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.printinfo.BasePrintInfoProcessor;
import com.beltavia.jtax.registry.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Finder of the SZ print: the print-info filters of the SZ forms, registered by build(). No SZ
 * form has a print-info filter of its own, so every lookup finds none.
 */
class TemplateRegistrar extends BasePrintInfoProcessor {
	private static final Logger LOG = LoggerFactory.getLogger(TemplateRegistrar.class);

	private final int taxYear;
	private final boolean internal;
	private final boolean debug;
	private final Supplier supplier;

	TemplateRegistrar(int taxYear, boolean internal, boolean debug, Supplier supplier) {
		this.taxYear = taxYear;
		this.internal = internal;
		this.debug = debug;
		this.supplier = supplier;
	}

	void build() {
		// init does nothing here, so calling build once or many times has the same effect.
		init();
	}

	@Override
	protected void init() {
	}
}
