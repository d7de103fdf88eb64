/*
 * Wraps a Date as a date setting of kind 5 with no time part and a null date format; getValue and
 * getDate both return the stored Date, null included.
 */
package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.settings.DateSetting;

import java.util.Date;

public class DateFieldValue extends AbstractFieldValue implements DateSetting {
	
	private Date date;
	
	public DateFieldValue(Date date) {
		this.date = date;
	}

	@Override
	public Object getValue() {
		return date;
	}

	@Override
	public byte getKind() {
		return 5;
	}

	@Override
	public boolean isTimeIncluded() {
		return false;
	}

	@Override
	public String getDateFormat() {
		return null;
	}

	@Override
	public Date getDate() {
		return date;
	}

}
