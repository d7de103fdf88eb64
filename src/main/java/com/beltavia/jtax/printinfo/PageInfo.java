/*
 * Mutable holder for one page's print state: page numbers and range, text, date, section, titles
 * and a set of boolean flags. Fields start at unset markers and callers fill them through plain
 * setters; SectionPageInfo extends it and reads the page number and last page when formatting page
 * labels.
 */
package com.beltavia.jtax.printinfo;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageInfo {
	private static final Logger logger = LoggerFactory.getLogger(PageInfo.class.getName());
	private int pageNumber;
	private int firstPage;
	private int lastPage;
	private int pageCount;
	private String text;
	private Date date;
	private int section;
	private boolean header;
	private boolean footer;
	private boolean odd;
	private boolean printed;
	private boolean cached;
	private boolean last;
	private String title;
	private String subtitle;
	private boolean visible;
	private boolean enabled;
	
	/**
	 * Only the page number comes from the caller; first page, last page, page count and section
	 * start at -1 as an unset marker, text, title and subtitle start as empty strings, date starts
	 * null and every flag starts false.
	 */
	public PageInfo(int pageNumber) {
		this.firstPage = -1;
		this.lastPage = -1;
		this.pageCount = -1;
		this.text = "";
		this.date = null;
		this.section = -1;
		this.header = false;
		this.footer = false;
		this.odd = false;		
		this.printed = false;
		this.cached = false;
		this.last = false;
		this.title = "";
		this.subtitle = "";
		this.visible = false;
		this.enabled = false;
		this.pageNumber = pageNumber;
	}

	/**
	 * Formatted by SectionPageInfo.formatPageNumber for "yy" or "yyyy": page 7 becomes "07" or
	 * "0007", and page 123 under "yy" keeps only its last two digits, "23".
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getFirstPage() {
		return firstPage;
	}

	public void setFirstPage(int firstPage) {
		this.firstPage = firstPage;
	}

	/**
	 * Substituted for "pp" in SectionPageInfo.formatPageNumber; left at its initial -1 it prints
	 * as "-1", since "00-1" is cut to its last two characters.
	 */
	public int getLastPage() {
		return lastPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Null until setDate is called, so readers must allow for a missing date.
	 */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public boolean isFooter() {
		return footer;
	}

	public void setFooter(boolean footer) {
		this.footer = footer;
	}

	public boolean isOdd() {
		return odd;
	}

	public void setOdd(boolean odd) {
		this.odd = odd;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isPrinted() {
		return printed;
	}

	public void setPrinted(boolean printed) {
		this.printed = printed;
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}
}
