package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.IntegerSetting;

/**
 * Twenty-one settings of mixed types. Slot numbers count per interface, so getSlot6 here has
 * nothing to do with getSlot6 in the nested interfaces.
 */
public interface LayoutColors {
	
	CaptionSetting getSlot1();
	IntegerSetting getSlot2();
	DateSetting getSlot3();
	DateSetting getSlot4();
	CaptionSetting getSlot5();
	CaptionSetting getSlot6();
	BooleanSetting getSlot7();
	BooleanSetting getSlot8();
	DateSetting getSlot9();
	DateSetting getSlot10();
	BooleanSetting getSlot11();
	BooleanSetting getSlot12();
	BooleanSetting getSlot13();
	CaptionSetting getSlot14();
	CaptionSetting getSlot15();
	BooleanSetting getSlot16();
	CaptionSetting getSlot17();
	BooleanSetting getSlot18();
	CaptionSetting getSlot19();
	DateSetting getSlot20();
	DateSetting getSlot21();

	/**
	 * Slots 1 to 5 come from BaseLayoutColors, and the numbering here goes on from 6.
	 */
	public interface ExtendedLayoutColors extends BaseLayoutColors{
		CaptionSetting getSlot6();
		CaptionSetting getSlot7();
		DateSetting getSlot8();
		CaptionSetting getSlot9();
		CaptionSetting getSlot10();
		CaptionSetting getSlot11();
		CaptionSetting getSlot12();
		CaptionSetting getSlot13();
		CaptionSetting getSlot14();
		CaptionSetting getSlot15();
		BooleanSetting getSlot16();
		BooleanSetting getSlot17();
		BooleanSetting getSlot18();
		BooleanSetting getSlot19();
		
	}
	/**
	 * The five shared caption slots. PanelPalette extends this interface too.
	 */
	public interface BaseLayoutColors{
		CaptionSetting getSlot1();
		CaptionSetting getSlot2();
		CaptionSetting getSlot3();
		CaptionSetting getSlot4();
		CaptionSetting getSlot5();
	}
}
