package com.beltavia.jtax.form.page;

import com.beltavia.jtax.tree.view.LabelProvider;

/** A page source creates label provider for a page */
public interface PageSource {
	
	public String getLabel();
	
	public int getPageCount();
	
	/**
	 * Creates the label provider for the page with the given number.
	 */
	public LabelProvider getPage( int pageNum );
}
