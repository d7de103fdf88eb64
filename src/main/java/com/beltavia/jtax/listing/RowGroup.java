package com.beltavia.jtax.listing;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Repräsentiert eine Zeile im Druckprotokoll. Die Zeile besteht aus Kopien
 * der Druckzellen, die um den Spaltenversatz verschoben werden.
 * <p>
 * Optional enthält sie ein Textelement mit Prefix und Zeilennummer bzw. zwei
 * Textelemente links und rechts der Zeile.
 */
class RowGroup {

	private static final Logger log = LoggerFactory
			.getLogger(RowGroup.class.getName());

	private static final String THEME_STRICT_ROW_NUMBERS = "THEME_STRICT_ROW_NUMBERS";

	/**
	 * Spaltenverschiebung absolut.
	 */
	private float offset = 0;

	/**
	 * Die kopierten Druckzellen, die die Ausgabezeile bilden.
	 */
	private java.util.List<AbstractControl> rows = new ArrayList<AbstractControl>();

	private boolean vertical = true;

	private int columns;

	/**
	 * Seitennummer innerhalb des Protokolls, in der sich die Zeile befindet.
	 */
	private int pageNumber;

	/**
	 * Laufende Nummern der Druckzellen, in derselben Reihenfolge wie rows.
	 */
	private List<Integer> rowNumbers = new ArrayList<Integer>();

	/**
	 * TextControls enthalten die Zeilennummer oder den Prefix.
	 */
	private TextElement primary = null;

	/**
	 * Falls true, besitzt die Zeile ein Textelement links (primary) und eines
	 * rechts (secondary), deren Texte aus firstText bzw. secondText gebildet
	 * werden.
	 */
	private boolean sideBySide = false;

	private String firstText = "";

	private String secondText = "";

	private String thirdText = "";

	private String fourthText = "";

	/**
	 * Textelement rechts der Zeile, nur im Modus sideBySide.
	 */
	private TextElement secondary = null;

	/**
	 * Prefix, der im primary-Textelement vor der Zeilennummer steht.
	 */
	private String prefix = "";

	/**
	 * With columns of zero or less, cells and text elements keep their source position. Otherwise
	 * each copy is shifted by offset, along y when vertical is true and along x otherwise.
	 */
	public RowGroup(final int pageNumber, final int columns,
			final float offset, final boolean vertical, final String prefix) {
		this.pageNumber = pageNumber;
		this.columns = columns;
		this.offset = offset;
		this.vertical = vertical;
		this.prefix = prefix;
	}

	/**
	 * Getter für Seitennummer innerhalb des Protokolls, in der sich die Zeile der
	 * Gruppe befindet.
	 */
	public int getPageNumber() {
		return this.pageNumber;
	}

	public int getColumns() {
		return this.columns;
	}

	/**
	 * Getter für die Anzahl der Druckzellen.
	 */
	public int size() {
		return this.rows.size();
	}

	/**
	 * Getter für den Prefix der Zeilennummer.
	 */
	public String getPrefix() {
		return this.prefix;
	}

	/**
	 * Fügt eine Kopie der Druckzelle hinzu und merkt sich deren laufende Nummer.
	 *
	 * @param row   Druckzelle, die kopiert wird.
	 * @param rowNumber  Laufende Nummer der Zelle.
	 */
	public void addRow(final AbstractControl row, final int rowNumber, final AppConfig config) {
		// Each call adds one entry to rows and one to rowNumbers, so getRow(i) and getRowNumber(i)
		// stay paired.
		addCell(row, config);

		rowNumbers.add(new Integer(rowNumber));
	}

	private void addCell(final AbstractControl row, final AppConfig config) {
		// Only the copy is changed, so the source cell keeps its bounds and visibility.
		AbstractControl copy = row.copy();
		// A cell not allowed for this configuration or mode is still added, only hidden and not
		// printable, so the pairing with rowNumbers holds.
		if (! copy.isAllowedIn(config) || ! copy.isAllowedMode(config)) {
			copy.setVisible(false);
			copy.setPrintable(false);
		}
		if (this.columns > 0) {
			if (this.vertical) {
				shiftVertical(copy);
			} else {
				shiftHorizontal(copy);
			}
		}

		this.rows.add(copy);
	}

	/**
	 * Getter für die index-te Druckzelle, oder null bei ungültigem Index.
	 */
	public AbstractControl getRow(final int index) {
		if (index >= 0 && index < this.rows.size()) {
			return this.rows.get(index);
		}
		return null;
	}

	/**
	 * Erzeugt eine Kopie der RowGroup für eine andere Seite. Die Zellen werden
	 * erneut kopiert und verschoben, die Texte und Textelemente übernommen.
	 *
	 * @return Neue Gruppeninstanz.
	 */
	public RowGroup copyForPage(final RowGroup source, final int pageIndex,
			final int columns, final AppConfig config) {

		// Cells, row numbers, offset, vertical and the text elements come from this group; the
		// prefix, the mode and the four texts come from source.
		RowGroup result = new RowGroup(pageIndex, columns, offset,
				vertical, source.getPrefix());
		// The stored cells were already shifted when added here, and addRow shifts them again when
		// the result's columns is positive. With offset 20, a cell at y 100 stands at y 120 here
		// and at y 140 in the result.
		for (int j=0; j<rows.size(); j++) {
			result.addRow(getRow(j), getRowNumber(j), config);
		}
		result.setSideBySide(source.isSideBySide());
		if (isSideBySide()) {
			result.setFirstText(source.getFirstText());
			result.setSecondText(source.getSecondText());
			result.setThirdText(source.getThirdText());
			result.setFourthText(source.getFourthText());
			result.placePair(this.primary, this.secondary);
		}
		else if (hasPrimaryItem()) {
			result.placePrimary(this.primary);
		}

		return result;
	}

	/* Verschiebt das Steuerelement um den Spaltenversatz in y-Richtung. */
	private void shiftVertical(AbstractControl AbstractControl) {
		Rectangle2D.Float bounds = AbstractControl.getBounds();
		bounds.y += offset;
		AbstractControl.setBounds(bounds);
	}

	/* Verschiebt das Steuerelement um den Spaltenversatz in x-Richtung. */
	private void shiftHorizontal(AbstractControl AbstractControl) {
		Rectangle2D.Float bounds = AbstractControl.getBounds();
		bounds.x += offset;
		AbstractControl.setBounds(bounds);
	}

	/**
	 * index must lie in 0..size()-1, otherwise List.get throws, unlike getRow. addRow never stores
	 * null, so -1 does not arise for numbers added through it.
	 */
	public int getRowNumber(final int index) {
		Integer result = rowNumbers.get(index);
		if (result != null) {
			return result.intValue();
		}
		return -1;
	}

	private void placePrimary(final TextElement primary) {
		// Works on a copy, so the element passed in stays unchanged.
		this.primary = (TextElement) primary.copy();
		if (this.columns > 0) {
			if (this.vertical) {
				shiftVertical(this.primary);
			}
			else {
				shiftHorizontal(this.primary);
			}
		}
	}

	private void placePair(final TextElement primary,
			final TextElement secondary) {

		this.primary = (TextElement) primary.copy();
		this.secondary = (TextElement) secondary.copy();
		// Both elements are shifted along y whatever vertical says.
		if (this.columns > 0) {
			shiftVertical(this.primary);
			shiftVertical(this.secondary);
		}
	}

	/**
	 * Erzeugt das Textelement für die Zeilennummer. Es liegt links der ersten
	 * Zelle (vertikal) bzw. oberhalb davon (horizontal), abgesetzt um den
	 * Selektor-Einzug der Tabelle.
	 */
	void buildPrimary(final TableControl2 table) {

		float selectorIndent = table.getSelectorIndent();
		// Uses the first sorted control of the table; a table without controls makes get(0) throw.
		Rectangle2D bounds = table.getSortedControls().get(0).getBounds();

		/* Breite und Höhe des neuen Feldes. */
		float width, height, x, y;
		// Vertical gives a square of the cell height left of the first cell: x 100, height 12 and
		// indent 5 give x 83 and side 12. Horizontal takes the cell's size and places it above, at
		// y minus indent minus height.
		if (vertical) {
			width = height = (float) bounds.getHeight();
			x = (float) bounds.getX() - selectorIndent - width;
			y = (float) bounds.getY();
		}
		else {
			width = (float) bounds.getWidth();
			height = (float) bounds.getHeight();
			x = (float) bounds.getX();
			y = (float) bounds.getY() - selectorIndent - height;
		}

		primary = new TextElement(table.getForm());

		/* Eigenschaften */
		primary
			.setControlType(table.getTypeByIndex(table.getAuxCodeC()));
		primary.setBounds(new Rectangle2D.Float(x, y, width, height));
		primary.setAlignH(0);
	}

	/**
	 * Erzeugt zwei Textelemente links und rechts der Tabelle, beide mit dem
	 * Thema THEME_STRICT_ROW_NUMBERS. Fehlt das Thema in der ThemeLibrary des
	 * Formulars, wird es angelegt.
	 */
	void buildPair(final TableControl2 table) {

		// The elements are 50 wide and 9 high, with a gap of 3 left of the table and 2 right of
		// it. A table from x 60 to x 500 puts them at x 7 and x 502, both at the y of the first
		// cell.
		float sep1 = 3;
		float sep2 = 2;
		Rectangle2D bounds = table.getBounds();
		Rectangle2D textBounds = table.getSortedControls().get(0).getBounds();

		float h = 9;
		float w = 50;
		float y = (float) textBounds.getY();
		float x = (float) bounds.getX() - sep1 - w;
		float x1 = rightEdge(table) + sep2; 

		/* Das ThemeLibrary des umgebenen Formulars */
		ThemeLibrary themeLibrary = table.getForm().getDocument().getTheme();

		// The lookup ignores case and the theme is created at most once per library, so all pairs
		// in the document share it.
		Theme theme = themeLibrary.findThemaIgnoreCase(
				THEME_STRICT_ROW_NUMBERS);
		if (theme == null) {
			/* Wir brauchen eine neue Instanz */
			Theme baseTheme = table.getTypeByIndex(table.getAuxCodeD());
			theme = new Theme(
					themeLibrary.count(),
					THEME_STRICT_ROW_NUMBERS,
					baseTheme);
			theme.setFontName("SansSerif");
			theme.setFontSize(8);
			themeLibrary.addThema(theme);
		}

		primary = new TextElement(table.getForm());

		/* Eigenschaften */
		primary.setControlType(theme);
		primary.setBounds(new Rectangle2D.Float(x, y, w, h));
		primary.setAlignH(11);

		secondary = new TextElement(table.getForm());
		secondary.setControlType(theme);
		secondary.setBounds(new Rectangle2D.Float(x1, y, w, h));
		secondary.setAlignH(10);
	}


	/**
	 * Liefert die rechte Kante der Tabelle.
	 */
	float rightEdge(TableControl2 source) {
		return (float) source.getBounds().getMaxX();
	}


	TextElement getPrimary() {
		return primary;
	}

	TextElement getSecondary() {
		return secondary;
	}

	/**
	 * Getter, ist true, wenn die Zeile nicht im Modus sideBySide ist und ein
	 * Textelement für die Zeilennummer besitzt.
	 */
	boolean hasPrimaryItem() {
		return ! sideBySide && primary != null;
	}

	/**
	 * Setzt die Zeilennummer in die Textelemente.
	 */
	void updateRowNumber(final int rowNumber) {
		if (sideBySide) {
			if (primary != null) {
				primary.setText(
					formatRowNumber(firstText, rowNumber));
			}
			if (secondary != null) {
				secondary.setText(
					formatRowNumber(secondText, rowNumber));
			}
		}
		else if (primary != null) {
			StringBuffer sb = new StringBuffer();
			if (TextUtils.isNotBlank(prefix)) {
				sb.append(prefix);
				sb.append(" ");
			}
			sb.append(rowNumber);
			primary.setText(sb.toString());
		}
	}

	/**
	 * Replaces any text set by updateRowNumber with thirdText and fourthText; null elements are
	 * skipped.
	 */
	void refreshTexts() {
		if (primary != null) {
			primary.setText(getThirdText());
		}
		if (secondary != null) {
			secondary.setText(getFourthText());
		}
	}

	/**
	 * Ermittelt Rechteck mit einheitlicher Höhe, das die in der Darstellung 
	 * auftretenden Rechtecke umschließt.
	 */
	public Rectangle2D getBounds(final double uniformHeight) {
		// Needs at least one cell; an empty group makes get(0) throw.
		Rectangle2D allbounds = rows.get(0).getBounds();

		for (int j=1; j<rows.size(); j++) {
			allbounds.add(rows.get(j).getBounds());
		}

		// Keeps x and width of the union and centres it vertically in uniformHeight: union y 100,
		// height 10 and uniformHeight 14 give y 98. A smaller uniformHeight shrinks the rectangle
		// around the same centre.
		return new Rectangle2D.Double(allbounds.getX(), 
				allbounds.getY() - ((uniformHeight - allbounds.getHeight()) / 2), 
				allbounds.getWidth(), 
				uniformHeight);
	}

	public boolean isSideBySide() {
		return sideBySide;
	}

	public void setSideBySide(boolean sideBySide) {
		this.sideBySide = sideBySide;
	}

	/**
	 * @return the firstText
	 */
	public String getFirstText() {
		return firstText;
	}

	/**
	 * @param firstText the firstText to set
	 */
	public void setFirstText(String firstText) {
		this.firstText = firstText;
	}

	/**
	 * @return the secondText
	 */
	public String getSecondText() {
		return secondText;
	}

	/**
	 * @param secondText the secondText to set
	 */
	public void setSecondText(String secondText) {
		this.secondText = secondText;
	}

	/**
	 * @return the thirdText
	 */
	public String getThirdText() {
		return thirdText;
	}

	/**
	 * @param thirdText the thirdText to set
	 */
	public void setThirdText(String thirdText) {
		this.thirdText = thirdText;
	}

	/**
	 * @return the fourthText
	 */
	public String getFourthText() {
		return fourthText;
	}

	/**
	 * @param fourthText the fourthText to set
	 */
	public void setFourthText(String fourthText) {
		this.fourthText = fourthText;
	}

	/**
	 * Only "p", "pp" and "ppp" are accepted, as the whole text or as the part after a single dash.
	 * The number is zero-padded to that many digits but never cut, so "Zeile-pp" gives "Zeile-07"
	 * for 7 and "Zeile-123" for 123.
	 */
	public String formatRowNumber(final String firstText, final int rowNumber) {
		String[] parts = firstText.split("-");

		String pattern;
		if (parts.length == 2) {
			pattern = parts[1];
		}
		else {
			pattern = firstText;
		}
		DecimalFormat numberFormat = null;
		if (pattern.equals("ppp")) {
			numberFormat = new DecimalFormat("000");
		}
		else if (pattern.equals("pp")) {
			numberFormat = new DecimalFormat("00");
		}
		else if (pattern.equals("p")) {
			numberFormat = new DecimalFormat("0");
		}

		if (numberFormat != null) {
			// Only the placeholder at the end is replaced, not a match in the constant part.
			return firstText.replaceAll(
					pattern + "$", numberFormat.format(rowNumber));
		}
		else {
			// Any other text logs a warning with a stack trace and yields an empty string. A text
			// with more than one dash is taken whole as the pattern.
			log.warn("Unexpected.", new Exception(
					"Expected pattern format is 'constant-ppp' where "
					+ "'p[p[p]]' represents a row number placeholder."));
		}
		return "";
	}
}
