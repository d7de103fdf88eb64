/*
 * Builds the print data block for the header, registered under the type "main". initFields
 * registers nine fields by key, and each getter looks its field up again by the same key and casts
 * it to the setting type its field kind produces. The key strings and the field kinds have to stay
 * in step between initFields and the getters, because a mismatch shows up only at run time, in the
 * lookup or the cast.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.tree.view.ViewSettings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main print data block with the header information.
 */
class MainHeaderData extends BlockSet.Block implements ViewSettings {
	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(MainHeaderData.class);
	/** Module Code */
	private static final String MODULE_CODE_KEY = "moduleCode";
	/** Tax Year */
	private static final String TAX_YEAR_KEY = "taxYear";
	/** Tax Period Start */
	private static final String TAX_PERIOD_START_KEY = "taxPeriodStart";
	/** Tax Period End */
	private static final String TAX_PERIOD_END_KEY = "taxPeriodEnd";
	/** UID */
	private static final String UID_KEY = "uid";
	/** Person Number */
	private static final String PERS_NUMBER_KEY = "persNumber";
	/** Registration Number */
	private static final String REG_NUMBER_KEY = "regNumber";
	/** Identification */
	private static final String IDENTIFICATION_KEY = "identification";
	/** Created On */
	private static final String CREATED_ON_KEY = "createdOn";

	/**
	 * The type "main" is a literal here. MainDetailData registers under the same type string.
	 */
	public MainHeaderData() {
		super("main");
	}
	
	@Override
	protected void initFields() {
		addItem(createStringField(MODULE_CODE_KEY));
		addItem(createDecimalField(TAX_YEAR_KEY));
		// The period start and end are separate date fields, and this block does not check that
		// the start comes before the end.
		addItem(createDateField(TAX_PERIOD_START_KEY));
		addItem(createDateField(TAX_PERIOD_END_KEY));
		// uid, persNumber and regNumber are string fields, so these identifiers keep their stored
		// text exactly, leading zeros included.
		addItem(createStringField(UID_KEY));
		addItem(createStringField(PERS_NUMBER_KEY));
		addItem(createStringField(REG_NUMBER_KEY));
		addItem(createStringField(IDENTIFICATION_KEY));
		addItem(createDateField(CREATED_ON_KEY));
	}
	
	@Override
	public CaptionSetting getModuleCode() {
		return (CaptionSetting) getItem(MODULE_CODE_KEY);
	}
	
	/**
	 * The cast holds only while createDecimalField yields an IntegerSetting.
	 */
	@Override
	public IntegerSetting getTaxYear() {
		return (IntegerSetting) getItem(TAX_YEAR_KEY);
	}
	
	@Override
	public DateSetting getTaxPeriodStart() {
		return (DateSetting) getItem(TAX_PERIOD_START_KEY);
	}
	
	@Override
	public DateSetting getTaxPeriodEnd() {
		return (DateSetting) getItem(TAX_PERIOD_END_KEY);
	}
	
	/**
	 * uid, persNumber and regNumber exist only in this block. MainDetailData shares the "main"
	 * type but registers no fields under these keys.
	 */
	@Override
	public CaptionSetting getUid() {
		return (CaptionSetting) getItem(UID_KEY);
	}
	
	@Override
	public CaptionSetting getPersNumber() {
		return (CaptionSetting) getItem(PERS_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getRegNumber() {
		return (CaptionSetting) getItem(REG_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getIdentification() {
		return (CaptionSetting) getItem(IDENTIFICATION_KEY);
	}
	
	@Override
	public DateSetting getCreatedOn() {
		return (DateSetting) getItem(CREATED_ON_KEY);
	}
	
}
