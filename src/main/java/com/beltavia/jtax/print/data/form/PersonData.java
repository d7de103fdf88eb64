/*
 * Print data block for one person, built once for each type string. initFields registers seven
 * fields under fixed keys, and every getter looks its field up again by that key through getItem.
 * Name, contact and AHV entries are string fields and the birth date is a date field. Slot getters
 * without a backing field return null, so a reader of this block must check each result for null
 * before using it.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.tree.view.LayoutColors;

/**
 * Print data block of a person of a natural person's return (the taxpayer, the partner): name,
 * contact, AHV number and birth date, which the SZ barcode reads. No field of the return is known
 * for the numbered slots; they give null.
 */
class PersonData extends BlockSet.Block implements LayoutColors.ExtendedLayoutColors {
	/** Block of the taxpayer */
	static final String TAXPAYER_TYPE = "taxpayer";
	/** Block of the partner */
	static final String PARTNER_TYPE = "partner";

	/**
	 * These keys are also the item names that getItem looks up. PersonalDataFactory reads
	 * "fullName" by its literal, so renaming that key would break the factory's label fallback.
	 */
	private static final String LAST_NAME_KEY = "lastName";
	private static final String FIRST_NAME_KEY = "firstName";
	private static final String FULL_NAME_KEY = "fullName";
	private static final String EMAIL_KEY = "email";
	private static final String PHONE_KEY = "phone";
	private static final String AHV_NUMBER_KEY = "ahvNumber";
	private static final String BIRTH_DATE_KEY = "birthDate";

	/**
	 * The factory finds this block with getBlock by this same type, so its two PersonData blocks
	 * differ only in the type passed here.
	 */
	public PersonData(String type) {
		super(type);
	}

	@Override
	protected void initFields() {
		// Each key is registered exactly once, so each getter below finds exactly one item; the
		// getters depend only on the keys, not on this order.
		addItem(createStringField(LAST_NAME_KEY));
		addItem(createStringField(FIRST_NAME_KEY));
		addItem(createStringField(FULL_NAME_KEY));
		addItem(createStringField(EMAIL_KEY));
		addItem(createStringField(PHONE_KEY));
		addItem(createStringField(AHV_NUMBER_KEY));
		addItem(createDateField(BIRTH_DATE_KEY));
	}

	@Override
	public CaptionSetting getLastName() {
		return getItem(LAST_NAME_KEY);
	}

	@Override
	public CaptionSetting getFirstName() {
		return getItem(FIRST_NAME_KEY);
	}

	@Override
	public CaptionSetting getFullName() {
		return getItem(FULL_NAME_KEY);
	}

	@Override
	public CaptionSetting getEmail() {
		return getItem(EMAIL_KEY);
	}

	@Override
	public CaptionSetting getPhone() {
		return getItem(PHONE_KEY);
	}

	/** The AHV number. */
	@Override
	public CaptionSetting getAhvNumber() {
		return getItem(AHV_NUMBER_KEY);
	}

	@Override
	public CaptionSetting getSlot7() {
		// Slot 7 has no field of its own, so, like slots 9 to 19, it gives null.
		return null;
	}

	/** The birth date. */
	@Override
	public DateSetting getBirthDate() {
		return getItem(BIRTH_DATE_KEY);
	}

	@Override
	public CaptionSetting getSlot9() {
		return null;
	}

	@Override
	public CaptionSetting getSlot10() {
		return null;
	}

	@Override
	public CaptionSetting getSlot11() {
		return null;
	}

	@Override
	public CaptionSetting getSlot12() {
		return null;
	}

	@Override
	public CaptionSetting getSlot13() {
		return null;
	}

	@Override
	public CaptionSetting getSlot14() {
		return null;
	}

	@Override
	public CaptionSetting getSlot15() {
		return null;
	}

	@Override
	public BooleanSetting getSlot16() {
		return null;
	}

	@Override
	public BooleanSetting getSlot17() {
		return null;
	}

	@Override
	public BooleanSetting getSlot18() {
		return null;
	}

	@Override
	public BooleanSetting getSlot19() {
		return null;
	}
}
