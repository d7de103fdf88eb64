/*
 * Creates a PrintTaskFactory configured by a given RoundingOption.
 */
package com.beltavia.jtax.core.listing.task;

import com.beltavia.jtax.forms.RoundingOption;

public interface PrintTaskProvider {
	PrintTaskFactory createTaskFactory(RoundingOption configuration);
}
