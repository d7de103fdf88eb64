/*
 * A Matcher that asks the supplier for the current document on every call and checks whether it
 * has an entry under the given name. matchesRange adds only a check that its two bounds are not
 * negative.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.registry.Matcher;
import com.beltavia.jtax.registry.Supplier;
import com.beltavia.jtax.tree.view.AppController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tells whether the document holds data under a form's name. The print counts a forced page of a
 * form that was not selected only when the form holds data.
 */
class ValidationRules implements Matcher {
	private static final Logger LOG = LoggerFactory.getLogger(ValidationRules.class);

	private final Supplier supplier;

	ValidationRules(Supplier supplier) {
		this.supplier = supplier;
	}

	@Override
	public boolean matches(String name) {
		AppController document = supplier.getAddress();
		// A null document or a null name gives false before getEntry is called, so neither is
		// passed to it.
		return document != null && name != null && document.getEntry(name) != null;
	}

	@Override
	public boolean matchesRange(String name, int min, int max) {
		// min is the form's sort key, max the page index; both are inclusive and must not be negative.
		return min >= 0 && max >= 0 && matches(name);
	}
}
