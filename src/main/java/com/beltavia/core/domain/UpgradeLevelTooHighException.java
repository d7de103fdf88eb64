/*
 * Checked exception with only a message, signalling that a data model's upgrade level is above the
 * current version.
 */
package com.beltavia.core.domain;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeLevelTooHighException extends Exception {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(UpgradeLevelTooHighException.class);

	public UpgradeLevelTooHighException(final String message) {
		super(message);
	}

}
