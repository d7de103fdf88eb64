/*
 * Declares locale, default locale and auto-rotate settings, along with reset, commit and a
 * localized resources accessor.
 */
package com.beltavia.jtax.listing;

import java.util.Locale;

public interface PrintSettings
{

	public abstract void reset();

	public abstract com.beltavia.jtax.resources.LocalizedResources getSettingsInfo();

	public abstract void setAutoRotate(boolean b);

	public abstract void setLocale(Locale newLocale);

	public abstract void setDefaultLocale(Locale newLocale);

	public abstract void commit();

	public abstract Locale getLocale();

}
