package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.CaptionSetting;

/**
 * Ten caption settings, reached through PanelFactory.getColorScheme.
 */
public interface ColorScheme {
	
	public CaptionSetting getSlot1();
	public CaptionSetting getSlot2();
	public CaptionSetting getSlot3();
	public CaptionSetting getSlot4();
	public CaptionSetting getSlot5();
	public CaptionSetting getSlot6();
	public CaptionSetting getSlot7();
	public CaptionSetting getSlot8();
	public CaptionSetting getSlot9();
	public CaptionSetting getSlot10();

}
