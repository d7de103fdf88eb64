package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;

/**
 * Three caption settings and one boolean flag.
 */
public interface BorderPalette {
	CaptionSetting getSlot1();
	CaptionSetting getSlot2();
	CaptionSetting getSlot3();
	BooleanSetting getSlot4();
	
}
