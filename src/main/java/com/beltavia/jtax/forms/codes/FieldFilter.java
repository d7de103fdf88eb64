package com.beltavia.jtax.forms.codes;

import com.beltavia.jtax.settings.Setting;

/**
 * Field filter can select or deselect a field to be shown.
 */
public interface FieldFilter {
	
	/**
	 * Selects a field or not.
	 * 
	 * @param theField is the value to check.
	 * @return <code>true</code> if accepted, <code>false</code> otherwise.
	 */
	public boolean accept(Setting theField);
}
