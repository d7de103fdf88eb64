/*
 * Defines the "taxDomicile" print data block, with five fields registered in initFields and four
 * getters that look them up by key and cast them to CaptionSetting or BooleanSetting.
 */
package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.BorderPalette;

/**
 * Print data block of the tax domicile.
 */
class TaxDomicileData extends BlockSet.Block implements BorderPalette {
	/** Type */
	static final String TAX_DOMICILE_TYPE = "taxDomicile";
	/** ZIP Code */
	private static final String ZIP_KEY = "zip";
	/** Municipality */
	private static final String MUNICIPALITY_KEY = "municipality";
	/** Municipality BFS */
	private static final String MUNICIPALITY_BFS_KEY = "municipalityBfs";
	/** Municipality ID */
	private static final String MUNICIPALITY_ID_KEY = "municipalityId";
	/** Secondary Tax Domicile */
	private static final String SECONDARY_TAX_DOMICILE_KEY = "secondaryTaxDomicile";

	public TaxDomicileData() {
		super(TAX_DOMICILE_TYPE);
	}
	
	@Override
	protected void initFields() {
		addItem(createStringField(ZIP_KEY));
		addItem(createStringField(MUNICIPALITY_KEY));
		addItem(createStringField(MUNICIPALITY_BFS_KEY));
		addItem(createBooleanField(MUNICIPALITY_ID_KEY));
		addItem(createBooleanField(SECONDARY_TAX_DOMICILE_KEY));
	}
	
	@Override
	public CaptionSetting getZip() {
		return (CaptionSetting) getItem(ZIP_KEY);
	}
	
	@Override
	public CaptionSetting getCity() {
		// getCity reads the field stored under MUNICIPALITY_KEY, not a city key, so callers of
		// getCity receive the municipality value.
		return (CaptionSetting) getItem(MUNICIPALITY_KEY);
	}
	
	@Override
	public CaptionSetting getBfsNumber() {
		// getBfsNumber likewise reads MUNICIPALITY_BFS_KEY; TaxMunicipalityData implements the
		// same getter names over different keys, bfsNumber and city.
		return (CaptionSetting) getItem(MUNICIPALITY_BFS_KEY);
	}
	
	@Override
	public BooleanSetting getSecondaryTaxDomicile() {
		return (BooleanSetting) getItem(SECONDARY_TAX_DOMICILE_KEY);
	}
	
}
