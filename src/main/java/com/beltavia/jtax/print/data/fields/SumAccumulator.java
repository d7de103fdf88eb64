/*
 * Sums the selected numeric cells of one sheet column into a NumericValue, over a row range fixed
 * at construction or passed per call; an empty result clears the value, so no data stays distinct
 * from a sum of zero.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.settings.NumberSetting;
import com.beltavia.jtax.settings.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SumAccumulator {
	private static final Logger logger = LoggerFactory.getLogger(SumAccumulator.class
			.getName());
	private ChoiceField sheet;
	private int column;
	private NumericValue value;
	private int startIndex;
	private int endIndex;

	public SumAccumulator(ChoiceField sheet, String columnName, NumericValue value) {
		this(sheet, columnName, value, -1, -1);
	}
	
	public SumAccumulator(ChoiceField sheet, String columnName, NumericValue value, int aStartIndex, int aEndIndex) {
		this.sheet = sheet;
		this.column = sheet.getColumnIndex(columnName);
		this.value = value;
		this.startIndex = aStartIndex;
		this.endIndex = aEndIndex;
		// With the three-argument constructor both indexes are -1, so this first call finds no
		// start and clears the value; recalculate is what fills it.
		calculate(this.startIndex, this.endIndex);
	}

	/**
	 * @return the value
	 */
	public NumericValue getValue() {
		return value;
	}
	
	void setValue(NumericValue value) {
		this.value = value;
	}

	public void recalculate() {
		// Passes 0 as the start, but a start index set at construction still wins; with startIndex
		// -1 and endIndex -1 this sums rows 0 up to getRowCount().
		calculate(0, endIndex);
	}

	
	public void calculate(int aStartIndex, int aEndIndex) {
		boolean empty = true;
		double resultSum = 0.0;
		int start1 = aStartIndex;
		if (startIndex != -1) {
			start1 = startIndex;
		}
		if (start1 != -1) {
	      int start = start1;
	      int end;
		  if (aEndIndex == -1) {
            end = sheet.getRowCount();
		  } else {
		    // An end past the last row is capped, e.g. end 50 on a 20-row sheet stops after row
		    // 19.
		    end = Math.min(aEndIndex, sheet.getRowCount());
		  } 
		  if(sheet.isCommitted()) {
			  for (int i = start; i < end; i++) {
                Setting setting = sheet.getCell(i, column);
                // Only cells that are not enabled, are selected and are NumberSetting count; on an
                // uncommitted sheet nothing is summed and the value is cleared.
                if ((!setting.isEnabled()) && setting.isSelected()) {
                  if (setting instanceof NumberSetting) {
                    NumberSetting ns = (NumberSetting) setting;
                    resultSum += ns.getNumber().doubleValue();
                    empty = false;
                  }
                }
			  }
		  }
		  if (empty) {
			  this.value.clear();
		  } else {
			  this.value.setValue(resultSum);
		  }
		} else {
			value.clear();
		}
	}
}
