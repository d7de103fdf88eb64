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
	
	private AppConfig session;
	
	public FieldSessionFactory(AppConfig session) {
		this.session = session;
	}

	@Override
	public void dispose() {
		// After dispose, getConfig returns null.
		session = null;
	}

	@Override
	public void applyListSetting(ColumnControl col, ListSetting ls) {
	}

	@Override
	public Object renderValue(AbstractControl formPage, int idx, Setting context)
			throws PrintingException {
		// Evaluation is not supported; every call ends in a PrintingException.
		throw new PrintingException();
	}

	@Override
	public void prepareForm(TaxForm form, int old, IndexMapper m) {
	}

	@Override
	public void registerItem(FormTreeItem form, int scheme) {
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
	public CaptionSetting createCaptionSetting(String s) {
		return new StringFieldValue(s);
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
		return session;
	}

}
