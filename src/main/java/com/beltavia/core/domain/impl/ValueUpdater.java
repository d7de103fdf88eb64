/*
 * Contract for writing values to an entity within a DomainScope; every setter takes an
 * UpdateSource and returns a boolean.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.scope.DomainScope;

public interface ValueUpdater {
	
	/**
	 * Returns the entity that these setters write to.
	 */
	public AbstractEntity getEntity();
	
	public boolean setValue(DomainScope state, Object newValue, UpdateSource updateSource);

	public boolean setNamedValue(DomainScope state, String name, Object value,
			UpdateSource updateSource);

	public boolean setNamedText(DomainScope state, String name, String text,
			UpdateSource updateSource);

	boolean setFlaggedValue(DomainScope state, Object flag, boolean value, UpdateSource updateSource);
}
