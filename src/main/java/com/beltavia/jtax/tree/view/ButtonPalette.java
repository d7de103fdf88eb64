/*
 * Declares getters only, with no state and no required call order, so each bank and post account
 * value is fetched as its own setting object.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;

/**
 * Sixteen caption settings, followed by two boolean flags.
 */
public interface ButtonPalette {
	CaptionSetting getBankName();
	CaptionSetting getBankBranchZip();
	CaptionSetting getBankBranchCity();
	CaptionSetting getBankClearingNo();
	CaptionSetting getBankAccountNo();
	CaptionSetting getIban();
	CaptionSetting getIbanTrimmed();
	CaptionSetting getSwissIbanWithoutCH();
	CaptionSetting getPostAccountNo();
	/**
	 * The post account has its own number, IBAN and owner getters, parallel to the bank ones
	 * above.
	 */
	CaptionSetting getPostIban();
	CaptionSetting getPostIbanTrimmed();
	CaptionSetting getPostIbanWithoutCH();
	CaptionSetting getAccountOwner();
	CaptionSetting getPostAccountOwner();
	CaptionSetting getPostBranchZip();
	CaptionSetting getPostBranchCity();
	/**
	 * Only these two members are boolean. PanelPalette also declares a getChanged of the same
	 * type.
	 */
	BooleanSetting getChanged();
	BooleanSetting getPostAccountSelected();

}
