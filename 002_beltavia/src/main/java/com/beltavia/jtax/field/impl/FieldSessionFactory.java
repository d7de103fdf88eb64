package com.beltavia.jtax.field.impl;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.ListSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.util.DateParser;
import com.beltavia.jtax.view.field.report.ReportException;
import com.beltavia.jtax.view.field.report.ReportPage;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.form2.IndexMapper;

/**
 * Report page that only creates setting values and exposes the config; binding, form updates and
 * refresh do nothing.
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
	public void bindColumn(ColumnControl col, ListSetting ls) {
	}

	@Override
	public Object evaluate(AbstractControl formPage, int idx, Setting context)
			throws ReportException {
		// Evaluation is not supported; every call ends in a ReportException.
		throw new ReportException();
	}

	@Override
	public void updateForm(TaxForm form, int old, IndexMapper m) {
	}

	@Override
	public void updateTreeItem(FormTreeItem form, int scheme) {
	}

	@Override
	public void refresh() {
	}

	@Override
	public DateSetting createDateSetting(String dateAsStr) {
		// The string goes through DateParser.parseDate, and its result is stored unchanged.
		return new DateFieldValue(DateParser.parseDate(dateAsStr));
	}

	@Override
	public CaptionSetting createCaptionSetting(String s) {
		return new StringFieldValue(s);
	}

	@Override
	public boolean hasChanges() {
		return false;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public AppConfig getConfig() {
		return session;
	}

}
