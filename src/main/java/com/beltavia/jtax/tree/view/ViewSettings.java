package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.IntegerSetting;

/**
 * Caption, integer and date settings. The nested layout and font groups are served separately by
 * PanelFactory.
 */
public interface ViewSettings {
	
	CaptionSetting getSlot1();
	IntegerSetting getSlot2();
	DateSetting getSlot3();
	DateSetting getSlot4();
	CaptionSetting getSlot5();
	CaptionSetting getSlot6();
	CaptionSetting getSlot7();
	CaptionSetting getSlot8();
	DateSetting getSlot9();
	
	public interface LayoutSettings{
		CaptionSetting getSlot1();
		CaptionSetting getSlot2();
		CaptionSetting getSlot3();
		CaptionSetting getSlot4();
		DateSetting getSlot5();
	}
	
	/**
	 * One caption and one integer setting. All the others are boolean flags.
	 */
	public interface FontSettings{
		CaptionSetting getSlot1();
		BooleanSetting getSlot2();
		BooleanSetting getSlot3();
		IntegerSetting getSlot4();
		BooleanSetting getSlot5();
		BooleanSetting getSlot6();
		BooleanSetting getSlot7();
		BooleanSetting getSlot8();
		BooleanSetting getSlot9();
		BooleanSetting getSlot10();
		BooleanSetting getSlot11();
		BooleanSetting getSlot12();
		BooleanSetting getSlot13();
	}
}
