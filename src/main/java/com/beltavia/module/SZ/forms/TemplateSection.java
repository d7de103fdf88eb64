/*
 * Registry whose initialisation adds the table002Print entries of FormKK to its registry, and
 * which reports itself open in every case.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.registry.AbstractRegistry;
import com.beltavia.jtax.value.StringValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateSection extends AbstractRegistry {
	private static final Logger LOG = LoggerFactory.getLogger(TemplateSection.class);

	@Override
	protected void initialize() {
		getRegistry().addEntries(TaxFormFields.FormKK.table002Print);
	}

	@Override
	public boolean isOpen() {
		return true;
	}
}
