package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;

/**
 * Sixteen caption settings, followed by boolean flags in slots 17 and 18.
 */
public interface ButtonPalette {
	CaptionSetting getSlot1();
	CaptionSetting getSlot2();
	CaptionSetting getSlot3();
	CaptionSetting getSlot4();
	CaptionSetting getSlot5();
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
	CaptionSetting getSlot16();
	BooleanSetting getSlot17();
	BooleanSetting getSlot18();

}
