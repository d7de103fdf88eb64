/*
 * A Provider that returns null for any workspace and either action value. The constructor only
 * keeps the custom tag and version strings.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.registry.Provider;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.ui.listing.printing.ActionResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The header/footer layout of A3 prints. The SZ footer layout (FooterPrinter) is not in the build
 * yet, so it provides none and pages print without it.
 */
class ReportHeaderProvider implements Provider {
	private static final Logger LOG = LoggerFactory.getLogger(ReportHeaderProvider.class);

	private final String customTag;
	private final String version;

	ReportHeaderProvider(String customTag, String version) {
		this.customTag = customTag;
		this.version = version;
	}

	@Override
	public ActionResult provide(ExtendedAppController workspace, boolean action) {
		// Callers receive null instead of an ActionResult and must cope with there being no
		// result.
		return null;
	}
}
