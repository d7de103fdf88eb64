/*
 * Extends page info with a TableControl2 document and derives printable texts from it. Title and
 * page-number text take the document's row editor text when present and otherwise the form's
 * title, the subtitle takes the table editor text or the form's subtitle, and formatPageNumber
 * fills page placeholders from the inherited page numbers.
 */
package com.beltavia.jtax.printinfo;

import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SectionPageInfo extends PageInfo {
	private static final Logger logger = LoggerFactory.getLogger(SectionPageInfo.class.getName());
	private TableControl2 document;
	private String pageLabel;
	
	public SectionPageInfo(TableControl2 document, int pageNumber) {
		super(pageNumber);
		this.pageLabel = "";
		this.document = document;
	}

	public TableControl2 getDocument() {
		return document;
	}

	private String getDocumentPageLabel() {
		return document.getRowEditorText();
	}
	
	private String getDocumentTitle() {
		// The form's document must be a TaxForm, or this cast throws ClassCastException.
		TaxForm form = (TaxForm)document.getForm().getDocument();
		return form.getTitle2();
	}
	
	public String getPageNumberText() {
		// The form title is read before the override check, so the form's document must be a
		// TaxForm even when row editor text replaces it.
		String text = getDocumentTitle();
		if (document.hasRowEditorText()) {
			text = getDocumentPageLabel();
		}
		return formatPageNumber(text);
	}

	public String getPageTitleText() {
		String text = getDocumentTitle();
		if (document.hasRowEditorText()) {
			text = getDocumentPageLabel();
		}
		return text;
	}

	public String getSubtitleText() {
		String text = getDocumentSubtitleText();
		if (document.hasTableEditorText()) {
			text = getDocumentSubtitle();
		}
		return text;
	}
	
	private String getDocumentSubtitle() {
		return document.getTableEditorText();
	}
	
	private String getDocumentSubtitleText() {
		TaxForm form = (TaxForm)document.getForm().getDocument();
		return form.getSubtitle3();
	}

	public String getPageLabelText() {
		return document.getFooterText();
	}

	public String getPageLabel() {
		return pageLabel;
	}

	public void setPageLabel(String pageLabel) {
		this.pageLabel = pageLabel;
	}

	/**
	 * One-based position of this document's path within the form: a path at index 0 gives 1.
	 */
	public int getSectionCount() {
		TaxForm form = (TaxForm)document.getForm().getDocument();
		return form.indexOfItem(document.getPath()) + 1;
	}



	/**
	 * Replaces "pp" with the last page in two digits, then "yyyy" with the page number in four
	 * digits, or, only when no "yyyy" is present, "yy" with two digits. With last page 12 and page
	 * 3, "Page yy of pp" becomes "Page 03 of 12". The patterns are regular expressions, as
	 * String.replaceAll takes them.
	 */
	public String formatPageNumber(String value) {
		String dd = value.replaceAll("pp", padLeft("00" + String.valueOf(getLastPage()), 2));
		String yy = padLeft("00" + String.valueOf(getPageNumber()), 2);
		String yy_yyyy = padLeft("0000" + String.valueOf(getPageNumber()), 4);
		if (dd.contains("yyyy")) {
			return dd.replaceAll("yyyy", yy_yyyy);
		}
		else {
			return dd.replaceAll("yy", yy);
		}
	}
	
	// Keeps only the last n characters of the value
	private String padLeft(String value, int n) {
		if (value == null) {
			return null;
		}
		if (n < 0) {
			return "";
		}
		if (value.length() <= n) {
			return value;
		}
		return value.substring(value.length() - n);
	}
}
