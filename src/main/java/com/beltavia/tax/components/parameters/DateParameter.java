/*
 * Holds a date parameter. getValue hands out a clone on each call, so callers cannot change the
 * stored date through it.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;

import java.util.Date;

public class DateParameter extends AbstractGenericParameter<Date> {
	private final Date m_value;
	public DateParameter(Gp id, Date date) {
		super(id, Gpt.date);
		this.m_value = date;
	}


	@Override
	public Date getValue() {
		if(m_value != null){
			return (Date)m_value.clone();
		}
		return null;
	}

	@Override
	public DateParameter cloneParameter() {
		return new DateParameter(getId(), getValue());
	}

}
