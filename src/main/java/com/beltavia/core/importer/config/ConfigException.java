/*
 * Checked exception raised by the config resolver, carrying a message and optionally a cause.
 */
package com.beltavia.core.importer.config;

public class ConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}
	
	public ConfigException(String message, Throwable e) {
		super(message, e);
	}
}
