/*
 * Supplies section labels: three fixed ones and one built from the sorted flag and counter values.
 */
package com.beltavia.jtax.forms.codes;

public interface Labels {

	public String getLabelOne();

	public String getLabelTwo();

	public String getLabelThree();

	public String getLabel(boolean sorted, int start, int step, int base);
}
