/*
 * Collects per-column settings for one table control and turns them into a TableField with an
 * attached PrintableTable layout. The constructor creates columnCount empty FormEntry objects, and
 * addColumn fills one by position, deriving its code, header label, total keys and text key.
 * buildChoiceField copies the control's flags onto a new TableField and calls populateTable, which
 * links numeric values to the columns, builds the layout with its calculators and attaches it. The
 * static clearCalculators and bindElements later reset or reload the columns' value calculators.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldItem;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Column;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.barcode.QrCodeBarcode;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintableTableBuilder {
	private static final Logger logger = LoggerFactory.getLogger(PrintableTableBuilder.class.getName());
	/**
	 * Marks a text value as a key: only strings starting with it yield a text key in
	 * resolveTextKey.
	 */
	private static final String valuePrefix = "==";

	private final String name;
	private final int columnCount;
	/**
	 * First segment of the prefix given to the constructor, used as the head of every text key.
	 */
	private final String keyPrefix;

  /**
   * Every slot holds a FormEntry from the constructor on, so the getters below never meet a null
   * slot even before addColumn runs.
   */
  private FormEntry[] columns; 
	private int pageNumber;
	private String title;
	private String groupName;
	private String subtitle;
	private boolean hideEmptyRows;
	private final boolean showHiddenTotals;
	private final int rowsPerPage;
	private String noDataText;
	private boolean autoWidth;

	public PrintableTableBuilder(String tableName, int columns, String keyPrefix, boolean showHiddenTotals, int rowsPerPage) {
		this.pageNumber = 0;
		this.hideEmptyRows = false;
		this.noDataText = "";
		
		this.name = tableName;
		this.columnCount = columns;
		this.showHiddenTotals = showHiddenTotals;
		this.rowsPerPage = rowsPerPage;
		this.keyPrefix = AbstractControl.firstSegment(keyPrefix);
		
		this.columns = new FormEntry[columns];
		for (int i = 0; i < columns; i++) {
			this.columns[i] = new FormEntry();
		}
		this.title = null;
	}

	public String getName() {
		return this.name;
	}

	public String[] getColumnNames() {
		List<String> columns = new ArrayList<String>();
		for (FormEntry column : this.columns) {
			columns.add(column.getReference());
		}
		return (String[]) columns.toArray(new String[0]);
	}

	/**
	 * A column's note is set only by addColumn with showHiddenTotals on and a non-blank overflow,
	 * as is the comment that getColumnKeys returns.
	 */
	public String[] getColumnTitles() {
		List<String> columns = new ArrayList<String>();
		for (FormEntry column : this.columns) {
			columns.add(column.getNote());
		}
		return (String[]) columns.toArray(new String[0]);
	}

	public String[] getColumnKeys() {
		List<String> columns = new ArrayList<String>();
		for (FormEntry column : this.columns) {
			columns.add(column.getComment());
		}
		return (String[]) columns.toArray(new String[0]);
	}

	public boolean isShowHiddenTotals() {
		return this.showHiddenTotals;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public FormEntry addColumn(int columnIndex, byte type, String title, String name, String unit, String period, double width, String overflow, String fontName) {
		// Valid indexes are 0 to columnCount - 1; with 4 columns an index of 4 throws
		// IllegalArgumentException.
		if ((columnIndex < 0) || (columnIndex >= this.columnCount)) {
			throw new IllegalArgumentException("PrintableTableBuilder.addColumn(). Table: " + this.name
					+ ". Make sure column index is >= 0 "
					+ "and < than " + this.columnCount + ".");
		}

		FormEntry column = this.columns[columnIndex];
		column.setTitle(title);
		column.setType(type);
		// A blank name gets a generated code, e.g. index 2 gives column_2.
		column.setCode(TextUtils.isBlank(name) ? ("column_" + String.valueOf(columnIndex)) : name);
		// The title goes in as entryName and unit as userTitle, so a non-blank unit wins over the
		// title.
		column.setUnit(resolveColumnLabel(columnIndex, title, unit, width));
		column.setAmount(width);
		column.setReference(overflow);
		column.setRemark(fontName);

		// An overflow name sum gives the note sum._hiddenRowsTotal_ as subtotal value and the
		// comment sum._pageTotal_ as page-total value; buildCalculators turns these into the
		// subtotal and page-total accumulators.
		if (this.showHiddenTotals && TextUtils.isNotBlank(overflow)) {
			column.setNote(overflow + "._hiddenRowsTotal_");
			column.setAdjustedValue(new NumericValue(column.getNote()));
			column.setComment(overflow + "._pageTotal_");
			column.setFinalValue(new NumericValue(column.getComment()));
		}

		column.setPeriod(resolveTextKey(period));
		return column;
	}

	/**
	 * E.g. ==total with key prefix form gives form.total.text; a value without the leading == or
	 * with nothing after it gives an empty string.
	 */
	public String resolveTextKey(String period) {
		String key = stripValuePrefix(period);
		String result = "";
		if (TextUtils.isNotBlank(key)) {
			result = formatTextKey(this.keyPrefix, key);
		}
		return result;
	}

	/**
	 * Null or unmarked input gives null; otherwise the rest after the marker, so ==abc gives abc.
	 */
	public String stripValuePrefix(String key) {
		if ((key == null) || (!key.startsWith(valuePrefix))
				|| (!key.startsWith(valuePrefix))) {
			return null;
		}
		return key.substring(valuePrefix.length());
	}

	public String formatTextKey(String keyPrefix, String key) {
		return String.format("%s.%s.text", new Object[] { keyPrefix, key });
	}

	/**
	 * Order of choice: a width of zero or less gives an empty label; a non-blank userTitle is
	 * used, except %EMPTY_HEADER% in any case gives empty; then entryName; last the index, so
	 * width 30 with both texts blank at index 3 gives 3.
	 */
	public static String resolveColumnLabel(int columnIndex, String entryName, String userTitle, double width) {
		if (width <= 0.0D) {
			return "";
		} else if (TextUtils.isNotBlank(userTitle)) {
			return "%EMPTY_HEADER%".equalsIgnoreCase(userTitle) ? "" : userTitle;
		} else if (TextUtils.isNotBlank(entryName)) {
			return entryName;
		}

		return String.valueOf(columnIndex);
	}

	public void setHideEmptyRows(boolean hideEmptyRows) {
		this.hideEmptyRows = hideEmptyRows;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setNoDataText(String noDataText) {
		this.noDataText = noDataText;
	}

	/**
	 * Only when no column has a positive width are all widths copied from the control's sorted
	 * columns by position; the control then needs at least as many columns as this builder, or get
	 * throws.
	 */
	public void applyColumnWidths(TableControl2 ctrl) {
		boolean hasWidths = false;

		for (int i = 0; i < this.columns.length; i++) {
			if (this.columns[i].getAmount() > 0.0D) {
				hasWidths = true;
				break;
			}
		}

		if (!hasWidths) {
			List<Column> cols = ctrl.getSortedColumns();
			for (int i = 0; i < this.columns.length; i++) {
				this.columns[i].setAmount(((Column) cols.get(i)).getWidth());
			}
		}
	}

	/**
	 * One NumericValue named after the reference serves as both target and source; a non-blank
	 * font name marks it fixed, so clearCalculators keeps it and bindElements loads it from
	 * settings.
	 */
	public void populateTable(TableField target) {
		for (FormEntry column : this.columns) {
			if (TextUtils.isNotBlank(column.getReference())) {
				NumericValue value = new NumericValue(column.getReference());
				column.setTargetValue(value);
				column.setSourceValue(value);

				if (TextUtils.isNotBlank(column.getRemark()))
					value.setFixed(true);
			}
		}

		PrintableTable layout = new PrintableTable(target, this.pageNumber, this.rowsPerPage, this.columns);

		// autoWidth becomes the layout's page-break flag and must be set before buildCalculators,
		// which reads it to size the subtotal span.
		layout.setPageBreaks(getAutoWidth());
		layout.setGroupName(this.groupName);

		layout.buildCalculators();
		layout.setHideEmpty(this.hideEmptyRows);
		layout.setName(this.title);
		layout.setCaption(this.subtitle);

		if (TextUtils.isNotBlank(this.noDataText)) {
			layout.setFooter(this.noDataText);
		}

		target.setLayout(layout);
	}

	public boolean getAutoWidth() {
		return this.autoWidth;
	}

	public void setAutoWidth(boolean autoWidth) {
		this.autoWidth = autoWidth;
	}

	/**
	 * Several codes cast the control to a specific class to read a flag, so a code that does not
	 * match the control's class throws ClassCastException; an unlisted code logs a warning and
	 * gives 3.
	 */
	public byte mapControlType(AbstractControl ctrl) {
		switch (ctrl.getType()) {
		case 1:
		case 3:
		case 5:
			return 3;
		case 2:
			if (((OutputField) ctrl).isRoundInteger()) {
				return 1;
			}
			return 2;
		case 4:
			return 5;
		case 6:
			return 4;
		case 8:
			if (((ColumnControl) ctrl).isShowValues()) {
				return 3;
			}

			return 8;
		case 10:
			return 9;
		case 12:
			if (((QrCodeElement) ctrl).isDefaultOrStretch()) {
				return 7;
			}
			return 3;
		case 13:
			if (((Pdf417Barcode) ctrl).getCompaction() == 0) {
				return 7;
			}
			return 3;
		case 14:
			return 3;
		case 15:
			return 3;
		case 24:
			if (((QrCodeBarcode) ctrl).isByteEncoding()) {
				return 7;
			}
			return 3;
		}

		logger.warn("Unknown type of AbstractControl. ID: " + ctrl.getPath() + "; type: " + ctrl.getType());
		return 3;
	}

	public void setControlPageCount(ChoiceField choice, int pages) {
		((TableField) choice).setStartRow(pages);
	}

	public void applyControlTexts(ChoiceField choice, TableControl2 ctrl) {
		// Expects the PrintableTable that populateTable attached; texts go through resolveTextKey,
		// so only values with the == marker produce keys and others give empty strings.
		PrintableTable pt = (PrintableTable) choice.getOptions();
		pt.setHeader(resolveTextKey(ctrl.getTableTitle()));
		pt.setNote(resolveTextKey(ctrl.getScrollbarText()));
		pt.setSummary(resolveTextKey(ctrl.getSelectorText()));
	}

	public void setControlValues(ChoiceField choice, List<Setting> values) {
		((TableField) choice).addRow(values);
	}

	public ChoiceField buildChoiceField(TableControl2 ctrl, List<Setting> vals) {
		TableField field = new TableField(this.name, ctrl.isSingleVisibleRow(), vals);
		
		field.setCompact(ctrl.isConfigureTable());
		field.setSpacing(ctrl.getRowHeightListing());
		field.setFixedWidth(ctrl.isPrintListingFlag());
		field.setShaded(ctrl.isPrintEverythingFlag());
		field.setSkipListing(ctrl.isSkipListing());
		field.setSticky(ctrl.isPrintOnlyVisibleRows());
		field.setColumnNames(ctrl.getDescription());
		
		// Runs last, building the layout from the columns and attaching it to the field.
		populateTable(field);
		return field;
	}

	/**
	 * sortItems on a PrintableTable first feeds rowsPerPage to the subtotal accumulators; then
	 * every column not holding a fixed value is recalculated. Columns must be TableColumn2.
	 */
	public static void clearCalculators(ChoiceField choice) {
		FieldWidget table = choice.getOptions();
		table.sortItems();
		
	    for (int i = 0; i < table.getIndex(); i++) {
				TableColumn2 col = (TableColumn2) table.getItemAt(i);
				NumericValue sourceValue = col.getCalculatedValue();
				if ((sourceValue == null) || (!sourceValue.isFixed())) {
					col.resetValue();
			  }
		}
	}

	/**
	 * Only fixed values are loaded, from the setting with the value's name; a null or
	 * non-DoubleSetting result leaves the value unchanged.
	 */
	public static void bindElements(SettingsEntry elements, ChoiceField choice) {
		FieldWidget fields = choice.getOptions();
		for (int i = 0; i < fields.getIndex(); i++) {
				TableColumn2 col = (TableColumn2) fields.getItemAt(i);
				NumericValue sourceValue = col.getCalculatedValue();
				if ((sourceValue != null) && (sourceValue.isFixed())) {
					Setting setting = elements.findByName(sourceValue.getName());
					if ((setting instanceof DoubleSetting)) {
						sourceValue.setValue(((DoubleSetting) setting).getDoubleValue());
					}
			}
		}
	}

	/**
	 * The column must be a TableColumn2 and the setting a NumericValue, or a cast throws; a column
	 * without a page-total accumulator only logs.
	 */
	public void bindPageTotal(FieldItem column, Setting value) {
	  ((TableColumn2) column).setPageTotal((NumericValue) value);
  }

}
