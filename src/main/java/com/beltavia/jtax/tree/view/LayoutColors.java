package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.IntegerSetting;

/**
 * Twenty-one settings of mixed types: the tax period and personal details of the main print data
 * block. The slot numbers of the nested interfaces count per interface.
 */
public interface LayoutColors {
	
	CaptionSetting getModuleCode();
	IntegerSetting getTaxYear();
	DateSetting getTaxPeriodStart();
	DateSetting getTaxPeriodEnd();
	CaptionSetting getTaxPeriodDuration();
	CaptionSetting getTaxPeriodDurationDays();
	BooleanSetting getDeclaredPartialTaxPeriod();
	BooleanSetting getIsPartialTaxPeriod();
	DateSetting getPartialTaxPeriodStart();
	DateSetting getPartialTaxPeriodEnd();
	BooleanSetting getHasPaidPillar2or3a();
	BooleanSetting getHasPaidPillar2();
	BooleanSetting getHasPaidPillar3a();
	CaptionSetting getSchoolMunicipalityId();
	CaptionSetting getSchoolMunicipalityName();
	BooleanSetting getHasPartner();
	CaptionSetting getIdentification();
	BooleanSetting getIsCouple();
	CaptionSetting getMaritalState();
	DateSetting getMaritalStateSince();
	DateSetting getCreatedOn();

	/**
	 * The first five settings come from BaseLayoutColors, and the slot numbers here go on from 6.
	 */
	public interface ExtendedLayoutColors extends BaseLayoutColors{
		CaptionSetting getAhvNumber();
		CaptionSetting getSlot7();
		DateSetting getBirthDate();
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
	 * The five shared caption settings. PanelPalette extends this interface too.
	 */
	public interface BaseLayoutColors{
		CaptionSetting getLastName();
		CaptionSetting getFirstName();
		CaptionSetting getFullName();
		CaptionSetting getEmail();
		CaptionSetting getPhone();
	}
}
