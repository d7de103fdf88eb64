/*
 * Extends the print plan with printer-side choices for a run: paper name, tray name, number of
 * copies and a javax.print orientation. Each is held in a field with a plain getter and setter
 * that does no checking.
 */
package com.beltavia.jtax.listing;

import javax.print.attribute.standard.OrientationRequested;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Additional print parameters for printing.
 */
public class OrientedPrintPlan extends PrintPlan {
	private static final Logger log = LoggerFactory.getLogger(OrientedPrintPlan.class.getName());
	private String paperName;
	private String trayName;
	/**
	 * Starts at -1 until setCopies is called, while the paper, tray and orientation fields start
	 * as null.
	 */
	private int copies = -1;
	private OrientationRequested orientation;

	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}

	public String getPaperName() {
		return this.paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public String getTrayName() {
		return trayName;
	}

	public void setTrayName(String trayName) {
		this.trayName = trayName;
	}

	public OrientationRequested getOrientation() {
		return orientation;
	}

	public void setOrientation(OrientationRequested orientation) {
		this.orientation = orientation;
	}

}
