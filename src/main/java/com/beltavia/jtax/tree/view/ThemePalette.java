/*
 * Declares getters only, with no state, each returning one caption setting of an address block.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.CaptionSetting;

/**
 * Sixteen caption settings of an address, served by ComponentFactory.getThemePalette.
 */
public interface ThemePalette {

	CaptionSetting getTitle();
	CaptionSetting getRecipient1();
	CaptionSetting getRecipient2();
	CaptionSetting getPoBox();
	CaptionSetting getStreet();
	CaptionSetting getHouseNumber();
	CaptionSetting getStreetAndNumber();
	/**
	 * Combined forms such as this and getZipAndCity sit beside their separate parts.
	 */
	CaptionSetting getStreetAndPoBox();
	CaptionSetting getZip();
	CaptionSetting getCity();
	CaptionSetting getZipAndCity();
	CaptionSetting getCountry();
	/**
	 * These name getters are plural, unlike the singular getName of ColorScheme.
	 */
	CaptionSetting getFirstNames();
	CaptionSetting getLastNames();
	CaptionSetting getFullNames();
	CaptionSetting getFull();
}
