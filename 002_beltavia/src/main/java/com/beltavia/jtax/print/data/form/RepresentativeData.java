package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.PanelPalette;

/**
 * Print data block of the representative.
 */
class RepresentativeData
		extends Block
		implements PanelPalette {
	/** Type */
	static final String REPRESENTATIVE_TYPE = "representative";
	/** ZIP Code */
	private static final String ZIP_KEY = "zip";
	/** Last Name */
	private static final String LAST_NAME_KEY = "lastName";
	/** ZIP and City */
	private static final String ZIP_AND_CITY_KEY = "zipAndCity";
	/** City */
	private static final String CITY_KEY = "city";
	/** Company Name */
	private static final String COMPANY_NAME_KEY = "companyName";
	/** Additional Company Name */
	private static final String ADDITIONAL_COMPANY_NAME_KEY = "additionalCompanyName";
	/** House Number */
	private static final String HOUSE_NUMBER_KEY = "houseNumber";
	/** Full Name */
	private static final String FULL_NAME_KEY = "fullName";
	/** ID */
	private static final String ID_KEY = "id";
	/** First Name */
	private static final String FIRST_NAME_KEY = "firstName";
	/** Post Office Box */
	private static final String PO_BOX_KEY = "poBox";
	/** Street and Number */
	private static final String STREET_AND_NUMBER_KEY = "streetAndNumber";
	/** Phone */
	private static final String PHONE_KEY = "phone";
	/** Street */
	private static final String STREET_KEY = "street";
	/** Authorized */
	private static final String AUTHORIZED_KEY = "authorized";
	/** Fax */
	private static final String FAX_KEY = "fax";
	/** Email */
	private static final String EMAIL_KEY = "email";
	/** Changed */
	private static final String CHANGED_KEY = "changed";

	/**
	 * Registers the block under REPRESENTATIVE_TYPE; this string is the block's type and is passed
	 * to the base class unchanged.
	 */
	public RepresentativeData() {
		super(REPRESENTATIVE_TYPE);
	}
	
	@Override
	protected void initFields() {
		addField(createStringField(ZIP_KEY));
		addField(createStringField(LAST_NAME_KEY));
		addField(createStringField(ZIP_AND_CITY_KEY));
		addField(createStringField(ADDITIONAL_COMPANY_NAME_KEY));
		addField(createStringField(CITY_KEY));
		addField(createStringField(COMPANY_NAME_KEY));
		addField(createStringField(HOUSE_NUMBER_KEY));
		addField(createStringField(FULL_NAME_KEY));
		addField(createStringField(ID_KEY));
		addField(createStringField(FIRST_NAME_KEY));
		addField(createStringField(PO_BOX_KEY));
		addField(createStringField(STREET_AND_NUMBER_KEY));
		addField(createStringField(PHONE_KEY));
		addField(createStringField(STREET_KEY));
		// Only authorized and changed are boolean fields. Their getters cast to BooleanSetting,
		// and all other getters here cast to CaptionSetting.
		addField(createBooleanField(AUTHORIZED_KEY));
		addField(createStringField(FAX_KEY));
		addField(createStringField(EMAIL_KEY));
		addField(createBooleanField(CHANGED_KEY));
	}
	
	/**
	 * Each getter looks up the field by its key string. Renaming a key constant's value changes
	 * which entry is read.
	 */
	@Override
	public CaptionSetting getLastName() {
		return (CaptionSetting) getField(LAST_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getFirstName() {
		return (CaptionSetting) getField(FIRST_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getFullName() {
		return (CaptionSetting) getField(FULL_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getEmail() {
		return (CaptionSetting) getField(EMAIL_KEY);
	}
	
	@Override
	public CaptionSetting getPhone() {
		return (CaptionSetting) getField(PHONE_KEY);
	}
	
	@Override
	public CaptionSetting getCompanyName() {
		return (CaptionSetting) getField(COMPANY_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getAdditionalCompanyName() {
		return (CaptionSetting) getField(ADDITIONAL_COMPANY_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getStreet() {
		return (CaptionSetting) getField(STREET_KEY);
	}
	
	@Override
	public CaptionSetting getHouseNumber() {
		return (CaptionSetting) getField(HOUSE_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getStreetAndNumber() {
		return (CaptionSetting) getField(STREET_AND_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getPoBox() {
		return (CaptionSetting) getField(PO_BOX_KEY);
	}
	
	@Override
	public CaptionSetting getZip() {
		return (CaptionSetting) getField(ZIP_KEY);
	}
	
	@Override
	public CaptionSetting getCity() {
		return (CaptionSetting) getField(CITY_KEY);
	}
	
	@Override
	public CaptionSetting getFax() {
		return (CaptionSetting) getField(FAX_KEY);
	}
	
	@Override
	public CaptionSetting getId() {
		return (CaptionSetting) getField(ID_KEY);
	}
	
	/**
	 * The cast matches createBooleanField in initFields. Changing either one alone breaks this
	 * getter.
	 */
	@Override
	public BooleanSetting getAuthorized() {
		return (BooleanSetting) getField(AUTHORIZED_KEY);
	}
	
	@Override
	public BooleanSetting getChanged() {
		return (BooleanSetting) getField(CHANGED_KEY);
	}
}
