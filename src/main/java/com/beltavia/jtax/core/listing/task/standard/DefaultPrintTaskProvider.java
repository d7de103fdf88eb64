/*
 * Default PrintTaskProvider, which builds page-based task factories from the rounding
 * configuration it is given.
 */
package com.beltavia.jtax.core.listing.task.standard;

import com.beltavia.jtax.forms.RoundingOption;
import com.beltavia.jtax.core.listing.task.PrintTaskFactory;
import com.beltavia.jtax.core.listing.task.PrintTaskProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPrintTaskProvider implements PrintTaskProvider {
	private static final Logger log = LoggerFactory.getLogger(DefaultPrintTaskProvider.class);
	
	/**
	 * @see com.beltavia.jtax.core.listing.task.PrintTaskProvider#createTaskFactory(RoundingOption)
	 */
	@Override
	public PrintTaskFactory createTaskFactory(final RoundingOption configuration) {
		// Each call returns a new PageTaskFactory that holds the given configuration.
		return new PageTaskFactory(configuration);
	}
}
