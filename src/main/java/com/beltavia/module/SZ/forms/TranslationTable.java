/*
 * resolve returns every name unchanged, null included. The index and internal flag kept by the
 * constructor play no part in the result.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.registry.Resolver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves a page's display name to the name its listing pages are counted under. The SZ forms give
 * their listings no other name, so a name resolves to itself.
 */
class TranslationTable implements Resolver {
	private static final Logger LOG = LoggerFactory.getLogger(TranslationTable.class);

	private final int index;
	private final boolean internal;

	TranslationTable(int index, boolean internal) {
		this.index = index;
		this.internal = internal;
	}

	@Override
	public String resolve(String name) {
		return name;
	}
}
