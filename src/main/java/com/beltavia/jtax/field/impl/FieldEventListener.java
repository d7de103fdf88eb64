/*
 * Hands print events straight to the object passed with each one and keeps no state, so one
 * instance can serve any number of labels and results.
 */
package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.printinfo.FilterLabel;
import com.beltavia.jtax.printinfo.FilterResult;
import com.beltavia.jtax.printinfo.PageInfo;
import com.beltavia.jtax.printinfo.PrintSettings;
import com.beltavia.jtax.printinfo.SectionPageInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Forwards page infos to the given label or result; reset and both log methods ignore their
 * input.
 */
public class FieldEventListener implements PrintSettings {
	
	private static final Logger logger = LoggerFactory.getLogger(FieldEventListener.class.getName());

	@Override
	public void reset() {
	}

	@Override
	public void onVisit(FilterLabel panel, PageInfo item) {
		// A null panel makes this call throw a NullPointerException; the item goes on unchecked.
		panel.visit(item);
	}

	@Override
	public void onApply(FilterResult panel, SectionPageInfo item) {
		// Same pattern as onVisit: a null panel throws a NullPointerException.
		panel.apply(item);
	}

	@Override
	public void logValue(String component, int level, Object value) {
	}

	@Override
	public void logMessage(String component, int level, String message) {
	}

}
