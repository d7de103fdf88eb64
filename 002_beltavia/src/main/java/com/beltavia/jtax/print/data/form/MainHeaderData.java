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
class MainHeaderData extends Block implements ViewSettings {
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
		addField(createStringField(MODULE_CODE_KEY));
		addField(createDecimalField(TAX_YEAR_KEY));
		addField(createDateField(TAX_PERIOD_START_KEY));
		addField(createDateField(TAX_PERIOD_END_KEY));
		addField(createStringField(UID_KEY));
		addField(createStringField(PERS_NUMBER_KEY));
		addField(createStringField(REG_NUMBER_KEY));
		addField(createStringField(IDENTIFICATION_KEY));
		addField(createDateField(CREATED_ON_KEY));
	}
	
	@Override
	public CaptionSetting getModuleCode() {
		return (CaptionSetting) getField(MODULE_CODE_KEY);
	}
	
	/**
	 * The cast holds only while createDecimalField yields an IntegerSetting.
	 */
	@Override
	public IntegerSetting getTaxYear() {
		return (IntegerSetting) getField(TAX_YEAR_KEY);
	}
	
	@Override
	public DateSetting getTaxPeriodStart() {
		return (DateSetting) getField(TAX_PERIOD_START_KEY);
	}
	
	@Override
	public DateSetting getTaxPeriodEnd() {
		return (DateSetting) getField(TAX_PERIOD_END_KEY);
	}
	
	@Override
	public CaptionSetting getUid() {
		return (CaptionSetting) getField(UID_KEY);
	}
	
	@Override
	public CaptionSetting getPersNumber() {
		return (CaptionSetting) getField(PERS_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getRegNumber() {
		return (CaptionSetting) getField(REG_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getIdentification() {
		return (CaptionSetting) getField(IDENTIFICATION_KEY);
	}
	
	@Override
	public DateSetting getCreatedOn() {
		return (DateSetting) getField(CREATED_ON_KEY);
	}
	
}
