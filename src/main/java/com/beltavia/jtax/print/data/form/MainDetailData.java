/*
 * Defines the "main" print data block, which carries the tax period, the partial period, pension
 * pillar flags, school municipality, partner and marital details and a creation date. initFields
 * registers twenty-one fields of four kinds: string, decimal, date and boolean. Each getter looks
 * up one key with getItem and casts the item to the setting type it is declared to return. Every
 * getter carries @Override, so a supertype defines this access contract; the key constants are the
 * only link between a registration and its getter.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.tree.view.LayoutColors;

/**
 * Main print data block with the tax period and personal details.
 */
class MainDetailData extends BlockSet.Block implements LayoutColors {
	/** Module Code */
	private static final String MODULE_CODE_KEY = "moduleCode";
	/** Tax Year */
	private static final String TAX_YEAR_KEY = "taxYear";
	/** Tax Period Start */
	private static final String TAX_PERIOD_START_KEY = "taxPeriodStart";
	/** Tax Period End */
	private static final String TAX_PERIOD_END_KEY = "taxPeriodEnd";
	/** Tax Period Duration */
	private static final String TAX_PERIOD_DURATION_KEY = "taxPeriodDuration";
	/** Tax Period Duration in Days */
	private static final String TAX_PERIOD_DURATION_DAYS_KEY = "taxPeriodDurationDays";
	/** Declared Partial Tax Period */
	private static final String DECLARED_PARTIAL_TAX_PERIOD_KEY = "declaredPartialTaxPeriod";
	/** Is Partial Tax Period */
	private static final String IS_PARTIAL_TAX_PERIOD_KEY = "isPartialTaxPeriod";
	/** Partial Tax Period Start */
	private static final String PARTIAL_TAX_PERIOD_START_KEY = "partialTaxPeriodStart";
	/** Partial Tax Period End */
	private static final String PARTIAL_TAX_PERIOD_END_KEY = "partialTaxPeriodEnd";
	/** Has paid Pillar 2 or 3a */
	private static final String HAS_PAID_PILLAR_2_OR_3A_KEY = "hasPaidPillar2or3a";
	/** Has Paid Pillar 2 */
	private static final String HAS_PAID_PILLAR_2_KEY = "hasPaidPillar2";
	/** Has Paid Pillar 3a */
	private static final String HAS_PAID_PILLAR_3A_KEY = "hasPaidPillar3a";
	/** School Municipality ID */
	private static final String SCHOOL_MUNICIPALITY_ID_KEY = "schoolMunicipalityId";
	/** School Municipality Name */
	private static final String SCHOOL_MUNICIPALITY_NAME_KEY = "schoolMunicipalityName";
	/** Has Partner */
	private static final String HAS_PARTNER_KEY = "hasPartner";
	/** Identification */
	private static final String IDENTIFICATION_KEY = "identification";
	/** Is Couple */
	private static final String IS_COUPLE_KEY = "isCouple";
	/** Marital State */
	private static final String MARITAL_STATE_KEY = "maritalState";
	/** Marital State Since */
	private static final String MARITAL_STATE_SINCE_KEY = "maritalStateSince";
	/** Created On */
	private static final String CREATED_ON_KEY = "createdOn";

	/**
	 * Passes the literal type "main" to Block; unlike the other blocks here, it has no type
	 * constant, so other code cannot refer to this type through a named field.
	 */
	public MainDetailData() {
		super("main");
	}
	
	@Override
	protected void initFields() {
		// The field kind for each key is chosen here and must agree with the getter's cast: string
		// fields are read as CaptionSetting, date fields as DateSetting, boolean fields as
		// BooleanSetting and the decimal field as IntegerSetting.
		addItem(createStringField(MODULE_CODE_KEY));
		addItem(createDecimalField(TAX_YEAR_KEY));
		addItem(createDateField(TAX_PERIOD_START_KEY));
		addItem(createDateField(TAX_PERIOD_END_KEY));
		// Duration and duration in days are kept as string fields rather than numbers, so their
		// getters return CaptionSetting and no arithmetic on them happens in this class.
		addItem(createStringField(TAX_PERIOD_DURATION_KEY));
		addItem(createStringField(TAX_PERIOD_DURATION_DAYS_KEY));
		// DECLARED_PARTIAL_TAX_PERIOD_KEY and IS_PARTIAL_TAX_PERIOD_KEY are separate boolean
		// fields; nothing here derives either one from the other or from the partial period dates
		// below.
		addItem(createBooleanField(DECLARED_PARTIAL_TAX_PERIOD_KEY));
		addItem(createBooleanField(IS_PARTIAL_TAX_PERIOD_KEY));
		addItem(createDateField(PARTIAL_TAX_PERIOD_START_KEY));
		addItem(createDateField(PARTIAL_TAX_PERIOD_END_KEY));
		// The combined pillar flag and the two single pillar flags are stored independently; this
		// class does not keep hasPaidPillar2or3a equal to the OR of the other two.
		addItem(createBooleanField(HAS_PAID_PILLAR_2_OR_3A_KEY));
		addItem(createBooleanField(HAS_PAID_PILLAR_2_KEY));
		addItem(createBooleanField(HAS_PAID_PILLAR_3A_KEY));
		addItem(createStringField(SCHOOL_MUNICIPALITY_ID_KEY));
		addItem(createStringField(SCHOOL_MUNICIPALITY_NAME_KEY));
		addItem(createBooleanField(HAS_PARTNER_KEY));
		addItem(createStringField(IDENTIFICATION_KEY));
		addItem(createBooleanField(IS_COUPLE_KEY));
		addItem(createStringField(MARITAL_STATE_KEY));
		addItem(createDateField(MARITAL_STATE_SINCE_KEY));
		addItem(createDateField(CREATED_ON_KEY));
	}
	
	@Override
	public CaptionSetting getModuleCode() {
		return (CaptionSetting) getItem(MODULE_CODE_KEY);
	}
	
	@Override
	public IntegerSetting getTaxYear() {
		// Returns the field made by createDecimalField under TAX_YEAR_KEY, cast to IntegerSetting;
		// if that factory yields a setting that is not an IntegerSetting, this call throws
		// ClassCastException.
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
	
	@Override
	public CaptionSetting getTaxPeriodDuration() {
		return (CaptionSetting) getItem(TAX_PERIOD_DURATION_KEY);
	}
	
	@Override
	public CaptionSetting getTaxPeriodDurationDays() {
		return (CaptionSetting) getItem(TAX_PERIOD_DURATION_DAYS_KEY);
	}
	
	@Override
	public BooleanSetting getDeclaredPartialTaxPeriod() {
		return (BooleanSetting) getItem(DECLARED_PARTIAL_TAX_PERIOD_KEY);
	}
	
	@Override
	public BooleanSetting getIsPartialTaxPeriod() {
		return (BooleanSetting) getItem(IS_PARTIAL_TAX_PERIOD_KEY);
	}
	
	@Override
	public DateSetting getPartialTaxPeriodStart() {
		return (DateSetting) getItem(PARTIAL_TAX_PERIOD_START_KEY);
	}
	
	@Override
	public DateSetting getPartialTaxPeriodEnd() {
		return (DateSetting) getItem(PARTIAL_TAX_PERIOD_END_KEY);
	}
	
	@Override
	public BooleanSetting getHasPaidPillar2or3a() {
		return (BooleanSetting) getItem(HAS_PAID_PILLAR_2_OR_3A_KEY);
	}
	
	@Override
	public BooleanSetting getHasPaidPillar2() {
		return (BooleanSetting) getItem(HAS_PAID_PILLAR_2_KEY);
	}
	
	@Override
	public BooleanSetting getHasPaidPillar3a() {
		return (BooleanSetting) getItem(HAS_PAID_PILLAR_3A_KEY);
	}
	
	@Override
	public CaptionSetting getSchoolMunicipalityId() {
		return (CaptionSetting) getItem(SCHOOL_MUNICIPALITY_ID_KEY);
	}
	
	@Override
	public CaptionSetting getSchoolMunicipalityName() {
		return (CaptionSetting) getItem(SCHOOL_MUNICIPALITY_NAME_KEY);
	}
	
	@Override
	public BooleanSetting getHasPartner() {
		return (BooleanSetting) getItem(HAS_PARTNER_KEY);
	}
	
	@Override
	public CaptionSetting getIdentification() {
		return (CaptionSetting) getItem(IDENTIFICATION_KEY);
	}
	
	@Override
	public BooleanSetting getIsCouple() {
		return (BooleanSetting) getItem(IS_COUPLE_KEY);
	}
	
	@Override
	public CaptionSetting getMaritalState() {
		return (CaptionSetting) getItem(MARITAL_STATE_KEY);
	}
	
	@Override
	public DateSetting getMaritalStateSince() {
		return (DateSetting) getItem(MARITAL_STATE_SINCE_KEY);
	}
	
	@Override
	public DateSetting getCreatedOn() {
		// createdOn is the last field registered and, like the other date fields, is read back as
		// a DateSetting.
		return (DateSetting) getItem(CREATED_ON_KEY);
	}
}
