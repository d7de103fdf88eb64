/*
 * Defines the "taxMunicipality" print data block: initFields registers three string fields and
 * four boolean fields, and four getters look up zip, city, BFS number and the secondary-domicile
 * flag by key and cast them.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.BorderPalette;

/**
 * Print data block of the tax municipality.
 */
class TaxMunicipalityData extends BlockSet.Block implements BorderPalette {
	/** Type */
	static final String TAX_MUNICIPALITY_TYPE = "taxMunicipality";
	/** ZIP Code */
	private static final String ZIP_KEY = "zip";
	/** City */
	private static final String CITY_KEY = "city";
	/** BFS Number */
	private static final String BFS_NUMBER_KEY = "bfsNumber";
	/** Declare Federal Tax */
	private static final String DECLARE_FEDERAL_TAX_KEY = "declareFederalTax";
	/** Secondary Tax Domicile */
	private static final String SECONDARY_TAX_DOMICILE_KEY = "secondaryTaxDomicile";
	/** Skip Federal Tax */
	private static final String SKIP_FEDERAL_TAX_KEY = "skipFederalTax";
	/** Federal Tax Active */
	private static final String FEDERAL_TAX_ACTIVE_KEY = "federalTaxActive";

	public TaxMunicipalityData() {
		super(TAX_MUNICIPALITY_TYPE);
	}
	
	@Override
	protected void initFields() {
		addItem(createStringField(ZIP_KEY));
		addItem(createStringField(CITY_KEY));
		addItem(createStringField(BFS_NUMBER_KEY));
		addItem(createBooleanField(DECLARE_FEDERAL_TAX_KEY));
		addItem(createBooleanField(SECONDARY_TAX_DOMICILE_KEY));
		addItem(createBooleanField(SKIP_FEDERAL_TAX_KEY));
		addItem(createBooleanField(FEDERAL_TAX_ACTIVE_KEY));
	}
	
	@Override
	public CaptionSetting getZip() {
		return (CaptionSetting) getItem(ZIP_KEY);
	}
	
	@Override
	public CaptionSetting getCity() {
		// Reads CITY_KEY, while TaxDomicileData's getCity reads its municipality key; callers
		// using the shared getter get whichever field the block behind it stores.
		return (CaptionSetting) getItem(CITY_KEY);
	}
	
	@Override
	public CaptionSetting getBfsNumber() {
		return (CaptionSetting) getItem(BFS_NUMBER_KEY);
	}
	
	@Override
	public BooleanSetting getSecondaryTaxDomicile() {
		// The key value "secondaryTaxDomicile" is the same as in TaxDomicileData, but each block
		// instance registers and reads its own field under it.
		return (BooleanSetting) getItem(SECONDARY_TAX_DOMICILE_KEY);
	}
	
}
