package com.beltavia.jtax.barcode2;

/**
 * Holds a simple enabled/disabled flag.
 */
public interface FlagHolder {
	
	/**
	 * Gets the enabled flag.
	 * 
	 * @return {@code true} if enabled, {@code false} otherwise.
	 */
	boolean isEnabled();
	
	/**
	 * Sets the enabled flag.
	 * 
	 * @param enabled is the new state.
	 */
	void setEnabled(boolean enabled);
}
