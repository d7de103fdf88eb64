/*
 * Exports one table control through the shared FormXmlWriter in three blocks: a flat run of
 * settings read from the control's record, a Controls element whose children are each handed to a
 * new ControlXmlWriter, and a Columns element with one Column per entry of getAllControls. The
 * shared writer holds a single indent value for the whole document, and child writers change it
 * too. Every element here therefore sets that indent from this writer's own base level, getIndent,
 * before opening or closing, rather than relying on what the previous step left.
 */
package com.beltavia.jtax.xmlexport;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Column;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.chart.style.TextStyle2;
import com.beltavia.jtax.form.io.FormXmlWriter;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes the table settings, then Controls, then Columns, all at this writer's base indent.
 */
public class TableXmlWriter extends BaseXmlWriter
{
	private static final org.slf4j.Logger log = LoggerFactory.getLogger(TableXmlWriter.class);

	/**
	 * Shared with the enclosing writers and with every child ControlXmlWriter, so its indent can
	 * differ from this writer's base after any nested call.
	 */
	private FormXmlWriter writer;
	private TableControl2 table;

	public TableXmlWriter(FormXmlWriter writer, AbstractControl control)
	{
		this.writer = writer;
		// Casting here means a control that is not a TableControl2 fails at construction, before
		// anything is written.
		this.table = (TableControl2) control;
	}

	public void write() throws XMLStreamException, IOException
	{
		// Sets no indent, so the settings land at whatever level the shared writer had on entry.
		// The Controls and Columns blocks set their own.
		writeTableSettings();
		writeControls();
		writeColumns();
	}

	private void writeColumns() throws IOException, XMLStreamException
	{
		// With a base indent of 2, Columns opens after a newline and 4 spaces, each Column after
		// 6, and its fields after 8.
		writer.setIndent(getIndent());
		writer.startElement("Columns");

		// columnIdx numbers columns from 0 in the iteration order of getAllControls. It is
		// independent of columnPosition.
		int count = 0;

		// Columns come from getAllControls, not from the getChild list that writeControls uses.
		for (AbstractControl control : table.getAllControls())
		{
			// getColumnInfo must return a column for every control here.
			Column column = table.getColumnInfo(control);
			writer.setIndent(getIndent() + 1);
			writer.startElement("Column");
			// Must precede the writeElement calls below. Their indent characters would make StAX
			// reject a later attribute.
			writer.writeAttribute("columnIdx", String.valueOf(count));

			writer.setIndent(getIndent() + 2);
			writer.writeElement("columnPosition", String.valueOf(column.getPosition()));
			// The only plain string in a Column, so a null or empty title drops columnHeader while
			// the other five fields are always written.
			writer.writeElement("columnHeader", column.getTitle());
			writer.writeElement("columnHasTotal", String.valueOf(column.isFrozen()));
			writer.writeElement("columnWidth", String.valueOf(column.getWidth()));
			writer.writeElement("columnVisible", String.valueOf(column.isVisible()));
			writer.writeElement("columnTotalDomainPath", String.valueOf(column.getPattern()));

			// Brought back to the Column's level so that its closing tag lines up with the start
			// tag.
			writer.setIndent(getIndent() + 1);
			writer.endElement();
			// Incremented after the Column is closed, so the first column written gets columnIdx
			// 0, the second 1, and so on.
			count++;
		}

		// Reset to the base so that Columns closes at the column where it opened.
		writer.setIndent(getIndent());
		writer.endElement();
	}

	private void writeControls() throws IOException, XMLStreamException
	{
		writer.setIndent(getIndent());
		writer.startElement("Controls");

		for (int i = 0; i < table.getChildCount(); i++)
		{
			AbstractControl control = table.getChild(i);
			ControlXmlWriter controlWriter = new ControlXmlWriter(writer);
			// One level deeper than Controls. ControlXmlWriter keeps its own base and sets the
			// shared indent from it.
			controlWriter.setIndent(getIndent() + 1);
			controlWriter.writeControl(control);
		}

		// The child writers may leave the shared indent at a deeper level, so it is reset before
		// Controls is closed.
		writer.setIndent(getIndent());
		writer.endElement();
	}

	/**
	 * The element names are the output format, and each getter is paired with its name only by its
	 * line here. Renaming either side changes the file.
	 */
	private void writeTableSettings() throws XMLStreamException
	{
		// Runs before anything else in write, so a record of the wrong type throws before any
		// table element reaches the file.
		TextStyle2 style = (TextStyle2) table.toRecord();
		// Values passed through String.valueOf for booleans and numbers are always written, even
		// "false" or "0". Plain string values are omitted when null or empty.
		writer.writeElement("horizontalRows", String.valueOf(style.isHorizontalRows()));

		// The order of these calls is the order of the elements in the output. Moving a line moves
		// its element.
		writer.writeElement("numberColumns", String.valueOf(style.getColumnCount()));
		writer.writeElement("maxVisibleRows", String.valueOf(style.getValign()));
		writer.writeElement("rowHeight", String.valueOf(style.getSpacingBefore()));
		writer.writeElement("selectorIndent", String.valueOf(style.getSpacingAfter()));
		writer.writeElement("scrollBarIndent", String.valueOf(style.getLineHeight()));
		writer.writeElement("textTitle", style.getTableTitle());
		writer.writeElement("printOnlyVisibleRows", String.valueOf(style.isBold()));
		writer.writeElement("createsPrintout", String.valueOf(style.isItalic3()));
		writer.writeElement("colMessage", String.valueOf(style.getBorderTop()));
		writer.writeElement("colTotal", String.valueOf(style.getBorderBottom()));
		writer.writeElement("astController", String.valueOf(style.isStrike()));
		writer.writeElement("titleThemaId", String.valueOf(style.getFillMode()));
		writer.writeElement("headerThemaId", String.valueOf(style.getPatternType()));
		writer.writeElement("allowGrowth", String.valueOf(style.isWrap3()));
		writer.writeElement("firstRowNumber", String.valueOf(style.getFontWeight()));
		// Several plain string getters like this one can drop their element, so the number of
		// settings elements varies from table to table. Readers of the file cannot rely on fixed
		// positions.
		writer.writeElement("chainTable", style.getFontName());
		writer.writeElement("rowHeaderText", style.getRowHeader());
		writer.writeElement("hideRowHeader", String.valueOf(style.isShrink()));
		writer.writeElement("printRowNumbers", String.valueOf(style.isMerged()));
		writer.writeElement("useInputDialog", String.valueOf(style.isProtect()));
		writer.writeElement("inputDialogName", style.getDialogName());
		writer.writeElement("printStripes", String.valueOf(style.isPrinted()));
		writer.writeElement("landscape", String.valueOf(style.isHidden()));
		writer.writeElement("textHelp", style.getHeader());
		writer.writeElement("labelForMessage", style.getFooter());
		writer.writeElement("alternativeMessage", style.getCaption());
		writer.writeElement("descForTotals", style.getNote());
		writer.writeElement("patternBarcode", style.getLabel5());
		writer.writeElement("patternFormCode", String.valueOf(style.getSymbol()));
		writer.writeElement("strictNumbering", String.valueOf(style.isSelectable()));
		writer.writeElement("fmtNumberLeft", style.getDataSource());
		writer.writeElement("fmtNumberRight", style.getDataField());
		writer.writeElement("endCodeLeft", style.getDataKey());
		writer.writeElement("endCodeRight", style.getDataType());
		writer.writeElement("endMessage", style.getDataUnit());
		writer.writeElement("endMessageColumn", String.valueOf(style.getColumnIndex()));
		writer.writeElement("textReference", style.getUnitName());
		writer.writeElement("buttonConfiguration", String.valueOf(style.getSortOrder()));
		writer.writeElement("colForSingleButton", String.valueOf(style.getGroupLevel()));
		writer.writeElement("listingModeCode", String.valueOf(style.getKindCode()));
		writer.writeElement("listingMessageCode", String.valueOf(style.getModeCode()));
		writer.writeElement("printCompleteListing", String.valueOf(style.isSortable()));
		writer.writeElement("printHiddenTotalsRow", String.valueOf(style.isFilterable()));
		writer.writeElement("dummyForOriginal", String.valueOf(style.isUnderline()));
		writer.writeElement("flexibleRowCount", String.valueOf(style.isGrouped()));
		writer.writeElement("useRowEditor", String.valueOf(style.isCollapsed()));
		writer.writeElement("rowEditorIndent", String.valueOf(style.getRowHeight()));
		writer.writeElement("showRowEditorOnCurrentRow", String.valueOf(style.isExpanded()));
		writer.writeElement("rowEditorImageName", style.getCssClass());
		writer.writeElement("tableEditorIndent", String.valueOf(style.getColumnWidth()));
		writer.writeElement("printBothTableAndListing", String.valueOf(style.isDirty()));
		writer.writeElement("artificialRowHeightForListing", String.valueOf(style.getPadding()));
		writer.writeElement("printListingAlways", String.valueOf(style.isIndented()));
		writer.writeElement("printDataInAllRows", String.valueOf(style.isCentered()));
		writer.writeElement("printEverythingOnPrintout", String.valueOf(style.isJustified()));
		writer.writeElement("skipListing", String.valueOf(style.isRotated()));
		// The last element of the settings block. writeControls then begins Controls as a sibling
		// at the base indent.
		writer.writeElement("storePhantomTableToBarcode", String.valueOf(style.isShaded()));
	}
}
