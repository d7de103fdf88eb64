/*
 * Declares getters only, each returning one caption setting of a name and address.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.CaptionSetting;

/**
 * Ten caption settings, reached through PanelFactory.getColorScheme.
 */
public interface ColorScheme {
	
	public CaptionSetting getName();
	public CaptionSetting getAdditionalName();
	public CaptionSetting getStreet();
	public CaptionSetting getHouseNumber();
	/**
	 * Separate and combined forms sit side by side, as with getStreet, getHouseNumber and this
	 * getter.
	 */
	public CaptionSetting getStreetAndNumber();
	public CaptionSetting getPoBox();
	public CaptionSetting getZip();
	public CaptionSetting getCity();
	public CaptionSetting getZipAndCity();
	public CaptionSetting getCountry();

}
