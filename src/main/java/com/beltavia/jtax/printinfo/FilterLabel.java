package com.beltavia.jtax.printinfo;

/**
 * Visitor that receives a page's info to read or update it.
 */
public interface FilterLabel {
	void visit(PageInfo pageInfo);

	/**
	 * Takes the place a printed form page got in the print.
	 */
	void addEntry(com.beltavia.jtax.report.listing.filter.FilterEntry entry);
}
