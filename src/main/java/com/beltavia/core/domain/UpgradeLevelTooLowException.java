/*
 * Checked exception with only a message, signalling that a data model's upgrade level is below the
 * current version.
 */
package com.beltavia.core.domain;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeLevelTooLowException extends Exception {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(UpgradeLevelTooLowException.class);

	public UpgradeLevelTooLowException(final String message) {
		super(message);
	}

}
