/*
 * A plain mutable bean filled one value at a time. Each setter stores its argument unchanged and
 * without checks, so null strings, negative numbers and null owners are all kept as given. Only
 * the locale is fixed, at construction; every other field keeps its default (null, 0 or false)
 * until its setter runs.
 */
package com.beltavia.jtax.report.listing.filter;

import com.beltavia.jtax.tree.view.AppController;

import java.util.Locale;

/**
 * Where a form page landed in a print: the page list hands one entry per printed form page to the
 * page's filter label (its unique id, the position that numbers the page's group, its own
 * position in the print, the page count, title, section, and the print's layout flags).
 */
public class FilterEntry {

	/**
	 * The locale is final and the one value the constructor takes, so it cannot change after the
	 * entry is created.
	 */
	private final Locale locale;
	private String name;
	private boolean source;
	private AppController owner;
	/**
	 * The number shared by a page's group, kept apart from index, which is the page's own position
	 * in the print.
	 */
	private int number;
	private int index;
	private int pageCount;
	private String description;
	private int sectionNumber;
	private boolean flag;
	private boolean landscape;
	private boolean compressed;
	private boolean color;
	private boolean clipped;
	private String alias;

	public FilterEntry(Locale locale) {
		this.locale = locale;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSource(boolean source) {
		this.source = source;
	}

	public void setOwner(AppController owner) {
		this.owner = owner;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSectionNumber(int sectionNumber) {
		this.sectionNumber = sectionNumber;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public void setColor(boolean color) {
		this.color = color;
	}

	public void setClipped(boolean clipped) {
		this.clipped = clipped;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
