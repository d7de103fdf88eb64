/*
 * Defines the "taxation" print data block. initFields registers one string field for the kind,
 * eleven boolean flags on holdings, privileges, federal tax, earnings and property, and a decimal
 * field for the number of employees. Each getter looks up one key with getItem and casts the item
 * to CaptionSetting, BooleanSetting or IntegerSetting. Unlike the other blocks, this class is
 * public. Every getter carries @Override, so a supertype defines them.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.tree.view.ViewSettings.FontSettings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Print data block of the taxation.
 */
public class TaxationData extends BlockSet.Block implements FontSettings {
	/** Logger */
	private static final Logger LOGGER = LoggerFactory.getLogger(TaxationData.class);
	/** Type */
	static final String TAXATION_TYPE = "taxation";
	/** Kind */
	private static final String KIND_KEY = "kind";
	/** Participations */
	private static final String PARTICIPATIONS_KEY = "participations";
	/** Tax Privileged With DTA Earnings Domicile */
	private static final String TAX_PRIVILEGED_DOMICILE_KEY = "taxPrivilegedWithDTAEarningsDomicile";
	/** Tax Privileged With DTA Earnings */
	private static final String TAX_PRIVILEGED_EARNINGS_KEY = "taxPrivilegedWithDTAEarnings";
	/** Non Profit Purpose */
	private static final String NON_PROFIT_PURPOSE_KEY = "nonProfitPurpose";
	/** Majority of shareholders in Switzerland */
	private static final String MAJORITY_SHAREHOLDERS_KEY = "majorityOfShareholdersInCH";
	/** Number of employees in Switzerland */
	private static final String NUM_EMPLOYEES_KEY = "numEmployeesInCH";
	/** Tax Privileged With DTA Earnings Holding */
	private static final String TAX_PRIVILEGED_HOLDING_KEY = "taxPrivilegedWithDTAEarningsHolding";
	/** Federal Tax Active */
	private static final String FEDERAL_TAX_ACTIVE_KEY = "federalTaxActive";
	/** Earnings in Switzerland */
	private static final String EARNINGS_IN_CH_KEY = "earningsInCH";
	/** Owns property in Canton */
	private static final String OWNS_PROPERTY_KEY = "ownsPropertyInCanton";
	/** Holding Privilege */
	private static final String HOLDING_PRIVILEGE_KEY = "holdingPriviledge";
	/** Participations (same key as {@link #PARTICIPATIONS_KEY}) */
	private static final String PARTICIPATIONS_ALT_KEY = "participations";

	/**
	 * Passes TAXATION_TYPE ("taxation") to Block as the block type.
	 */
	public TaxationData() {
		super(TAXATION_TYPE);
	}
	
	@Override
	protected void initFields() {
		// The field kind for each key is fixed here and must match the getter's cast;
		// NUM_EMPLOYEES_KEY is added last, with createDecimalField, and is read back as
		// IntegerSetting.
		addItem(createStringField(KIND_KEY));
		addItem(createBooleanField(PARTICIPATIONS_KEY));
		addItem(createBooleanField(TAX_PRIVILEGED_DOMICILE_KEY));
		addItem(createBooleanField(TAX_PRIVILEGED_EARNINGS_KEY));
		addItem(createBooleanField(NON_PROFIT_PURPOSE_KEY));
		addItem(createBooleanField(MAJORITY_SHAREHOLDERS_KEY));
		addItem(createBooleanField(TAX_PRIVILEGED_HOLDING_KEY));
		addItem(createBooleanField(FEDERAL_TAX_ACTIVE_KEY));
		addItem(createBooleanField(EARNINGS_IN_CH_KEY));
		addItem(createBooleanField(OWNS_PROPERTY_KEY));
		addItem(createBooleanField(HOLDING_PRIVILEGE_KEY));
		addItem(createBooleanField(PARTICIPATIONS_ALT_KEY));
		addItem(createDecimalField(NUM_EMPLOYEES_KEY));
	}
	
	@Override
	public CaptionSetting getKind() {
		return (CaptionSetting) getItem(KIND_KEY);
	}
	
	@Override
	public BooleanSetting getTaxPrivilegedWithDTAEarningsHolding() {
		// The holding, domicile and plain DTA-earnings privilege flags use three separate keys;
		// this getter reads only the holding one.
		return (BooleanSetting) getItem(TAX_PRIVILEGED_HOLDING_KEY);
	}
	
	@Override
	public BooleanSetting getTaxPrivilegedWithDTAEarningsDomicile() {
		return (BooleanSetting) getItem(TAX_PRIVILEGED_DOMICILE_KEY);
	}
	
	@Override
	public IntegerSetting getNumEmployeesInCH() {
		// Returns the decimal field cast to IntegerSetting; if the decimal factory yields another
		// setting type, this call throws ClassCastException.
		return (IntegerSetting) getItem(NUM_EMPLOYEES_KEY);
	}
	
	@Override
	public BooleanSetting getParticipations() {
		return (BooleanSetting) getItem(PARTICIPATIONS_KEY);
	}
	
	@Override
	public BooleanSetting getMajorityOfShareholdersInCH() {
		return (BooleanSetting) getItem(MAJORITY_SHAREHOLDERS_KEY);
	}
	
	@Override
	public BooleanSetting getTaxPrivilegedWithDTAEarnings() {
		return (BooleanSetting) getItem(TAX_PRIVILEGED_EARNINGS_KEY);
	}
	
	@Override
	public BooleanSetting getOwnsPropertyInCanton() {
		return (BooleanSetting) getItem(OWNS_PROPERTY_KEY);
	}
	
	@Override
	public BooleanSetting getEarningsInCH() {
		return (BooleanSetting) getItem(EARNINGS_IN_CH_KEY);
	}
	
	@Override
	public BooleanSetting getNonProfitPurpose() {
		return (BooleanSetting) getItem(NON_PROFIT_PURPOSE_KEY);
	}
	
	@Override
	public BooleanSetting getFederalTaxActive() {
		return (BooleanSetting) getItem(FEDERAL_TAX_ACTIVE_KEY);
	}
	
	@Override
	public BooleanSetting getSlot12() {
		// getSlot12 passes PARTICIPATIONS_ALT_KEY, whose value equals PARTICIPATIONS_KEY, so it
		// performs the same lookup as getParticipations and returns whatever getItem finds for
		// "participations".
		return (BooleanSetting) getItem(PARTICIPATIONS_ALT_KEY);
	}
	
	@Override
	public BooleanSetting getHoldingPrivilege() {
		// Reads the field under the key string "holdingPriviledge" exactly as written; the key
		// text, not the getter name, decides which field is returned.
		return (BooleanSetting) getItem(HOLDING_PRIVILEGE_KEY);
	}
}
