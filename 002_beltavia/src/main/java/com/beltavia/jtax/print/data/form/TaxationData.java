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
public class TaxationData extends Block implements FontSettings {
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
	 * Registers the block under TAXATION_TYPE, which is passed to the base class unchanged.
	 */
	public TaxationData() {
		super(TAXATION_TYPE);
	}
	
	@Override
	protected void initFields() {
		addField(createStringField(KIND_KEY));
		addField(createBooleanField(PARTICIPATIONS_KEY));
		addField(createBooleanField(TAX_PRIVILEGED_DOMICILE_KEY));
		addField(createBooleanField(TAX_PRIVILEGED_EARNINGS_KEY));
		addField(createBooleanField(NON_PROFIT_PURPOSE_KEY));
		addField(createBooleanField(MAJORITY_SHAREHOLDERS_KEY));
		addField(createBooleanField(TAX_PRIVILEGED_HOLDING_KEY));
		addField(createBooleanField(FEDERAL_TAX_ACTIVE_KEY));
		addField(createBooleanField(EARNINGS_IN_CH_KEY));
		addField(createBooleanField(OWNS_PROPERTY_KEY));
		// The key string is used exactly as spelled. Editing it changes which entry
		// getHoldingPrivilege reads.
		addField(createBooleanField(HOLDING_PRIVILEGE_KEY));
		// PARTICIPATIONS_ALT_KEY holds the same string as PARTICIPATIONS_KEY, so this registers a
		// second field under "participations".
		addField(createBooleanField(PARTICIPATIONS_ALT_KEY));
		// getNumEmployeesInCH casts this field to IntegerSetting, so the decimal field kind must
		// yield one.
		addField(createDecimalField(NUM_EMPLOYEES_KEY));
	}
	
	@Override
	public CaptionSetting getKind() {
		return (CaptionSetting) getField(KIND_KEY);
	}
	
	@Override
	public BooleanSetting getTaxPrivilegedWithDTAEarningsHolding() {
		return (BooleanSetting) getField(TAX_PRIVILEGED_HOLDING_KEY);
	}
	
	@Override
	public BooleanSetting getTaxPrivilegedWithDTAEarningsDomicile() {
		return (BooleanSetting) getField(TAX_PRIVILEGED_DOMICILE_KEY);
	}
	
	@Override
	public IntegerSetting getNumEmployeesInCH() {
		return (IntegerSetting) getField(NUM_EMPLOYEES_KEY);
	}
	
	@Override
	public BooleanSetting getParticipations() {
		return (BooleanSetting) getField(PARTICIPATIONS_KEY);
	}
	
	@Override
	public BooleanSetting getMajorityOfShareholdersInCH() {
		return (BooleanSetting) getField(MAJORITY_SHAREHOLDERS_KEY);
	}
	
	@Override
	public BooleanSetting getTaxPrivilegedWithDTAEarnings() {
		return (BooleanSetting) getField(TAX_PRIVILEGED_EARNINGS_KEY);
	}
	
	@Override
	public BooleanSetting getOwnsPropertyInCanton() {
		return (BooleanSetting) getField(OWNS_PROPERTY_KEY);
	}
	
	@Override
	public BooleanSetting getEarningsInCH() {
		return (BooleanSetting) getField(EARNINGS_IN_CH_KEY);
	}
	
	@Override
	public BooleanSetting getNonProfitPurpose() {
		return (BooleanSetting) getField(NON_PROFIT_PURPOSE_KEY);
	}
	
	@Override
	public BooleanSetting getFederalTaxActive() {
		return (BooleanSetting) getField(FEDERAL_TAX_ACTIVE_KEY);
	}
	
	/**
	 * Looks up "participations", the same key string getParticipations uses.
	 */
	@Override
	public BooleanSetting getAlternativeParticipations() {
		return (BooleanSetting) getField(PARTICIPATIONS_ALT_KEY);
	}
	
	@Override
	public BooleanSetting getHoldingPrivilege() {
		return (BooleanSetting) getField(HOLDING_PRIVILEGE_KEY);
	}
}
