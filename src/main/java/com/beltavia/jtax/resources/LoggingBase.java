/*
 * Declares only a private logger and no other members.
 */
package com.beltavia.jtax.resources;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingBase {

	private static final Logger log = LoggerFactory.getLogger(LoggingBase.class.getName());
	
}
