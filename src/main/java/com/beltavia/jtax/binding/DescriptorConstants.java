/*
 * Names of the stammdaten and attachments descriptor XML files, and of the attribute that holds an
 * element's path.
 */
package com.beltavia.jtax.binding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DescriptorConstants
{
	private static final Logger logger = LoggerFactory.getLogger(DescriptorConstants.class);
	
	public static final String attachmentsDescriptorFile = "attachmentsDescriptor.xml";
	public static final String stammdatenDescriptorFile = "stammdatenDescriptor.xml";
	public static final String pathAttribute = "path";
}
