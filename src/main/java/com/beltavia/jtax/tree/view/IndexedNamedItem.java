/*
 * Redeclares the label and page count of PageSource; TreeNodeSync uses both to find and size
 * nodes.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.form.page.PageSource;

public interface IndexedNamedItem extends PageSource{
	@Override
	public String getLabel();
	@Override
	public int getPageCount();
}
