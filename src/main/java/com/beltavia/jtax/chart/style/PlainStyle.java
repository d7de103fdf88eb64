/*
 * Adds nothing to BaseStyle beyond declaring its own logger.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlainStyle extends BaseStyle {

    private static final Logger LOG = LoggerFactory.getLogger(PlainStyle.class);

}
