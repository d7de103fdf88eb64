/*
 * A subclass of BaseStyle that adds no fields or behaviour except a logger.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmptyStyle extends BaseStyle{
	private static final Logger LOG = LoggerFactory.getLogger(EmptyStyle.class);


}
