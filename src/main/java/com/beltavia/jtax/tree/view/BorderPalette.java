/*
 * Groups the zip, city and BFS number caption settings with a boolean for a secondary tax
 * domicile.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;

public interface BorderPalette {
	CaptionSetting getZip();
	CaptionSetting getCity();
	CaptionSetting getBfsNumber();
	BooleanSetting getSecondaryTaxDomicile();
	
}
