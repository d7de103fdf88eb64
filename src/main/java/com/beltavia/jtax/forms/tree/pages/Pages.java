/*
 * Read-only view of one printed page: the table setting, the form occurrence and the page number
 * within the table, plus title, subtitle and reference strings for which the interface sets no
 * rule on null or empty values.
 */
package com.beltavia.jtax.forms.tree.pages;

import com.beltavia.jtax.settings.TableSetting;

/**
 * One printed page of a form's table, as PrintableForm.printPages receives it: the table printed,
 * the page's index and counter, and the legends shown on the page.
 */
public interface Pages {

	/**
	 * The table printed on this page. Its name is the table's full path ("HH/..."), the same
	 * spelling as a value id's full name.
	 */
	TableSetting getModel();

	/**
	 * The occurrence of the table's form that this page belongs to.
	 */
	int getIndex();

	/**
	 * The page number counted within the table.
	 */
	int getCounter();

	String getTitle();

	String getSubtitle();

	String getReference();
}
