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
 * Callbacks for printing report pages; renderPlaceholder is the only one that declares the checked
 * PrintingException.
 */
public interface ReportPage {
	void startPrinting();

	void setupPage(TaxForm form, int columns, IndexMapper im);

	void printItem(FormTreeItem fti, int page);

	boolean isPrinting();

	void applyOptions(ColumnControl cc, ListSetting ls);

	Object renderPlaceholder(AbstractControl control, int index, Setting value) throws PrintingException;

	void finishPrinting();

	DateSetting getFont(String key);

	CaptionSetting getColor(String color);

	boolean isCancelled();

	AppConfig getSettings();
}
