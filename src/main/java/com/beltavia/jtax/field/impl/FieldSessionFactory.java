package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.ListSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.util2.DateParser2;
import com.beltavia.jtax.ui.listing.printing.PrintingException;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.form2.IndexMapper;

/**
 * Report page that only creates setting values and exposes the config; list settings, form preparation and
 * ticks do nothing.
 */
public class FieldSessionFactory implements ReportPage {
	
	private AppConfig config;
	
	public FieldSessionFactory(AppConfig config) {
		this.config = config;
	}

	@Override
	public void dispose() {
		// After dispose, getConfig returns null.
		config = null;
	}

	@Override
	public void applyListSetting(ColumnControl col, ListSetting ls) {
	}

	@Override
	public Object renderValue(AbstractControl control, int idx, Setting setting)
			throws PrintingException {
		// Evaluation is not supported; every call ends in a PrintingException.
		throw new PrintingException();
	}

	@Override
	public void prepareForm(TaxForm form, int sortKey, IndexMapper indexMapper) {
	}

	@Override
	public void registerItem(FormTreeItem form, int page) {
	}

	@Override
	public void tick() {
	}

	@Override
	public DateSetting createDateSetting(String dateAsStr) {
		// The string goes through DateParser2.parseDate, and its result is stored unchanged.
		return new DateFieldValue(DateParser2.parseDate(dateAsStr));
	}

	@Override
	public CaptionSetting createCaptionSetting(String caption) {
		return new StringFieldValue(caption);
	}

	@Override
	public boolean isDraft() {
		return false;
	}

	@Override
	public boolean isSummaryOnly() {
		return false;
	}

	@Override
	public AppConfig getConfig() {
		return config;
	}

}
