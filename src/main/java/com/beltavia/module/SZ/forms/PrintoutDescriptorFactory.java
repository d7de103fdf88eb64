/*
 * A Builder that returns null for every workspace. The constructor only stores the tax year and
 * the internal-use flag.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.registry.Builder;
import com.beltavia.jtax.tree.view.AppController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The descriptor of the SZ e-filing upload. The SZ dossier (dossier.DossierBuilder) is not in the
 * build yet, so it builds none and the caller writes the default descriptor of the attachments.
 */
class PrintoutDescriptorFactory implements Builder {
	private static final Logger LOG = LoggerFactory.getLogger(PrintoutDescriptorFactory.class);

	private final int taxYear;
	private final boolean internalUsageOnly;

	PrintoutDescriptorFactory(int taxYear, boolean internalUsageOnly) {
		this.taxYear = taxYear;
		this.internalUsageOnly = internalUsageOnly;
	}

	@Override
	public DescriptorWriter build(AppController workspace) {
		// The result is null whatever workspace is passed, null included.
		return null;
	}
}
