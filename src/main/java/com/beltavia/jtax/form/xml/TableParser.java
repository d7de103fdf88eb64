/*
 * Reads one table control from a StAX reader into a TextStyle2 and the TableControl2 it is given.
 * In parse, each start element goes first to ControlXmlParser.applyElement and is then matched
 * against table element names, whose text is converted to the typed style fields. At Controls the
 * style is passed to isAllowedMode and ControlsParser reads the child controls. Each later Column
 * element picks one of those children by index, and parseColumn fills the Column that
 * getColumnInfo returns for it. The closing Control tag calls finishLoad, so the reader must be
 * inside the table's Control element when parse is called.
 */
package com.beltavia.jtax.form.xml;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Column;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.chart.style.TextStyle2;
import com.beltavia.jtax.form.io.ControlXmlParser;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class keeps no state except the reader, so one instance can parse several tables in turn if
 * each call starts inside a fresh Control element.
 */
public class TableParser {
	private static final Logger logger = LoggerFactory
			.getLogger(TableParser.class);
	/**
	 * The reader is shared with ControlXmlParser, ControlsParser and parseColumn. Each of them
	 * moves the same cursor, so parse carries on from wherever they stopped.
	 */
	private XMLStreamReader reader;

	public TableParser(XMLStreamReader reader) {
		this.reader = reader;
	}

	/**
	 * The control must be a TableControl2, or the cast throws ClassCastException. Every start
	 * element is passed to applyElement before the branches below.
	 */
	public void parse(AbstractControl control) throws XMLStreamException {
		TextStyle2 style = new TextStyle2();
		TableControl2 table = (TableControl2)control;
		// The loop ends by returning at the closing Control tag or at end of document, or by a
		// parse exception. If hasNext turns false first, the method simply returns.
		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				// The branches below call getElementText. It reads the text up to the matching end
				// tag and leaves the reader there, so next() skips that end tag and the
				// END_ELEMENT case never sees these leaf names.
				ControlXmlParser.applyElement(style, localName, control.getType(), reader);
				if ("horizontalRows".equals(localName)) {
					// Boolean.parseBoolean gives true only for "true" in any case; "1" or "yes"
					// give false and never throw.
					style.setHorizontalRows(Boolean.parseBoolean(reader
							.getElementText()));
				} else if ("numberColumns".equals(localName)) {
					// Byte fields accept only -128 to 127. Larger text such as "200" throws
					// NumberFormatException, which propagates out of parse.
					style.setColumnCount(Byte.parseByte(reader.getElementText()));
				} else if ("maxVisibleRows".equals(localName)) {
					style.setValign(Byte.parseByte(reader.getElementText()));
				} else if ("rowHeight".equals(localName)) {
					// Float.parseFloat ignores leading and trailing whitespace, so " 12.5 " is
					// read as 12.5. Byte.parseByte and Integer.parseInt do not trim, and " 12 "
					// throws for them.
					style.setSpacingBefore(Float.parseFloat(reader.getElementText()));
				} else if ("selectorIndent".equals(localName)) {
					style.setSpacingAfter(Float.parseFloat(reader.getElementText()));
				} else if ("scrollBarIndent".equals(localName)) {
					style.setLineHeight(Float.parseFloat(reader.getElementText()));
				} else if ("textTitle".equals(localName)) {
					// String fields keep the raw element text, whitespace included; an empty
					// element gives "".
					style.setTableTitle(reader.getElementText());
				} else if ("printOnlyVisibleRows".equals(localName)) {
					style.setBold(Boolean.parseBoolean(reader.getElementText()));
				} else if ("createsPrintout".equals(localName)) {
					style.setItalic4(Boolean.parseBoolean(reader.getElementText()));
				} else if ("colMessage".equals(localName)) {
					// This is a byte field like numberColumns, so "-1" is accepted and "128"
					// throws.
					style.setBorderTop(Byte.parseByte(reader.getElementText()));
				} else if ("colTotal".equals(localName)) {
					style.setBorderBottom(Byte.parseByte(reader.getElementText()));
				} else if ("astController".equals(localName)) {
					style.setStrike(Boolean.parseBoolean(reader.getElementText()));
				} else if ("titleThemaId".equals(localName)) {
					style.setFillMode(Byte.parseByte(reader.getElementText()));
				} else if ("headerThemaId".equals(localName)) {
					style.setPatternType(Byte.parseByte(reader.getElementText()));
				} else if ("allowGrowth".equals(localName)) {
					style.setWrap4(Boolean.parseBoolean(reader.getElementText()));
				} else if ("firstRowNumber".equals(localName)) {
					style.setFontWeight(Byte.parseByte(reader.getElementText()));
				} else if ("chainTable".equals(localName)) {
					style.setFontName(reader.getElementText());
				} else if ("rowHeaderText".equals(localName)) {
					style.setRowHeader(reader.getElementText());
				} else if ("hideRowHeader".equals(localName)) {
					style.setShrink(Boolean.parseBoolean(reader.getElementText()));
				} else if ("printRowNumbers".equals(localName)) {
					style.setMerged(Boolean.parseBoolean(reader.getElementText()));
				} else if ("useInputDialog".equals(localName)) {
					style.setProtect(Boolean.parseBoolean(reader.getElementText()));
				} else if ("inputDialogName".equals(localName)) {
					style.setDialogName(reader.getElementText());
				} else if ("printStripes".equals(localName)) {
					style.setPrinted(Boolean.parseBoolean(reader.getElementText()));
				} else if ("landscape".equals(localName)) {
					style.setHidden(Boolean.parseBoolean(reader.getElementText()));
				} else if ("textHelp".equals(localName)) {
					style.setHeader(reader.getElementText());
				} else if ("labelForMessage".equals(localName)) {
					style.setFooter(reader.getElementText());
				} else if ("alternativeMessage".equals(localName)) {
					style.setCaption(reader.getElementText());
				} else if ("descForTotals".equals(localName)) {
					style.setNote(reader.getElementText());
				} else if ("patternBarcode".equals(localName)) {
					style.setLabel5(reader.getElementText());
				} else if ("patternFormCode".equals(localName)) {
					style.setSymbol(reader.getElementText());
				} else if ("strictNumbering".equals(localName)) {
					style.setSelectable(Boolean.parseBoolean(reader.getElementText()));
				} else if ("fmtNumberLeft".equals(localName)) {
					style.setDataSource(reader.getElementText());
				} else if ("fmtNumberRight".equals(localName)) {
					style.setDataField(reader.getElementText());
				} else if ("endCodeLeft".equals(localName)) {
					style.setDataKey(reader.getElementText());
				} else if ("endCodeRight".equals(localName)) {
					style.setDataType(reader.getElementText());
				} else if ("endMessage".equals(localName)) {
					style.setDataUnit(reader.getElementText());
				} else if ("endMessageColumn".equals(localName)) {
					// Integer.parseInt throws on empty or non-numeric text, and that is not caught
					// here.
					style.setColumnIndex(Integer.parseInt(reader.getElementText()));
				} else if ("textReference".equals(localName)) {
					style.setUnitName(reader.getElementText());
				} else if ("buttonConfiguration".equals(localName)) {
					style.setSortOrder(Byte.parseByte(reader.getElementText()));
				} else if ("colForSingleButton".equals(localName)) {
					style.setGroupLevel(Byte.parseByte(reader.getElementText()));
				} else if ("listingModeCode".equals(localName)) {
					style.setKindCode(Byte.parseByte(reader.getElementText()));
				} else if ("listingMessageCode".equals(localName)) {
					style.setModeCode(Byte.parseByte(reader.getElementText()));
				} else if ("printCompleteListing".equals(localName)) {
					style.setSortable(Boolean.parseBoolean(reader.getElementText()));
				} else if ("printHiddenTotalsRow".equals(localName)) {
					style.setFilterable(Boolean.parseBoolean(reader.getElementText()));
				} else if ("dummyForOriginal".equals(localName)) {
					style.setUnderline(Boolean.parseBoolean(reader.getElementText()));
				} else if ("flexibleRowCount".equals(localName)) {
					style.setGrouped(Boolean.parseBoolean(reader.getElementText()));
				} else if ("useRowEditor".equals(localName)) {
					style.setCollapsed(Boolean.parseBoolean(reader.getElementText()));
				} else if ("rowEditorIndent".equals(localName)) {
					// Float.parseFloat accepts forms such as "1e3" and "NaN"; other text throws.
					style.setRowHeight(Float.parseFloat(reader.getElementText()));
				} else if ("showRowEditorOnCurrentRow".equals(localName)) {
					style.setExpanded(Boolean.parseBoolean(reader.getElementText()));
				} else if ("rowEditorImageName".equals(localName)) {
					style.setCssClass(reader.getElementText());
				} else if ("tableEditorIndent".equals(localName)) {
					style.setColumnWidth(Float.parseFloat(reader.getElementText()));
				} else if ("printBothTableAndListing".equals(localName)) {
					style.setDirty(Boolean.parseBoolean(reader.getElementText()));
				} else if ("artificialRowHeightForListing".equals(localName)) {
					style.setPadding(Float.parseFloat(reader.getElementText()));
				} else if ("printListingAlways".equals(localName)) {
					style.setIndented(Boolean.parseBoolean(reader.getElementText()));
				} else if ("printDataInAllRows".equals(localName)) {
					style.setCentered(Boolean.parseBoolean(reader.getElementText()));
				} else if ("printEverythingOnPrintout".equals(localName)) {
					style.setJustified(Boolean.parseBoolean(reader.getElementText()));
				} else if ("skipListing".equals(localName)) {
					style.setRotated(Boolean.parseBoolean(reader.getElementText()));
				} else if ("storePhantomTableToBarcode".equals(localName)) {
					style.setShaded(Boolean.parseBoolean(reader.getElementText()));
				} else if ("Controls".equals(localName)) {
					// This is the only place the style is given to the table, before its children
					// are parsed. If there is no Controls element, this method never calls
					// isAllowedMode.
					table.isAllowedMode(style);
					new ControlsParser(reader, table).parseControls(true);
				} else if ("Column".equals(localName)) {
					// columnIdx indexes into table.getAllControls(), so a Column must come after
					// the Controls that fill it. For example, columnIdx="2" takes the third
					// control.
					String idx = reader.getAttributeValue(null, "columnIdx");
					try {
						AbstractControl c = table
								.getAllControls().get(Integer.parseInt(idx));
						Column column = table.getColumnInfo(c);
						// read column paras
						parseColumn(column);
					}catch(Exception ex) {
						// The catch also covers exceptions thrown inside parseColumn. The reader
						// then stays inside the Column element, and this loop reads the rest of
						// its children, passing each start element to applyElement. If the failure
						// happens before parseColumn, this loop reads the whole Column body the
						// same way.
						logger.warn("unexpected", ex);
						
					}

				}
			}
				break;
			case XMLStreamConstants.END_ELEMENT: {
				// End tags with other names, such as Controls or Column, fall through to break and
				// change nothing.
				if ("Control".equals(reader.getLocalName())) {
					// finishLoad runs only at the closing Control tag. An early end of document
					// skips it.
					table.finishLoad();
					return;
				}
			}
				break;
			case XMLStreamConstants.END_DOCUMENT: {
				logger.error("Premature end of xml document.");
				return;
			}
			}
		}
	}

	/**
	 * Reads one Column up to its closing tag. Unknown child elements are ignored, and the last
	 * occurrence of a repeated element wins.
	 */
	private void parseColumn(Column column) throws NumberFormatException,
	XMLStreamException {
		// On entry the reader sits on the Column start tag that the caller read columnIdx from.
		// The first next() moves inside the element.
		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				if ("columnHeader".equals(localName)) {
					// The header text is stored as read; an empty columnHeader element sets "".
					column.setTitle(reader.getElementText());
				} else if ("columnHasTotal".equals(localName)) {
					// Any text other than "true", ignoring case, sets false.
					column.setFrozen(Boolean.parseBoolean(reader
							.getElementText()));
				} else if ("columnWidth".equals(localName)) {
					// Non-numeric text throws NumberFormatException. The caller's catch logs it,
					// and the fields not yet read keep their earlier values.
					column.setWidth(Float.parseFloat(reader.getElementText()));
				} else if ("columnVisible".equals(localName)) {
					column.setVisible(Boolean.parseBoolean(reader
							.getElementText()));
				}else if ("columnPosition".equals(localName)) {
					// Non-numeric text throws NumberFormatException to the caller's catch, leaving
					// later column fields unread by this method.
					column.setPosition(Integer.parseInt(reader
							.getElementText()));
				}else if ("columnTotalDomainPath".equals(localName)) {
					column.setPattern(reader
							.getElementText());
				}
			}
				break;
			case XMLStreamConstants.END_ELEMENT: {
				// Child end tags of known elements are already consumed by getElementText, so only
				// the end tags of unknown children or of Column reach this case. Only Column
				// returns.
				if ("Column".equals(reader.getLocalName()))
					return;
			}
				break;
			case XMLStreamConstants.END_DOCUMENT: {
				// After this return, parse sees no further events and exits without calling
				// finishLoad.
				logger.error("Premature end of xml document.");
				return;
			}
			}
		}
	}
}
