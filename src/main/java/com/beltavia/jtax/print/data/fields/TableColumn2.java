/*
 * Represents one printed table column as a FieldItem: its name, width, source column positions and
 * format key, plus up to three SumAccumulators for the row value, page total and subtotal. The
 * FieldItem getters map onto these, so getAction, getAppearance and getMouseAction return the
 * calculated value, page total and subtotal, each null when that accumulator is absent.
 * PrintableTable creates the columns, and the builder later resets, binds or replaces their
 * accumulator values.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.field.api.FieldItem;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.resources.KeyTranslator;
import com.beltavia.jtax.util2.EntryCounter;
import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class TableColumn2 implements FieldItem {
	private static final Logger logger = LoggerFactory.getLogger(TableColumn2.class.getName());
	private String name;
	private double width;
	private String label;
	private int[] columnIndexes;
	private SumAccumulator valueCalculator;
	private SumAccumulator pageTotalCalculator;
	private SumAccumulator subtotalCalculator;
	private int index;
	private String formatKey;

	private TableColumn2() {
		this.label = "";
		this.index = -1;
	}

	public TableColumn2(String name, double width, int[] columnIndexes, SumAccumulator valueCalculator, SumAccumulator pageTotalCalculator,
			SumAccumulator subtotalCalculator, String formatKey) {
		this();

		this.name = name;
		this.width = width;
		this.valueCalculator = valueCalculator;
		this.pageTotalCalculator = pageTotalCalculator;
		this.subtotalCalculator = subtotalCalculator;
		this.formatKey = formatKey;

		// Copies the array so later changes to the caller's array do not reach this column; a null
		// array stays null.
		if (columnIndexes != null) {
			this.columnIndexes = new int[columnIndexes.length];
			System.arraycopy(columnIndexes, 0, this.columnIndexes, 0, columnIndexes.length);
		}
	}

	@Override
  public int[] getSelectedIndices() {
		return this.columnIndexes;
	}

	@Override
  public String getValue() {
		return null;
	}

	@Override
  public double getScale() {
		return this.width;
	}

	@Override
  public String getToolTip() {
		return this.name;
	}

	@Override
  public String getExportValue() {
		return this.formatKey;
	}

	@Override
  public boolean isHidden() {
		return this.index != -1;
	}

	@Override
  public int getPageIndex() {
		return this.index;
	}

	@Override
  public boolean isOptionSelected(int val) {
		// Linear search over the source column positions, e.g. positions {4, 7} and a value of 7
		// give true.
		for (int j = 0; j < this.columnIndexes.length; j++) {
			if (this.columnIndexes[j] == val) {
				return true;
			}
		}
		return false;
	}

	@Override
  public int getFlags() {
		return -1;
	}

	@Override
  public int getMaxLen() {
		return EntryCounter.countEntries(this.name);
	}

	public NumericValue getCalculatedValue() {
		if (this.valueCalculator != null) {
			return this.valueCalculator.getValue();
		}
		return null;
	}

	public void resetValue() {
		// Only the value accumulator is recalculated; page total and subtotal keep their state.
		if (this.valueCalculator != null)
			this.valueCalculator.recalculate();
	}

	public NumericValue getPageTotal() {
		if (this.pageTotalCalculator != null) {
			return this.pageTotalCalculator.getValue();
		}
		return null;
	}

	public NumericValue getSubtotal() {
		if (this.subtotalCalculator != null) {
			return this.subtotalCalculator.getValue();
		}
		return null;
	}

	public void setPageTotal(NumericValue list) {
		// Replaces the page-total accumulator's value; without that accumulator the call only
		// logs, using the given value's name.
		if (this.pageTotalCalculator != null) {
			this.pageTotalCalculator.setValue(list);
		} else {
			logger.warn("PageTotalCalculator does NOT exist. Name: " + list.getName());
		}
	}

	@Override
  public String getLabel() {
		return this.label;
	}

	@Override
  public void setValue(String value) {
		this.label = value;
	}

	@Override
  public void setBorderStyle(KeyTranslator trans) {
		// After this, getToolTip returns the translated format key instead of the original name.
		if (TextUtils.isNotBlank(this.formatKey))
			this.name = trans.translate(this.formatKey);
	}

	@Override
  public Setting getMouseAction() {
		return getSubtotal();
	}

	@Override
  public Setting getAppearance() {
		return getPageTotal();
	}

	@Override
  public Setting getAction() {
		return getCalculatedValue();
	}
}
