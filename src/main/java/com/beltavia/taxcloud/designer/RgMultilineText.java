/*
 * Text input with a resizeable flag and a count of visible rows.
 */
package com.beltavia.taxcloud.designer;

public class RgMultilineText extends RgInput{
	private boolean resizeable;
	private int visibleRows;
	
	public boolean isResizeable() {
		return resizeable;
	}
	
	public void setResizeable(boolean resizeable) {
		this.resizeable = resizeable;
	}
	
	/**
	 * getRows and setRows read and write the visibleRows field, which is 0 until set.
	 */
	public int getRows() {
		return visibleRows;
	}

	public void setRows(int rows) {
		this.visibleRows = rows;
	}	
}
