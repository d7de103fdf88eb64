package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;

/**
 * Shares slots 1 to 5 with ExtendedLayoutColors through BaseLayoutColors. From slot 8 onward the
 * types differ.
 */
public interface PanelPalette extends LayoutColors.BaseLayoutColors{
	CaptionSetting getSlot6();
	CaptionSetting getSlot7();
	CaptionSetting getSlot8();
	CaptionSetting getSlot9();
	CaptionSetting getSlot10();
	CaptionSetting getSlot11();
	CaptionSetting getSlot12();
	CaptionSetting getSlot13();
	CaptionSetting getSlot14();
	CaptionSetting getSlot15();
	BooleanSetting getSlot16();
	BooleanSetting getSlot17();
}
