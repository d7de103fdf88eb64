/*
 * Defines the print data block of type "address". initFields registers eighteen string fields,
 * each under one of the key constants. The getters hand fields back by looking up the same key
 * with getItem and casting the item to CaptionSetting. Every getter carries @Override, so a
 * supertype declares it, and callers reach the fields through that contract rather than through
 * the keys.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.ThemePalette;

/**
 * Print data block of an address.
 */
class AddressData extends BlockSet.Block implements ThemePalette {
	/** Type */
	static final String ADDRESS_TYPE = "address";
	/** ZIP Code */
	private static final String ZIP_KEY = "zip";
	/** Country */
	private static final String COUNTRY_KEY = "country";
	/** ZIP and City */
	private static final String ZIP_AND_CITY_KEY = "zipAndCity";
	/** Street And PO Box */
	private static final String STREET_AND_PO_BOX_KEY = "streetAndPOBox";
	/** City */
	private static final String CITY_KEY = "city";
	/** House Number */
	private static final String HOUSE_NUMBER_KEY = "houseNumber";
	/** First Names */
	private static final String FIRST_NAMES_KEY = "firstNames";
	/** Full Names */
	private static final String FULL_NAMES_KEY = "fullNames";
	/** Title */
	private static final String TITLE_KEY = "title";
	/** Post Office Box */
	private static final String PO_BOX_KEY = "poBox";
	/** Street And Number */
	private static final String STREET_AND_NUMBER_KEY = "streetAndNumber";
	/** Recipient 1 */
	private static final String RECIPIENT1_KEY = "recipient1";
	/** Recipient 2 */
	private static final String RECIPIENT2_KEY = "recipient2";
	/** Recipient 2 User Input */
	private static final String RECIPIENT2_USER_INPUT_KEY = RECIPIENT2_KEY + "_userInput";
	/** Street */
	private static final String STREET_KEY = "street";
	/** Last Names */
	private static final String LAST_NAMES_KEY = "lastNames";
	/** Recipient 1 User Input */
	private static final String RECIPIENT1_USER_INPUT_KEY = RECIPIENT1_KEY + "_userInput";
	/** Full */
	private static final String FULL_KEY = "full";

	/**
	 * Passes ADDRESS_TYPE, whose value is "address", to Block as this block's type; the constant
	 * is package-private, so the rest of the package can also read it.
	 */
	public AddressData() {
		super(ADDRESS_TYPE);
	}
	
	@Override
	protected void initFields() {
		// Registers one field per key; a getter finds a field only if its key was added here, so a
		// new getter needs a matching addItem line with the same constant.
		addItem(createStringField(ZIP_KEY));
		addItem(createStringField(COUNTRY_KEY));
		addItem(createStringField(ZIP_AND_CITY_KEY));
		addItem(createStringField(STREET_AND_PO_BOX_KEY));
		addItem(createStringField(CITY_KEY));
		addItem(createStringField(HOUSE_NUMBER_KEY));
		addItem(createStringField(FIRST_NAMES_KEY));
		addItem(createStringField(FULL_NAMES_KEY));
		addItem(createStringField(TITLE_KEY));
		addItem(createStringField(PO_BOX_KEY));
		addItem(createStringField(STREET_AND_NUMBER_KEY));
		addItem(createStringField(RECIPIENT1_KEY));
		addItem(createStringField(RECIPIENT2_KEY));
		// RECIPIENT2_USER_INPUT_KEY is built by concatenation, "recipient2" + "_userInput" =
		// "recipient2_userInput", so renaming RECIPIENT2_KEY changes this key too.
		addItem(createStringField(RECIPIENT2_USER_INPUT_KEY));
		addItem(createStringField(STREET_KEY));
		addItem(createStringField(LAST_NAMES_KEY));
		addItem(createStringField(RECIPIENT1_USER_INPUT_KEY));
		addItem(createStringField(FULL_KEY));
	}
	
	@Override
	public CaptionSetting getTitle() {
		// The cast works only if the item stored under TITLE_KEY is a CaptionSetting; all sixteen
		// getters here use this cast on fields made by createStringField, so changing that factory
		// call for a key would make its getter throw ClassCastException if the new item is not a
		// CaptionSetting.
		return (CaptionSetting) getItem(TITLE_KEY);
	}
	
	@Override
	public CaptionSetting getRecipient1() {
		return (CaptionSetting) getItem(RECIPIENT1_KEY);
	}
	
	@Override
	public CaptionSetting getRecipient2() {
		return (CaptionSetting) getItem(RECIPIENT2_KEY);
	}
	
	@Override
	public CaptionSetting getPoBox() {
		return (CaptionSetting) getItem(PO_BOX_KEY);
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
	public CaptionSetting getStreetAndPoBox() {
		// Reads the combined street-and-PO-box field, which is stored apart from the PO_BOX_KEY
		// and STREET_KEY fields; this getter does not join them.
		return (CaptionSetting) getItem(STREET_AND_PO_BOX_KEY);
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
	public CaptionSetting getZipAndCity() {
		return (CaptionSetting) getItem(ZIP_AND_CITY_KEY);
	}
	
	@Override
	public CaptionSetting getCountry() {
		return (CaptionSetting) getItem(COUNTRY_KEY);
	}
	
	@Override
	public CaptionSetting getFirstNames() {
		return (CaptionSetting) getItem(FIRST_NAMES_KEY);
	}
	
	@Override
	public CaptionSetting getLastNames() {
		return (CaptionSetting) getItem(LAST_NAMES_KEY);
	}
	
	@Override
	public CaptionSetting getFullNames() {
		return (CaptionSetting) getItem(FULL_NAMES_KEY);
	}
	
	@Override
	public CaptionSetting getFull() {
		return (CaptionSetting) getItem(FULL_KEY);
	}
}
