package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.view.field.filter.FilterLabel;
import com.beltavia.jtax.view.field.filter.FilterListener;
import com.beltavia.jtax.view.field.filter.FilterResult;
import com.beltavia.jtax.view.field.filter.LabelItem;
import com.beltavia.jtax.view.field.filter.ResultItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Forwards label and result items to the given panel; clear and both update methods ignore their
 * input.
 */
public class FieldEventListener implements FilterListener {
	
	private static final Logger logger = LoggerFactory.getLogger(FieldEventListener.class.getName());

	@Override
	public void clear() {
	}

	/**
	 * The panel is not checked, so a null panel throws a NullPointerException.
	 */
	@Override
	public void apply(FilterLabel panel, LabelItem item) {
		panel.add(item);
	}

	@Override
	public void apply(FilterResult panel, ResultItem item) {
		panel.add(item);
	}

	@Override
	public void update(String string, int format, Object label) {
	}

	@Override
	public void update(String plu, int y, String caption) {
	}

}
