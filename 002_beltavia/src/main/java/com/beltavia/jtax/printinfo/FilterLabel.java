package com.beltavia.jtax.printinfo;

/**
 * Visitor that receives a page's info to read or update it.
 */
public interface FilterLabel {
	void visit(PageInfo pageInfo);
}
