/*
 * Defines the "representative" print data block. It holds the representative's names, company
 * names, postal address, phone, fax, email and id as string fields, plus two boolean flags,
 * authorized and changed. initFields registers the eighteen fields under the key constants. Each
 * getter looks up one key with getItem and casts the item to CaptionSetting, or to BooleanSetting
 * for the two flags. Every getter carries @Override, so together they fulfil a supertype's
 * contract.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.PanelPalette;

/**
 * Print data block of the representative.
 */
class RepresentativeData
		extends BlockSet.Block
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
	 * Passes REPRESENTATIVE_TYPE ("representative") as the block type; the constant is
	 * package-private, so the rest of the package can name it.
	 */
	public RepresentativeData() {
		super(REPRESENTATIVE_TYPE);
	}
	
	@Override
	protected void initFields() {
		// Each getter below reads a key registered here; adding a getter for a new key needs a
		// matching line here with the same constant.
		addItem(createStringField(ZIP_KEY));
		addItem(createStringField(LAST_NAME_KEY));
		addItem(createStringField(ZIP_AND_CITY_KEY));
		addItem(createStringField(ADDITIONAL_COMPANY_NAME_KEY));
		addItem(createStringField(CITY_KEY));
		addItem(createStringField(COMPANY_NAME_KEY));
		addItem(createStringField(HOUSE_NUMBER_KEY));
		addItem(createStringField(FULL_NAME_KEY));
		addItem(createStringField(ID_KEY));
		addItem(createStringField(FIRST_NAME_KEY));
		addItem(createStringField(PO_BOX_KEY));
		addItem(createStringField(STREET_AND_NUMBER_KEY));
		addItem(createStringField(PHONE_KEY));
		addItem(createStringField(STREET_KEY));
		// authorized and changed are the only fields made by createBooleanField, and their getters
		// cast to BooleanSetting, so the field kind chosen here and the cast must be changed
		// together.
		addItem(createBooleanField(AUTHORIZED_KEY));
		addItem(createStringField(FAX_KEY));
		addItem(createStringField(EMAIL_KEY));
		addItem(createBooleanField(CHANGED_KEY));
	}
	
	@Override
	public CaptionSetting getLastName() {
		// Looks up LAST_NAME_KEY and casts the item to CaptionSetting; a ClassCastException here
		// means the item under that key is not a CaptionSetting.
		return (CaptionSetting) getItem(LAST_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getFirstName() {
		return (CaptionSetting) getItem(FIRST_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getFullName() {
		// Returns the stored full-name field, which is a separate field from first and last name;
		// nothing here builds it from them.
		return (CaptionSetting) getItem(FULL_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getEmail() {
		return (CaptionSetting) getItem(EMAIL_KEY);
	}
	
	@Override
	public CaptionSetting getPhone() {
		return (CaptionSetting) getItem(PHONE_KEY);
	}
	
	@Override
	public CaptionSetting getCompanyName() {
		return (CaptionSetting) getItem(COMPANY_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getAdditionalCompanyName() {
		return (CaptionSetting) getItem(ADDITIONAL_COMPANY_NAME_KEY);
	}
	
	@Override
	public CaptionSetting getStreet() {
		return (CaptionSetting) getItem(STREET_KEY);
	}
	
	@Override
	public CaptionSetting getHouseNumber() {
		return (CaptionSetting) getItem(HOUSE_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getStreetAndNumber() {
		return (CaptionSetting) getItem(STREET_AND_NUMBER_KEY);
	}
	
	@Override
	public CaptionSetting getPoBox() {
		return (CaptionSetting) getItem(PO_BOX_KEY);
	}
	
	@Override
	public CaptionSetting getZip() {
		return (CaptionSetting) getItem(ZIP_KEY);
	}
	
	@Override
	public CaptionSetting getCity() {
		return (CaptionSetting) getItem(CITY_KEY);
	}
	
	@Override
	public CaptionSetting getFax() {
		return (CaptionSetting) getItem(FAX_KEY);
	}
	
	@Override
	public CaptionSetting getId() {
		return (CaptionSetting) getItem(ID_KEY);
	}
	
	@Override
	public BooleanSetting getAuthorized() {
		return (BooleanSetting) getItem(AUTHORIZED_KEY);
	}
	
	@Override
	public BooleanSetting getChanged() {
		return (BooleanSetting) getItem(CHANGED_KEY);
	}
}
