package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;

/**
 * A representative's settings. Shares the first five (getLastName to getPhone) with
 * ExtendedLayoutColors through BaseLayoutColors.
 */
public interface PanelPalette extends LayoutColors.BaseLayoutColors{
	CaptionSetting getCompanyName();
	CaptionSetting getAdditionalCompanyName();
	CaptionSetting getStreet();
	CaptionSetting getHouseNumber();
	CaptionSetting getStreetAndNumber();
	CaptionSetting getPoBox();
	CaptionSetting getZip();
	CaptionSetting getCity();
	CaptionSetting getFax();
	CaptionSetting getId();
	BooleanSetting getAuthorized();
	BooleanSetting getChanged();
}
