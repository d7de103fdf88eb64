/*
 * Reports readiness and applies its data to section page info.
 */
package com.beltavia.jtax.printinfo;

public interface FilterResult {
	boolean isReady();

	void apply(SectionPageInfo info);
}
