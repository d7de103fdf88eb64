package com.beltavia.jtax.field.api;

import com.beltavia.jtax.settings.TableSetting;

import java.util.List;

/**
 * Choice list field over a table setting; options come from getOptions, and selection is read and
 * set by int index.
 */
public interface ChoiceField extends TableSetting {

	int getDisplayIndex(int first);

	float getFontSize();

	FieldWidget getOptions();

	int getSelectedIndex();

	int getSelectionCount();

	boolean isCommitOnSelChange();

	int getTopIndex();

	boolean isComb();

	boolean isMultiSelect();

	boolean isFieldReadOnly();

	boolean isRichText();

	void setTopIndex(int index);

	void setSelection(int from, int to);

	boolean isSelected(int newIndex);

	void selectRange(int start, int oldIndex);

	void clearSelection();

	boolean hasSelection();

	List<String> getExportValues();

	int findIndex(int oldIndex);

	int getMaxLength();

	/**
	 * Varargs, so any number of strings may be passed, including none.
	 */
	void setValues(String... validValues);

	void deleteSelection();

	boolean isSorted();

	boolean isFileSelect();

	void setMultiSelect(boolean val);

	void setCommitted(boolean value);

	boolean isCommitted();

	/**
	 * True if the listing prints every row, also those the form shows.
	 */
	boolean isFullListing();

	/**
	 * True if the table asks for a listing whatever its rows.
	 */
	boolean isListingForced();

	/**
	 * The row height of the listing; 0 for the font's.
	 */
	float getRowHeight();

	/**
	 * The field's least row number offset (TablePrinter.maxRows, the listing numbers a row offset + index).
	 */
	int getMinRows();

	/**
	 * The row count of a table with a row header (TablePrinter.pageRowCount), max its maxRows.
	 */
	int getLimitedRowCount(int max);

	/**
	 * The column of the row header, in position order (TableControl2.isControlRequired takes it).
	 */
	int getRowIndex();

	/**
	 * True if a row from the first hidden one (index visibleRows) on holds a value, or if
	 * required is set and the table has such rows.
	 */
	boolean isRangeSelected(int visibleRows, boolean required);

	boolean isExportable();
	
	int findMatch(int start, int i, boolean relative);
	/**
	 * True if no cell of the row holds a value (such rows are left out of the barcode payload).
	 */
	boolean isRowEmpty(int row);
	/**
	 * True if the table is written as repeating spans, one per row.
	 */
	boolean isRepeating();
}
