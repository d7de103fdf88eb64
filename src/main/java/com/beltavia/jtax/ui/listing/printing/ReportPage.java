/*
 * Declares callbacks for printing report pages: preparing a form with a sort key and index mapper,
 * registering items against a page, applying list settings to columns and rendering a control's
 * value at an index. It also supplies date and caption settings, draft and summary-only flags,
 * configuration, a tick and disposal.
 */
package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.ListSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.form2.IndexMapper;

/**
 * Callbacks for printing report pages; renderValue is the only one that declares the checked
 * PrintingException.
 */
public interface ReportPage {
	void tick();

	void prepareForm(TaxForm form, int sortKey, IndexMapper im);

	void registerItem(FormTreeItem fti, int page);

	boolean isDraft();

	void applyListSetting(ColumnControl cc, ListSetting ls);

	Object renderValue(AbstractControl control, int index, Setting setting) throws PrintingException;

	void dispose();

	DateSetting createDateSetting(String date);

	CaptionSetting createCaptionSetting(String caption);

	boolean isSummaryOnly();

	AppConfig getConfig();
}
