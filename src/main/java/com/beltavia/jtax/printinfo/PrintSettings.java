/*
 * Callbacks for a print run: reset, hooks for visiting labels and applying results, and leveled
 * logging.
 */
package com.beltavia.jtax.printinfo;

public interface PrintSettings {

	void reset();

	void onVisit(FilterLabel label, PageInfo pageInfo);

	void onApply(FilterResult result, SectionPageInfo pageInfo);

	void logMessage(String component, int level, String message);

	void logValue(String component, int level, Object value);

}
