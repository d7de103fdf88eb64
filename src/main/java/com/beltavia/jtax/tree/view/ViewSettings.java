/*
 * Declares getters for one declaration's settings as setting objects, so callers read and write
 * through the setting types rather than plain values. The top-level getters cover module, tax
 * period and identifiers.
 */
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
	
	/**
	 * The first four getters, getIdentification and getCreatedOn match LayoutColors by name and
	 * return type.
	 */
	CaptionSetting getModuleCode();
	IntegerSetting getTaxYear();
	DateSetting getTaxPeriodStart();
	DateSetting getTaxPeriodEnd();
	/**
	 * In place of the partial-period and family flags of LayoutColors, this interface has three
	 * identifier getters here.
	 */
	CaptionSetting getUid();
	CaptionSetting getPersNumber();
	CaptionSetting getRegNumber();
	CaptionSetting getIdentification();
	DateSetting getCreatedOn();
	
	/**
	 * Five settings: four captions and the only date in this nested group.
	 */
	public interface LayoutSettings{
		CaptionSetting getName();
		CaptionSetting getSupplement();
		CaptionSetting getFullName();
		CaptionSetting getType();
		DateSetting getFoundationDate();
	}
	
	/**
	 * One caption and one integer setting. All the others are boolean flags.
	 */
	public interface FontSettings{
		CaptionSetting getKind();
		BooleanSetting getTaxPrivilegedWithDTAEarningsHolding();
		BooleanSetting getTaxPrivilegedWithDTAEarningsDomicile();
		IntegerSetting getNumEmployeesInCH();
		BooleanSetting getParticipations();
		BooleanSetting getMajorityOfShareholdersInCH();
		BooleanSetting getTaxPrivilegedWithDTAEarnings();
		BooleanSetting getOwnsPropertyInCanton();
		BooleanSetting getEarningsInCH();
		BooleanSetting getNonProfitPurpose();
		BooleanSetting getFederalTaxActive();
		/**
		 * Named by position: it is the twelfth member of FontSettings, counting from getKind.
		 */
		BooleanSetting getSlot12();
		BooleanSetting getHoldingPrivilege();
	}
}
