/*
 * Holds the localized resources given at construction and returns them from getSettingsInfo until
 * reset clears them to null; commit, locale and rotation calls change nothing, and getLocale
 * always returns null.
 */
package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.listing.PrintSettings;

import java.util.Locale;

public class FieldState implements PrintSettings {
	
	private LocalizedResources value;
	
	public FieldState(LocalizedResources value) {
		this.value = value;
	}

	@Override
	public void commit() {
	}

	@Override
	public Locale getLocale() {
		return null;
	}

	@Override
	public LocalizedResources getSettingsInfo() {
		return value;
	}

	@Override
	public void reset() {
		value = null;
	}

	@Override
	public void setAutoRotate(boolean scrollable) {
	}

	@Override
	public void setLocale(Locale locale) {
	}

	@Override
	public void setDefaultLocale(Locale locale) {
	}

}
