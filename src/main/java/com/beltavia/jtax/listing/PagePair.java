package com.beltavia.jtax.listing;

import com.beltavia.jtax.field.api.ChoiceField;

/**
 * Pairs an original field with the replacement created for it.
 * 
 */
class PagePair {
	private ChoiceField first;
	private ChoiceField second;

	/**
	 * first is the original field and second its replacement; clear sets both to null.
	 */
	PagePair(ChoiceField original, ChoiceField replacement) {
		this.first = original;
		this.second = replacement;
	}

	public ChoiceField getFirst() {
		return this.first;
	}

	public ChoiceField getSecond() {
		return this.second;
	}

	public void clear() {
		this.first = null;
		this.second = null;
	}
}
