package com.beltavia.core.domain;

/**
 * Represents an update which should be done later.
 */
public interface IDeferredUpdate {

	/**
	 * Estimation how many entities will be touched when the update is executed.
	 */
	int getPriority();

	/**
	 * Executes the deferred update.
	 * <p />
	 * Do not throw exceptions.
	 */
	void execute();
	
}
