/*
 * Adapts a table layout to the FieldWidget interface, answering its getters from the table's own
 * fields, e.g. getIndex gives the number of layout columns and getCount the number of rows. The
 * public constructor records the column specs; buildCalculators must then run once, turning each
 * spec that has a unit into a TableColumn2 with up to three SumAccumulators and dropping the
 * source field. moveItem and removeItem feed row positions to the page-total and subtotal
 * accumulators, and sortItems reaches removeItem with rowsPerPage.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldItem;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.List;

class PrintableTable implements FieldWidget {
	private String name;
	private String caption;
	private String footer;
	private String summary;
	private List<FieldItem> columns;
	private List<FieldItem> rows;
	private boolean hideEmpty;
	private String groupKey;
	private String pageLabel;
	private String extraLabel;
	private boolean pageBreaks;
	private String header;
	private ChoiceField source;
	private int rowsPerPage;
	private int pageNumber;
	/**
	 * Specs handed in by the builder; buildCalculators reads them, and only those with a non-null
	 * unit become columns.
	 */
	private List<FormEntry> columnSpecs;
	private String groupName;
	private String note;
	private List<String> referenceNames;
	/**
	 * Filled by buildCalculators: page-total accumulators are driven by moveItem, subtotal ones in
	 * the next list by removeItem.
	 */
	private List<SumAccumulator> pageTotalCalculators;
	private List<SumAccumulator> rowCalculators;

	private PrintableTable() {
		// -1 until the public constructor stores the real page number.
		this.pageNumber = -1;
		this.columns = new ArrayList<FieldItem>();
		this.rows = new ArrayList<FieldItem>();
		this.groupKey = "";
		this.pageLabel = "";
		this.extraLabel = "";
		this.columnSpecs = new ArrayList<FormEntry>();
		this.pageTotalCalculators = new ArrayList<SumAccumulator>();
		this.rowCalculators = new ArrayList<SumAccumulator>();
		this.referenceNames = new ArrayList<String>();
	}

	public PrintableTable(ChoiceField source, int pageNumber, int rowsPerPage, FormEntry[] columns) {
		this();

		this.source = source;
		this.rowsPerPage = rowsPerPage;
		this.pageNumber = pageNumber;

		for (FormEntry column : columns) {
			this.columnSpecs.add(column);
			// The builder's populateTable sets target values before constructing this table, so
			// these titles are those of columns with a reference.
			if (column.getTargetValue() != null)
				this.referenceNames.add(column.getTitle());
		}
	}

	@Override
  public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
  public String getFullName() {
		return this.header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	@Override
  public int getIndex() {
		return this.columns.size();
	}

	@Override
  public int getCount() {
		return this.rows.size();
	}

	@Override
	public void setPrintedRows(int rows) {
		this.printedRows = rows;
	}

	/** Rows of the table the form page itself prints (the listing holds the others). */
	private int printedRows;

	/**
	 * The argument is a column position, despite its name; rows are read through getItemCopy.
	 */
	@Override
  public FieldItem getItemAt(int row) {
		return (FieldItem) this.columns.get(row);
	}

	@Override
  public FieldItem getItemCopy(int row) {
		return (FieldItem) this.rows.get(row);
	}

	@Override
  public void addItem(FieldItem value) {
		this.rows.add(value);
	}

	@Override
  public String getAlias() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
  public String getDefaultValue() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@Override
  public String getTitle() {
		return this.footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	@Override
  public String getPrefix() {
		return this.summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Override
  public int getOrder() {
		return this.pageNumber;
	}

	@Override
  public void moveItem(int row, int value) {
		// Every page-total accumulator receives the same row and value; null entries are skipped.
		for (SumAccumulator calculator : this.pageTotalCalculators) {
			if (calculator != null) {
				calculator.calculate(row, value);
	    }
		}
	}

	@Override
  public void clearItems() {
		this.rows.clear();
	}

	@Override
  public String getSuffix() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Override
  public void sortItems() {
		// Feeds (rowsPerPage, -1) to the subtotal accumulators; the builder's clearCalculators
		// calls this before resetting column values.
		removeItem(this.rowsPerPage);
	}

	@Override
  public void removeItem(int row) {
		// Leaves the rows list untouched and only forwards the row with -1 to each subtotal
		// accumulator.
		for (SumAccumulator calculator : this.rowCalculators) {
			if (calculator != null) {
				calculator.calculate(row, -1);
			}
	  }
	}

	@Override
  public boolean isRequired() {
		return this.hideEmpty;
	}

	public void setHideEmpty(boolean hideEmpty) {
		this.hideEmpty = hideEmpty;
	}

	@Override
  public boolean isExported() {
		return TextUtils.isNotBlank(this.groupKey);
	}

	@Override
  public String getFormat() {
		return this.pageLabel;
	}

	public void setPageLabel(String pageLabel) {
		this.pageLabel = pageLabel;
	}

	/**
	 * Same field as getFormat; setPageLabel and setPageLabelOverride both write pageLabel, so the
	 * later call wins for both getters.
	 */
	@Override
  public String getCalcScript() {
		return this.pageLabel;
	}

	public void setPageLabelOverride(String pageLabel) {
		this.pageLabel = pageLabel;
	}

	@Override
  public boolean isMultiline() {
		return TextUtils.isNotBlank(this.pageLabel);
	}

	@Override
  public boolean isLocked() {
		return TextUtils.isNotBlank(this.extraLabel);
	}

	@Override
  public String getValidateScript() {
		return this.extraLabel;
	}

	public void setExtraLabel(String extraLabel) {
		this.extraLabel = extraLabel;
	}

	public boolean isPageBreaks() {
		return this.pageBreaks;
	}

	public void setPageBreaks(boolean pageBreaks) {
		this.pageBreaks = pageBreaks;
	}

	/**
	 * Must run once after construction and before use: source is cleared at the end, so a second
	 * call would give addColumn a null field. Returns this for chaining.
	 */
	PrintableTable buildCalculators() {
		for (FormEntry column : this.columnSpecs) {
			// Specs with a null unit are skipped and get no column.
			if (column.getUnit() != null) {
				String name = column.getUnit();
				double width = column.getAmount();
				String[] columnNames = { column.getTitle() };

				SumAccumulator valueCalculator = null;
				if (column.getTargetValue() != null) {
					valueCalculator = new SumAccumulator(this.source, column.getTitle(),
							column.getTargetValue());
			  }

				SumAccumulator pageTotalCalculator = null;
				if (column.getFinalValue() != null) {
					pageTotalCalculator = new SumAccumulator(this.source, column.getTitle(),
							column.getFinalValue());
					// Kept in the list so moveItem can feed it; the value accumulator is held only
					// by its column.
					this.pageTotalCalculators.add(pageTotalCalculator);
			  }

				SumAccumulator subtotalCalculator = null;
				if (column.getAdjustedValue() != null) {
					int maxLen = this.rowsPerPage;

					// With page breaks one row per page is left out of the subtotal span, e.g. 20
					// rows per page gives a limit of 19; without them it stays 20.
					if (isPageBreaks()) {
						maxLen--;
					}

					subtotalCalculator = new SumAccumulator(this.source, column.getTitle(),
							column.getAdjustedValue(), maxLen, -1);
					this.rowCalculators.add(subtotalCalculator);
			  }

				addColumn(this.source, name, width, columnNames, valueCalculator, pageTotalCalculator,
						subtotalCalculator, column.getPeriod());
			}
		}
		this.source = null;
		return this;
	}

	/**
	 * Looks up each source column name with getColumnIndex; buildCalculators passes one name, so
	 * the index array has one entry.
	 */
	private void addColumn(ChoiceField field, String name, double width, String[] columns, SumAccumulator valueCalculator,
			SumAccumulator pageTotalCalculator, SumAccumulator subtotalCalculator, String formatKey) {
		int[] columnIndexes = null;

		if (columns != null) {
			columnIndexes = new int[columns.length];
			for (int i = 0; i < columns.length; i++) {
				columnIndexes[i] = field.getColumnIndex(columns[i]);
		  }
		}

		this.columns.add(new TableColumn2(name, width, columnIndexes, valueCalculator, pageTotalCalculator,
				subtotalCalculator, formatKey));
	}
}
