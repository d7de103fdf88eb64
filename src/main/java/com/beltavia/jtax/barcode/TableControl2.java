/*
 * Models a table control on a form: it owns child controls, keeps one Column entry (position,
 * title, width, visibility, frozen flag) per leaf control, and holds the table-level layout,
 * editor and print settings. Children enter through insertControl, which flattens kind-7 children
 * into separate columns and drops the sorted caches; getSortedColumns and getSortedControls
 * rebuild those caches on demand in column-position order. Settings leave and enter in two forms:
 * readRecord and isAllowedMode map fields to and from a TextStyle2 record, while
 * writeFields/readFields stream them in one fixed order that both sides must share. writeChildren
 * and readChildren stream the children, followed by the per-column data. The property editor
 * reaches the settings by numeric index through getProperty, setProperty, isPropertyEditable and
 * the label and code lookups.
 */
package com.beltavia.jtax.barcode;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.TextStyle2;

public final class TableControl2 extends AbstractControl implements Labeled {

	private static final Logger LOGGER = LoggerFactory.getLogger(TableControl2.class);

	public static final String EMPTY_HEADER = "%EMPTY_HEADER%";

	/**
	 * Property keys, numbered 1 to 37, compared against translateIndex(index) in every property
	 * switch below; a new key needs a case in each switch and a matching change to
	 * getPropertyCount.
	 */
	public static final byte PROP_OUTPUT_RELEVANT = 1;
	public static final byte PROP_HORIZONTAL_ROWS = 2;
	public static final byte PROP_COLUMNS = 3;
	public static final byte PROP_VISIBLE_ROWS = 4;
	public static final byte PROP_ALLOW_GROWTH = 5;
	public static final byte PROP_DYNAMIC_VISIBLE_ROWS = 6;
	public static final byte PROP_HIDE_ROW_HEADER = 7;
	public static final byte PROP_PRINT_ROW_NUMBERS = 8;
	public static final byte PROP_PRINT_STRIPES = 9;
	public static final byte PROP_ROW_HEIGHT = 10;
	public static final byte PROP_SELECTOR_INDENT = 11;
	public static final byte PROP_SCROLLBAR_INDENT = 12;
	public static final byte PROP_TABLE_EDITOR_INDENT = 13;
	public static final byte PROP_ROW_EDITOR_INDENT = 14;
	public static final byte PROP_TABLE_TITLE = 15;
	public static final byte PROP_HELP_TEXT = 16;
	public static final byte PROP_ROW_HEADER = 17;
	public static final byte PROP_START_NUMBERING_AT = 18;
	public static final byte PROP_PRINT_ONLY_VISIBLE_ROWS = 19;
	public static final byte PROP_CREATES_PRINTOUT = 20;
	public static final byte PROP_DUMMY_A4 = 21;
	public static final byte PROP_PRINT_BOTH = 22;
	public static final byte PROP_LISTING_ROW_HEIGHT = 23;
	public static final byte PROP_PRINT_LISTING_ALWAYS = 24;
	public static final byte PROP_PRINT_DATA_ALL_ROWS = 25;
	public static final byte PROP_PRINT_EVERYTHING = 26;
	public static final byte PROP_SKIP_LISTING = 27;
	public static final byte PROP_STORE_PHANTOM = 28;
	public static final byte PROP_CONFIGURE_TABLE = 29;
	public static final byte PROP_CHAINED_TABLE = 30;
	public static final byte PROP_USE_DIALOG_TABLE_EDITOR = 31;
	public static final byte PROP_USE_DIALOG_ROW_EDITOR = 32;
	public static final byte PROP_DYNAMIC_ROW_EDITOR_BUTTON = 33;
	public static final byte PROP_ROW_EDITOR_BUTTON_IMAGE = 34;
	public static final byte PROP_DIALOG_NAME = 35;
	public static final byte PROP_BUTTONS_CONFIG = 36;
	public static final byte PROP_LABEL_FOR_MESSAGE = 37;

	/**
	 * Returns the number of PROP_ keys declared above, 37.
	 */
	@Override
	public int getPropertyCount() {
		return 37;
	}

	/**
	 * When false the row header text becomes editable, because isPropertyEditable enables
	 * PROP_ROW_HEADER only for non-horizontal rows.
	 */
	private boolean horizontalRows = true;
	/**
	 * Cache for getColumnCount, which recounts and overwrites it on every call, so a value stored
	 * by setColumnCount or a stream read lasts only until the next count.
	 */
	private byte columnCount = 0;
	/**
	 * Kept at 1 or more by setVisibleRows; the value 1 makes isSingleVisibleRow true, which gates
	 * help text, growth, the editor modes and several editable properties.
	 */
	private byte visibleRows = 1;
	private float rowHeight = 0f;
	private float selectorIndent = 2f;
	private float scrollbarIndent = 2f;
	private String tableTitle = "";
	private String rowHeader = "";
	private boolean allowGrowth = false;
	/**
	 * Turning this on also turns allowGrowth on, yet isAllowGrowth reports false for as long as
	 * this flag stays on.
	 */
	private boolean createsPrintout = false;
	/**
	 * No accessor reads or writes this field; readRecord, isAllowedMode and the stream methods
	 * only carry it so the record and the byte layout keep their slot.
	 */
	@Deprecated
	private boolean astController = false;

	/**
	 * (byte) 255 is stored as -1, so getAuxCodeA and getAuxCodeB return -1 until set; the two
	 * fields below start at 0.
	 */
	private byte auxCodeA = (byte) 255;
	private byte auxCodeB = (byte) 255;
	private byte auxCodeC = 0;
	private byte auxCodeD = 0;
	/**
	 * Exposed through PROP_START_NUMBERING_AT in getProperty and setProperty.
	 */
	private byte outputMode = 1;
	private boolean showRowHeader = true;
	private boolean printBoth = false;
	private String chainedTable = "";
	private boolean printListingAlways = false;
	private boolean useDialogTableEditor = false;
	private String dialogName = "";
	private boolean printDataAllRows = false;
	private boolean printEverything = false;
	private String helpText = "";
	private String labelForMessage = "";

	/**
	 * getFooterText and setFooterText work on headerText, getScrollbarText and setScrollbarText on
	 * footerText, and getRowEditorText and setRowEditorText on scrollbarText; the field names do
	 * not match their accessors.
	 */
	private String selectorText = "";
	private String footerText = "";
	private String scrollbarText = "";
	private String tableEditorText = "";
	private String headerText = "";
	/**
	 * Read and written through isRowHeaderFlag and setRowHeaderFlag and copied along with the
	 * button texts by copyAuxFields.
	 */
	private boolean hasRowHeader = false;
	private String buttonConfigA = "";
	private String buttonConfigB = "";
	private String buttonConfigC = "";
	private String buttonConfigD = "";
	private String buttonConfigE = "";
	/**
	 * Persisted with writeByte, so only values from -128 to 127 survive a write and read; the
	 * default -1 comes back as -1 because readByte sign-extends.
	 */
	private int startNumbering = -1;
	private boolean storePhantom = true;
	private boolean printOnlyListing = false;
	private boolean printOnlyVisibleRows = false;
	/**
	 * Raw byte settings exposed as getBufferMode and getBufferModeValue; they are separate from
	 * the ListingMode and PrintMode enum values held further down.
	 */
	private byte listingMode = 0;
	private byte printMode = -1;

	/**
	 * controls lists direct children in insertion order and is what gets persisted; columns holds
	 * one Column per leaf control, with kind-7 children expanded into their own entries.
	 */
	private List<AbstractControl> controls = new ArrayList<>();
	private List<Column> columns = new ArrayList<>();
	private boolean dynamicVisibleRows = false;
	private boolean useDialogRowEditor = false;
	private boolean dynamicRowEditorButton = false;
	private float rowEditorIndent = 2f;
	private String rowEditorButtonImage = "";
	private float tableEditorIndent = 1.5f;
	/**
	 * These fields have no initializer, so a new table starts with false and 0f until a setter,
	 * record or stream sets them.
	 */
	private boolean configureTable;
	private float rowHeightListing;
	private boolean printListingFlag;
	private boolean printDataFlag;
	private boolean printEverythingFlag;
	private boolean skipListing;
	private boolean configureTableFlag;
	/**
	 * Record last built by readRecord or passed to isAllowedMode; each toRecord call replaces it
	 * with a fresh object.
	 */
	private TextStyle2 state;

	/**
	 * Lazily built views of columns and their controls in position order; null means stale, and
	 * invalidateCaches resets both after any change to columns.
	 */
	private transient List<Column> sortedColumns;
	private transient List<AbstractControl> sortedControls;
	/**
	 * Leaf controls in insertion order, one per Column; not persisted but rebuilt by insertControl
	 * as readChildren adds each child.
	 */
	private transient List<AbstractControl> allControls = new ArrayList<>();

	/**
	 * Persisted by code; fromCode maps an unknown code, such as 5, to the current
	 * defaultListingMode instead of failing.
	 */
	public enum ListingMode {
		NO_LISTING(0),
		HIDDEN_INFO_OR_EXTRA_ROWS(1),
		JUST_EXTRA_ROWS(2);

		private final int m_code;

		ListingMode(int code) {
			m_code = code;
		}

		public int getCode() {
			return m_code;
		}

		public static ListingMode fromCode(int code) {

			for (ListingMode listingMode : ListingMode.values()) {
				if (listingMode.getCode() == code) {
					return listingMode;
				}
			}
			return TableControl2.defaultListingMode;
		}
	}

	/**
	 * Has no code 0, so fromCode(0) and any other unlisted code return defaultPrintMode.
	 */
	public enum PrintMode {
		HIDDEN_INFO_OR_EXTRA_ROWS(1),
		JUST_EXTRA_ROWS(2);


		private final int m_code;

		PrintMode(int code) {
			m_code = code;
		}

		public int getCode() {
			return m_code;
		}

		public static PrintMode fromCode(int code) {
			for (PrintMode printMode : PrintMode.values()) {
				if (printMode.getCode() == code) {
					return printMode;
				}
			}
			return TableControl2.defaultPrintMode;
		}
	}

	/**
	 * Static and not final: reassigning these changes both the fallback used by fromCode and the
	 * starting modes of tables created later.
	 */
	static ListingMode defaultListingMode = ListingMode.HIDDEN_INFO_OR_EXTRA_ROWS;
	static PrintMode defaultPrintMode = PrintMode.HIDDEN_INFO_OR_EXTRA_ROWS;

	/**
	 * Per-table enum settings, written and read as their numeric codes after the two raw mode
	 * bytes.
	 */
	private ListingMode listingModeValue = defaultListingMode;
	private PrintMode printModeValue = defaultPrintMode;

	/**
	 * Kind 9 is the same code readChildren uses to rebuild a nested TableControl2.
	 */
	public TableControl2(ControlContainer container) {
		super(container, (byte) 9);
	}

	/**
	 * Copies settings through the source's getters, several of which are derived, so the copy
	 * receives what they compute: if the source has createsPrintout on, isAllowGrowth yields
	 * false, then setCreatesPrintout(true) sets allowGrowth back to true. setShowRowHeader runs
	 * after setVisibleRows, so the source's showRowHeader overrides the one forced by a single
	 * visible row; likewise setListingVisible receives false whenever the source has a rule.
	 */
	public TableControl2(TableControl2 table) {
		super(table);

		setHorizontalRows(table.isHorizontalRows());
		setColumnCount(table.getColumnCount());
		setVisibleRows(table.getVisibleRows());
		setRowHeight(table.getRowHeight());
		setSelectorIndent(table.getSelectorIndent());
		setScrollbarIndent(table.getScrollbarIndent());
		setRowEditorIndent(table.getRowEditorIndent());
		setTableEditorIndent(table.getTableEditorIndent());
		setTableTitle(table.getTableTitle());
		setScrollbarText(table.getScrollbarText());
		setRowHeader(table.getRowHeader());
		setPrintOnlyVisibleRows(table.isPrintOnlyVisibleRows());
		setAllowGrowth(table.isAllowGrowth());
		setCreatesPrintout(table.isCreatesPrintout());
		setAuxCodeA(table.getAuxCodeA());
		setAuxCodeB(table.getAuxCodeB());
		setAuxCodeC(table.getAuxCodeC());
		setAuxCodeD(table.getAuxCodeD());
		setShowRowHeader(table.isShowRowHeader());
		setOutputMode(table.getOutputMode());
		setChainedTable(table.getChainedTable());
		setPrintBoth(table.isPrintBoth());
		setPrintListingAlways(table.isPrintListingAlways());
		setListingVisible(table.isListingVisible());
		setEditorMode(table.isEditorMode());
		setDialogName(table.getDialogName());
		setPrintDataAllRows(table.isPrintDataAllRows());
		setPrintEverything(table.isPrintEverything());
		setHelpText(table.getHelpText());
		setLabelForMessage(table.getLabelForMessage());
		setSelectorText(table.getSelectorText());
		setRowEditorText(table.getRowEditorText());
		setTableEditorText(table.getTableEditorText());
		setFooterText(table.getFooterText());
		setBufferMode(table.getBufferMode());
		setBufferModeValue(table.getBufferModeValue());
		isAllowedIn(table.getListingMode());
		setPrintMode(table.getPrintMode());
		setStorePhantomFlag(table.isStorePhantomFlag());
		setPrintOnlyListingFlag(table.isPrintOnlyListingFlag());
		setStorePhantom(table.isStorePhantom());
		setRowEditorButton(table.isRowEditorButton());
		setConfigureTable(table.isConfigureTable());
		setRowHeightListing(table.getRowHeightListing());
		setPrintListingFlag(table.isPrintListingFlag());
		setPrintDataFlag(table.isPrintDataFlag());
		setPrintEverythingFlag(table.isPrintEverythingFlag());
		setSkipListing(table.isSkipListing());
		setConfigureTableFlag(table.isConfigureTableFlag());

		copyAuxFields(table);

		// Clones are inserted first so that their Column entries exist; copyColumnInfo then
		// overwrites each new entry with the source column of the same path, replacing the fresh
		// positions that insertControl assigned.
		for (int i = 0; i < table.getChildCount(); i++) {
			insertControl((AbstractControl) table.getChild(i).clone());
		}

		copyColumnInfo(table);
	}

	@Override
	public Object clone() {
		return new TableControl2(this);
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	/**
	 * Propagates only to direct children; deeper levels depend on each child's own setForm.
	 */
	@Override
	public void setForm(ControlContainer form) {
		super.setForm(form);
		for (int i = 0; i < getChildCount(); i++) {
			getChild(i).setForm(form);
		}
	}

	public boolean isHorizontalRows() {
		return horizontalRows;
	}

	public void setHorizontalRows(boolean horizontalRows) {
		this.horizontalRows = horizontalRows;
	}

	/**
	 * Counts the columns, expanding container children into their own children.
	 */
	public byte getColumnCount() {
		// Expands one level: a plain field plus a container with three children gives 4, while a
		// container's grandchildren are not counted.
		columnCount = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i).isContainer()) {
				for (int j = 0; j < getChild(i).getChildCount(); j++) {
					columnCount++;
				}
			} else {
				columnCount++;
			}
		}
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = (byte) columnCount;
	}

	public byte getVisibleRows() {
		return visibleRows;
	}

	/**
	 * Values below 1 are ignored, keeping the previous count; setting exactly 1 also forces
	 * showRowHeader on, and other values leave it unchanged.
	 */
	public void setVisibleRows(int visibleRows) {
		if (visibleRows < 1) {
			return;
		}
		this.visibleRows = (byte) visibleRows;
		if (isSingleVisibleRow()) {
			setShowRowHeader(true);
		}
	}

	public boolean isSingleVisibleRow() {
		return this.visibleRows == 1;
	}

	public float getRowHeight() {
		return rowHeight;
	}

	public void setRowHeight(float rowHeight) {
		this.rowHeight = rowHeight;
	}

	public float getSelectorIndent() {
		return selectorIndent;
	}

	public void setSelectorIndent(float selectorIndent) {
		this.selectorIndent = selectorIndent;
	}

	public float getScrollbarIndent() {
		return scrollbarIndent;
	}

	public void setScrollbarIndent(float scrollbarIndent) {
		this.scrollbarIndent = scrollbarIndent;
	}

	public float getRowEditorIndent() {
		return rowEditorIndent;
	}

	public void setRowEditorIndent(float rowEditorIndent) {
		this.rowEditorIndent = rowEditorIndent;
	}

	public float getTableEditorIndent() {
		return tableEditorIndent;
	}

	public void setTableEditorIndent(float tableEditorIndent) {
		this.tableEditorIndent = tableEditorIndent;
	}

	/**
	 * isAllowedMode assigns the title straight from the record, which may be null, so the getter
	 * maps null to "" for callers.
	 */
	public String getTableTitle() {
		return (tableTitle != null) ? tableTitle : "";
	}

	public void setTableTitle(String tableTitle) {
		if (tableTitle != null) {
			this.tableTitle = tableTitle;
		} else {
			this.tableTitle = "";
		}
	}

	public String getFooterText() {
		// Reads headerText, the field written to the record through setUnitName and streamed just
		// before the mode bytes.
		return (headerText != null) ? headerText : "";
	}

	public void setFooterText(String headerText) {
		if (headerText != null) {
			this.headerText = headerText;
		} else {
			this.headerText = "";
		}
	}

	public String getScrollbarText() {
		// Reads footerText, which the record stores through setNote.
		return (footerText != null) ? footerText : "";
	}

	public void setScrollbarText(String footerText) {
		if (footerText != null) {
			this.footerText = footerText;
		} else {
			this.footerText = "";
		}
	}

	public String getRowHeader() {
		return (rowHeader != null) ? rowHeader : "";
	}

	public void setRowHeader(String rowHeader) {
		if (rowHeader != null) {
			this.rowHeader = rowHeader;
		} else {
			this.rowHeader = "";
		}
	}

	/**
	 * Needs a form with a document; true only when that document is an expanded TaxForm, and used
	 * to enable PROP_DUMMY_A4.
	 */
	private boolean isDialogEditor() {
		Document2 doc = getForm().getDocument();
		if (doc instanceof TaxForm && ((TaxForm) doc).isExpanded()) {
			return true;
		}
		return false;
	}

	public boolean isPrintOnlyVisibleRows() {
		return printOnlyVisibleRows;
	}

	public void setPrintOnlyVisibleRows(boolean printOnlyVisibleRows) {
		this.printOnlyVisibleRows = printOnlyVisibleRows;
	}

	public boolean isAllowGrowth() {
		// createsPrintout takes precedence: while it is on, growth reads as off even though
		// setCreatesPrintout stored true in allowGrowth.
		if (isCreatesPrintout()) {
			return false;
		}
		return allowGrowth;
	}

	public void setAllowGrowth(boolean allowGrowth) {
		this.allowGrowth = allowGrowth;
	}

	public boolean isCreatesPrintout() {
		return createsPrintout;
	}

	public void setCreatesPrintout(boolean createsPrintout) {
		this.createsPrintout = createsPrintout;
		// Only switching on has a side effect; switching off leaves allowGrowth at whatever it
		// held, which then becomes visible through isAllowGrowth again.
		if (this.createsPrintout) {
			this.allowGrowth = true;
		}
	}

	public int getAuxCodeA() {
		return auxCodeA;
	}

	public void setAuxCodeA(int auxCodeA) {
		// The int is narrowed to a byte, so setAuxCodeA(255) makes getAuxCodeA return -1 and
		// setAuxCodeA(256) makes it return 0; the same holds for the other three codes.
		this.auxCodeA = (byte) auxCodeA;
	}

	public int getAuxCodeB() {
		return auxCodeB;
	}

	public void setAuxCodeB(int auxCodeB) {
		this.auxCodeB = (byte) auxCodeB;
	}

	public int getAuxCodeC() {
		return auxCodeC;
	}

	public void setAuxCodeC(int auxCodeC) {
		this.auxCodeC = (byte) auxCodeC;
	}

	public int getAuxCodeD() {
		return auxCodeD;
	}

	public void setAuxCodeD(int auxCodeD) {
		this.auxCodeD = (byte) auxCodeD;
	}

	public boolean isShowRowHeader() {
		return showRowHeader;
	}

	public void setShowRowHeader(boolean showRowHeader) {
		this.showRowHeader = showRowHeader;
	}

	public boolean isStorePhantom() {
		// Reads dynamicVisibleRows; the storePhantom field is reached through isStorePhantomFlag
		// instead.
		return dynamicVisibleRows;
	}

	public void setStorePhantom(boolean storePhantom) {
		this.dynamicVisibleRows = storePhantom;
	}

	public boolean isPrintBoth() {
		// Returns false whenever the row header is shown, whatever printBoth holds.
		if (isShowRowHeader()) {
			return false;
		}
		return printBoth;
	}

	public void setPrintBoth(boolean printBoth) {
		this.printBoth = printBoth;
	}

	public byte getOutputMode() {
		return outputMode;
	}

	public void setOutputMode(int outputMode) {
		this.outputMode = (byte) outputMode;
	}

	public String getChainedTable() {
		return chainedTable;
	}

	public void setChainedTable(String chainedTable) {
		this.chainedTable = chainedTable;
	}

	public boolean isPrintListingAlways() {
		return printListingAlways;
	}

	public void setPrintListingAlways(boolean printListingAlways) {
		this.printListingAlways = printListingAlways;
	}

	public boolean isPrintDataAllRows() {
		return printDataAllRows;
	}

	public void setPrintDataAllRows(boolean printDataAllRows) {
		this.printDataAllRows = printDataAllRows;
	}

	public String getHelpText() {
		// Text is offered only for a single visible row, but hasHelpText tests the stored field,
		// so it can be true while this returns "".
		if (!isSingleVisibleRow()) {
			return "";
		}
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public boolean hasHelpText() {
		return com.beltavia.jtax.util2.TextUtils.isNotBlank(helpText);
	}

	public String getLabelForMessage() {
		return labelForMessage;
	}

	public void setLabelForMessage(String labelForMessage) {
		this.labelForMessage = labelForMessage;
	}

	public boolean hasLabelForMessage() {
		return com.beltavia.jtax.util2.TextUtils.isNotBlank(labelForMessage);
	}

	public String getSelectorText() {
		return selectorText;
	}

	public void setSelectorText(String selectorText) {
		this.selectorText = selectorText;
	}

	public boolean hasSelectorText() {
		return com.beltavia.jtax.util2.TextUtils.isNotBlank(selectorText);
	}

	public String getRowEditorText() {
		// Reads the scrollbarText field.
		return scrollbarText;
	}

	public void setRowEditorText(String scrollbarText) {
		this.scrollbarText = scrollbarText;
	}

	public boolean hasRowEditorText() {
		return com.beltavia.jtax.util2.TextUtils.isNotBlank(scrollbarText);
	}

	public String getTableEditorText() {
		return tableEditorText;
	}

	public void setTableEditorText(String tableEditorText) {
		this.tableEditorText = tableEditorText;
	}

	public boolean hasTableEditorText() {
		return com.beltavia.jtax.util2.TextUtils.isNotBlank(tableEditorText);
	}

	public byte getBufferMode() {
		// Reads the raw listingMode byte, exposed in the editor as PROP_BUTTONS_CONFIG.
		return listingMode;
	}

	public void setBufferMode(int listingMode) {
		this.listingMode = (byte) listingMode;
	}

	public String getRowEditorImage() {
		return rowEditorButtonImage;
	}

	public void setRowEditorImage(String rowEditorButtonImage) {
		this.rowEditorButtonImage = rowEditorButtonImage;
	}

	@Override
	public boolean isContainer() {
		return true;
	}

	@Override
	public void addControl(AbstractControl control) {
		insertControl(control);
	}

	/**
	 * Appends to controls only when the control has no parent yet, but always binds it and adds
	 * its Column and allControls entries; a kind-7 control (read as RadioGroup by readChildren)
	 * gets no Column of its own, and each of its children gets one instead.
	 */
	private void insertControl(AbstractControl control) {
		if (control.getParentControl() == null) {
			controls.add(control);
		}
		control.setParentControl(this);
		control.setBindingRule(this);
		// a control of kind 7 contributes its children as separate columns
		if (control.getType() == 7) {
			for (int i = 0; i < control.getChildCount(); i++) {
				AbstractControl child = control.getChild(i);
				child.setParentControl(this);
				child.setBindingRule(this);

				// Each new column is numbered one past the highest existing position, so children
				// of a kind-7 control receive consecutive positions in child order.
				columns.add(Column.create(child, nextColumnIndex()));
				allControls.add(child);

			}
		} else {
			columns.add(Column.create(control, nextColumnIndex()));
			allControls.add(control);
		}
		// Columns changed, so the sorted views must be rebuilt before the next lookup by index.
		invalidateCaches();
	}

	private void invalidateCaches() {
		sortedColumns = null;
		sortedControls = null;
	}

	/**
	 * Scans all columns for the highest position: an empty table yields 1, and positions 1 and 4
	 * yield 5, leaving any gap in place.
	 */
	private int nextColumnIndex() {
		int maxIndex = 0;
		for (Column column : columns) {
			maxIndex = Math.max(maxIndex, column.getPosition());
		}
		return maxIndex + 1;
	}

	@Override
	public int getChildCount() {
		// Guards against a null controls list and reports 0 children in that case.
		if (controls != null) {
			return controls.size();
		}
		return 0;
	}

	@Override
	public AbstractControl getChild(int index) {
		// Out-of-range indices return null instead of throwing, so callers such as removeControl
		// must cope with a null child.
		try {
			return controls.get(index);
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	@Override
	public int indexOfChild(AbstractControl control) {
		return controls.indexOf(control);
	}

	@Override
	public int findControl2(String controlId) {

		// The first pass indexes the sorted leaf list, matching path or control id without regard
		// to case; the second pass indexes the direct children and matches containers by path
		// only, so the meaning of the returned index depends on which pass matched, and -1 means
		// neither did.
		List<AbstractControl> columns = getSortedControls();

		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).isContainer()) {
				LOGGER.warn("FindControl: Containers are not expected here. controlId: " + controlId + ".");
			} else if (columns.get(i).getPath().equalsIgnoreCase(controlId)
					|| columns.get(i).getControlId().equalsIgnoreCase(controlId)) {
				return i;
			}
		}

		for (int i = 0; i < controls.size(); i++) {
			if (controls.get(i).isContainer() && controls.get(i).getPath().equalsIgnoreCase(controlId)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void collectNames(List<String> names) {
		// Adds this table's path, then each leaf child's path; container children add theirs
		// through their own collectNames.
		names.add(getPath());
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i).isContainer()) {
				getChild(i).collectNames(names);
			} else {
				names.add(getChild(i).getPath());
			}
		}
	}

	@Override
	public void collectControls(List<AbstractControl> controls) {
		controls.add(this);
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i).isContainer()) {
				getChild(i).collectControls(controls);
			} else {
				controls.add(getChild(i));
			}
		}
	}

	@Override
	public void collectStates(List<BaseStyle> states) {
		// toRecord rebuilds the record, so each call adds a fresh snapshot of this table's
		// settings ahead of its children's records.
		states.add(toRecord());
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i).isContainer()) {
				getChild(i).collectStates(states);
			} else {
				states.add(getChild(i).toRecord());
			}
		}
	}

	@Override
	public void removeControl(int index) {
		// Hands the child at that position to removeControlRecursive, which also drops its Column
		// entries.
		if (index >= 0 && index <= controls.size()) {
			removeControlRecursive(getChild(index));
		}
	}

	@Override
	public boolean removeControlRecursive(AbstractControl ctrl) {
		// For a kind-7 child, removes each of its children from allControls and columns first,
		// since those children, not the container, own the columns.
		if (ctrl != null && ctrl.getType() == 7) {
			for (int i = 0; i < ctrl.getChildCount(); i++) {
				AbstractControl child = ctrl.getChild(i);
				if (allControls.remove(child)) {
					Column column = getColumnInfo(child);
					if (column != null) {
						columns.remove(column);
					}
					invalidateCaches();
				}
			}
		}
		// Column lookup goes by path, so it has to run while the control still carries its path;
		// each removal also drops the sorted caches.
		if (allControls.remove(ctrl)) {
			Column column = getColumnInfo(ctrl);
			if (column != null) {
				columns.remove(column);
			}
			invalidateCaches();
		}
		// A direct child is removed here; otherwise each child is asked in turn, and the first one
		// that reports a removal ends the search with true.
		if (controls.indexOf(ctrl) != -1) {
			controls.remove(ctrl);
			return true;
		} else {
			for (int i = 0; i < controls.size(); i++) {
				if (controls.get(i).removeControlRecursive(ctrl)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean replaceChild(AbstractControl toReplace, AbstractControl withControl) {
		boolean done = false;

		// Position in allControls and the Column are captured before any replacement, because
		// getColumnInfo looks up by the old control's path.
		int index = allControls.indexOf(toReplace);
		Column ci = getColumnInfo(toReplace);

		// Children get the first chance; if one of them replaces the control, this table's
		// allControls and columns are left as they are.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChild(i).replaceChild(toReplace, withControl)) {
				done = true;
				break;
			}
		}
		if (!done) {
			// For a direct child, the new control takes the old one's slot in controls and
			// allControls, and the existing Column is pointed at it, so position, title and width
			// carry over.
			int index2 = controls.indexOf(toReplace);
			if (index2 != -1) {
				controls.set(index2, withControl);
				done = true;
			}
			if (done) {
				if (index != -1) {
					allControls.set(index, withControl);
				}
				if (ci != null) {
					ci.setTable(withControl);
				}
				invalidateCaches();
			}
		}
		return done;
	}

	@Override
	public void onLoaded() {
		for (int i = 0; i < controls.size(); i++) {
			// Logs each child's id at info level before forwarding the load event, in child order.
			LOGGER.info("table >>> " + controls.get(i).getControlId());
			controls.get(i).onLoaded();
		}
	}

	/**
	 * Gives every direct child and every child of a container child the same index, this table's
	 * tab order.
	 */
	public void refreshColumns() {
		for (AbstractControl control : controls) {
			if (control.isContainer()) {
				for (int i = 0; i < control.getChildCount(); i++) {
					control.getChild(i).setIndex(getTabOrder());
				}
			}
			control.setIndex(getTabOrder());
		}
	}

	public List<Column> getSortedColumns() {
		// The sorted copy is cached and handed out as is, so a caller that changes the returned
		// list changes what later calls see until the cache is invalidated.
		if (sortedColumns == null) {
			sortedColumns = new ArrayList<>(columns);
			Collections.sort(sortedColumns, new ColumnPositionComparator());
		}
		return sortedColumns;
	}

	/**
	 * Built from the sorted columns, so it holds leaf controls only, one per column in position
	 * order, without any kind-7 container.
	 */
	public List<AbstractControl> getSortedControls() {
		if (sortedControls == null) {
			List<Column> sortedColumns = getSortedColumns();
			sortedControls = new ArrayList<>();
			for (Column column : sortedColumns) {
				sortedControls.add(column.getTable());
			}
		}
		return sortedControls;
	}

	public List<AbstractControl> getAllControls() {
		// Returns the live list, so callers see and can disturb the table's own bookkeeping.
		return allControls;
	}

	/**
	 * The index counts in position order; an out-of-range index is logged with its stack trace and
	 * yields null.
	 */
	public final Column getColumnInfo(int index) {
		try {
			return getSortedColumns().get(index);
		} catch (Exception e) {
			LOGGER.warn("Unable to find column info for column index '" + index + "'.", e);
			return null;
		}
	}

	public final Column getColumnInfo(AbstractControl field) {
		// Looks up by the control's path, so the control needs a path at call time.
		return getColumnInfoByName(field.getPath());
	}

	/**
	 * Returns the first column, in insertion order, whose control path equals the given name
	 * ignoring case, or null after logging a warning.
	 */
	public final Column getColumnInfoByName(String controlId) {
		Column column = null;
		for (Column field : columns) {
			if (controlId.equalsIgnoreCase(field.getTable().getPath())) {
				column = field;
				break;
			}
		}
		if (column == null) {
			LOGGER.warn("Unable to find column info for control '" + controlId + "'.");
		}
		return column;
	}

	/**
	 * Pairs columns by control path, so the source must hold controls with the same paths;
	 * unmatched columns keep their current values and a warning is logged.
	 */
	private void copyColumnInfo(TableControl2 table) {
		for (Column column : columns) {
			Column field = table.getColumnInfo(column.getTable());
			if (field != null) {
				column.copyFrom(field);
			} else {
				LOGGER.warn("Unable to find source column info for control '" + column.getTable() + "'.");
			}
		}
	}

	/**
	 * Used only when reading older formats, where column settings arrive as arrays in position
	 * order; an index with no column is skipped without effect.
	 */
	private void setColumnText(int columnIndex, String columnText) {
		Column column = getColumnInfo(columnIndex);
		if (column != null) {
			column.setTitle(columnText);
		}
	}

	private void setColumnFlag(int columnIndex, boolean columnFlag) {
		Column column = getColumnInfo(columnIndex);
		if (column != null) {
			column.setFrozen(columnFlag);
		}
	}

	private void setColumnFlagAlt(int columnIndex, boolean columnFlagAlt) {
		Column column = getColumnInfo(columnIndex);
		if (column != null) {
			column.setVisible(columnFlagAlt);
		}
	}

	private void setColumnFloat(int columnIndex, float columnFloat) {
		Column column = getColumnInfo(columnIndex);
		if (column != null) {
			column.setWidth(columnFloat);
		}
	}

	public boolean isListingVisible() {
		// Rules take precedence, then the row editor: with both dialog flags on, this returns
		// false because useDialogRowEditor is set, and isEditorMode also returns false because
		// useDialogTableEditor is set.
		if (hasAnyRule()) {
			return false;
		}
		if (useDialogRowEditor) {
			return false;
		}
		return useDialogTableEditor;
	}

	public void setListingVisible(boolean listingVisible) {
		this.useDialogTableEditor = listingVisible;
	}

	public boolean isEditorMode() {
		// Also false for a single visible row, so the row editor only applies to tables showing
		// several rows.
		if (hasAnyRule()) {
			return false;
		}
		if (useDialogTableEditor) {
			return false;
		}
		if (isSingleVisibleRow()) {
			return false;
		}
		return useDialogRowEditor;
	}

	public void setEditorMode(boolean editorMode) {
		this.useDialogRowEditor = editorMode;
	}

	public boolean isRowEditorButton() {
		// Tests the raw useDialogRowEditor flag, not isEditorMode, so the button can still read
		// true for a single visible row.
		if (!useDialogRowEditor) {
			return false;
		}
		return dynamicRowEditorButton;
	}

	public void setRowEditorButton(boolean rowEditorButton) {
		this.dynamicRowEditorButton = rowEditorButton;
	}

	public String getDialogName() {
		return dialogName;
	}

	public void setDialogName(String dialogName) {
		this.dialogName = dialogName;
	}

	public boolean isPrintEverything() {
		return printEverything;
	}

	public void setPrintEverything(boolean printEverything) {
		this.printEverything = printEverything;
	}

	// ---- persistence-related stuff ----

	@Override
	protected void readRecord() {
		// Copies every persisted field into a fresh record under that record's setter names;
		// isAllowedMode reads them back through the matching getters, so a new setting needs a
		// line here, there, and in both stream methods.
		state = new TextStyle2();
		state.setHorizontalRows(horizontalRows);
		state.setColumnCount(columnCount);
		state.setValign(visibleRows);
		state.setSpacingBefore(rowHeight);
		state.setSpacingAfter(selectorIndent);
		state.setLineHeight(scrollbarIndent);
		state.setTableTitle(tableTitle);
		state.setBold(printOnlyVisibleRows);
		state.setItalic4(allowGrowth);
		state.setBorderTop(auxCodeA);
		state.setBorderBottom(auxCodeB);
		state.setStrike(astController);
		state.setFillMode(auxCodeC);
		state.setPatternType(auxCodeD);
		state.setWrap4(showRowHeader);
		state.setFontWeight(outputMode);
		state.setFontName(chainedTable);
		state.setRowHeader(rowHeader);
		state.setShrink(printBoth);
		state.setMerged(printListingAlways);
		state.setProtect(useDialogTableEditor);
		state.setDialogName(dialogName);
		state.setPrinted(printDataAllRows);
		state.setHidden(printEverything);
		state.setHeader(helpText);
		state.setFooter(labelForMessage);
		state.setCaption(selectorText);
		state.setNote(footerText);
		state.setLabel5(scrollbarText);
		state.setSymbol(tableEditorText);
		state.setSelectable(hasRowHeader);
		state.setDataSource(buttonConfigA);
		state.setDataField(buttonConfigB);
		state.setDataKey(buttonConfigC);
		state.setDataType(buttonConfigD);
		state.setDataUnit(buttonConfigE);
		state.setColumnIndex(startNumbering);
		state.setUnitName(headerText);
		state.setSortOrder(listingMode);
		state.setGroupLevel(printMode);
		state.setKindCode((byte) listingModeValue.getCode());
		state.setModeCode((byte) printModeValue.getCode());
		state.setSortable(storePhantom);
		state.setFilterable(printOnlyListing);
		state.setUnderline(createsPrintout);
		state.setGrouped(dynamicVisibleRows);
		state.setCollapsed(useDialogRowEditor);
		state.setRowHeight(rowEditorIndent);
		state.setExpanded(dynamicRowEditorButton);
		state.setCssClass(rowEditorButtonImage);
		state.setColumnWidth(tableEditorIndent);
		state.setDirty(configureTable);
		state.setPadding(rowHeightListing);
		state.setIndented(printListingFlag);
		state.setCentered(printDataFlag);
		state.setJustified(printEverythingFlag);
		state.setRotated(skipListing);
		state.setShaded(configureTableFlag);

		isAllowedIn(state);
	}

	@Override
	public BaseStyle toRecord() {
		// Rebuilds the record on each call, so an earlier returned record does not follow later
		// changes.
		readRecord();
		return state;
	}

	@Override
	public void isAllowedMode(BaseStyle s) {
		// The record must be a TextStyle2, as the cast throws otherwise; fields are assigned
		// directly, bypassing setter rules such as the minimum of 1 visible row or createsPrintout
		// forcing allowGrowth.
		super.isAllowedMode(s);
		state = (TextStyle2) s;
		horizontalRows = state.isHorizontalRows();
		columnCount = state.getColumnCount();
		visibleRows = state.getValign();
		rowHeight = state.getSpacingBefore();
		selectorIndent = state.getSpacingAfter();
		scrollbarIndent = state.getLineHeight();
		tableTitle = state.getTableTitle();
		printOnlyVisibleRows = state.isBold();
		allowGrowth = state.isItalic3();
		auxCodeA = state.getBorderTop();
		auxCodeB = state.getBorderBottom();
		astController = state.isStrike();
		auxCodeC = state.getFillMode();
		auxCodeD = state.getPatternType();
		showRowHeader = state.isWrap3();
		outputMode = state.getFontWeight();
		chainedTable = state.getFontName();
		rowHeader = state.getRowHeader();
		printBoth = state.isShrink();
		printListingAlways = state.isMerged();
		useDialogTableEditor = state.isProtect();
		dialogName = state.getDialogName();
		printDataAllRows = state.isPrinted();
		printEverything = state.isHidden();
		helpText = state.getHeader();
		labelForMessage = state.getFooter();
		selectorText = state.getCaption();
		footerText = state.getNote();
		scrollbarText = state.getLabel5();
		tableEditorText = state.getSymbol();
		hasRowHeader = state.isSelectable();
		buttonConfigA = state.getDataSource();
		buttonConfigB = state.getDataField();
		buttonConfigC = state.getDataKey();
		buttonConfigD = state.getDataType();
		buttonConfigE = state.getDataUnit();
		startNumbering = state.getColumnIndex();
		headerText = state.getUnitName();
		listingMode = state.getSortOrder();
		printMode = state.getGroupLevel();

		// Unknown codes fall back to the current default modes through fromCode.
		listingModeValue = ListingMode.fromCode(state.getKindCode());
		printModeValue = PrintMode.fromCode(state.getModeCode());

		storePhantom = state.isSortable();
		printOnlyListing = state.isFilterable();
		createsPrintout = state.isUnderline();

		dynamicVisibleRows = state.isGrouped();
		useDialogRowEditor = state.isCollapsed();
		rowEditorIndent = state.getRowHeight();
		dynamicRowEditorButton = state.isExpanded();
		rowEditorButtonImage = state.getCssClass();
		tableEditorIndent = state.getColumnWidth();
		configureTable = state.isDirty();
		rowHeightListing = state.getPadding();
		printListingFlag = state.isIndented();
		printDataFlag = state.isCentered();
		printEverythingFlag = state.isJustified();
		skipListing = state.isRotated();
		configureTableFlag = state.isShaded();

		// Clears the sorted caches once all fields have been replaced.
		invalidateCaches();
	}

	@Override
	protected void writeFields(DataOutputStream os) throws IOException {
		// The write order here is the byte layout, and readFields must read the same types in the
		// same sequence; writeUTF needs each String field to be non-null and at most 65535 encoded
		// bytes.
		os.writeBoolean(horizontalRows);
		os.writeByte(columnCount);
		os.writeByte(visibleRows);
		os.writeFloat(rowHeight);
		os.writeFloat(selectorIndent);
		os.writeFloat(scrollbarIndent);
		os.writeUTF(tableTitle);
		os.writeBoolean(allowGrowth);
		os.writeByte(auxCodeA);
		os.writeByte(auxCodeB);
		os.writeBoolean(astController);
		os.writeByte(auxCodeC);
		os.writeByte(auxCodeD);
		os.writeBoolean(showRowHeader);
		os.writeByte(outputMode);
		os.writeUTF(chainedTable);
		os.writeUTF(rowHeader);

		os.writeBoolean(printBoth);
		os.writeBoolean(printListingAlways);
		os.writeBoolean(useDialogTableEditor);
		os.writeUTF(dialogName);
		os.writeBoolean(printDataAllRows);
		os.writeBoolean(printEverything);
		os.writeUTF(helpText);
		os.writeUTF(labelForMessage);
		os.writeUTF(selectorText);
		os.writeUTF(footerText);
		os.writeUTF(scrollbarText);
		os.writeUTF(tableEditorText);
		os.writeBoolean(hasRowHeader);
		os.writeUTF(buttonConfigA);
		os.writeUTF(buttonConfigB);
		os.writeUTF(buttonConfigC);
		os.writeUTF(buttonConfigD);
		os.writeUTF(buttonConfigE);
		// Only the low byte of startNumbering is written.
		os.writeByte(startNumbering);
		os.writeUTF(headerText);

		os.writeByte(listingMode);
		os.writeByte(printMode);

		// Enum modes are written as their codes, after the two raw mode bytes.
		os.writeByte((byte) listingModeValue.getCode());
		os.writeByte((byte) printModeValue.getCode());

		os.writeBoolean(storePhantom);
		os.writeBoolean(printOnlyListing);
		os.writeBoolean(createsPrintout);

		os.writeBoolean(dynamicVisibleRows);
		os.writeBoolean(useDialogRowEditor);
		os.writeFloat(rowEditorIndent);
		os.writeBoolean(dynamicRowEditorButton);
		os.writeUTF(rowEditorButtonImage);
		os.writeFloat(tableEditorIndent);
		os.writeBoolean(configureTable);
		os.writeFloat(rowHeightListing);
		os.writeBoolean(printListingFlag);
		os.writeBoolean(printDataFlag);
		os.writeBoolean(printEverythingFlag);
		os.writeBoolean(skipListing);
		os.writeBoolean(configureTableFlag);
		// printOnlyVisibleRows comes last in the stream even though it sits earlier in the record,
		// so readFields reads it last as well.
		os.writeBoolean(printOnlyVisibleRows);
	}

	@Override
	protected void writeChildren(DataOutputStream os) throws IOException {
		// Children go first, each writing itself, preceded by their count.
		os.writeInt(controls.size());
		for (int i = 0; i < controls.size(); i++) {
			controls.get(i).writeTo(os);
		}

		// Column data is written to its own buffer so that its byte length can precede it;
		// readChildren can then load the whole block before parsing it.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.writeInt(columns.size());
		for (Column field : columns) {
			// Each entry is the control path followed by the Column's own data; readChildren uses
			// the path to find the column again.
			dos.writeUTF(field.getTable().getPath());
			field.writeTo(dos);
		}

		dos.flush();
		dos.close();
		dos = null;
		// The buffer is read only after dos has been flushed and closed, so every column byte is
		// in the blob.
		byte[] blob = baos.toByteArray();

		os.writeInt(blob.length);
		os.write(blob);
		os.flush();
		os.flush();
	}

	@Override
	protected void readFields(DataInputStream is) {
		try {
			horizontalRows = is.readBoolean();
			columnCount = is.readByte();
			visibleRows = is.readByte();
			rowHeight = is.readFloat();
			selectorIndent = is.readFloat();
			scrollbarIndent = is.readFloat();
			tableTitle = is.readUTF();
			allowGrowth = is.readBoolean();
			auxCodeA = is.readByte();
			auxCodeB = is.readByte();
			astController = is.readBoolean();
			auxCodeC = is.readByte();
			auxCodeD = is.readByte();
			showRowHeader = is.readBoolean();
			outputMode = is.readByte();
			chainedTable = is.readUTF();
			rowHeader = is.readUTF();

			printBoth = is.readBoolean();
			printListingAlways = is.readBoolean();
			useDialogTableEditor = is.readBoolean();
			dialogName = is.readUTF();
			printDataAllRows = is.readBoolean();
			printEverything = is.readBoolean();
			helpText = is.readUTF();
			labelForMessage = is.readUTF();
			selectorText = is.readUTF();
			footerText = is.readUTF();
			scrollbarText = is.readUTF();
			tableEditorText = is.readUTF();
			hasRowHeader = is.readBoolean();
			buttonConfigA = is.readUTF();
			buttonConfigB = is.readUTF();
			buttonConfigC = is.readUTF();
			buttonConfigD = is.readUTF();
			buttonConfigE = is.readUTF();
			startNumbering = is.readByte();
			headerText = is.readUTF();

			listingMode = is.readByte();
			printMode = is.readByte();
			// Unknown mode codes fall back to the default enum values.
			listingModeValue = ListingMode.fromCode(is.readByte());
			printModeValue = PrintMode.fromCode(is.readByte());

			storePhantom = is.readBoolean();
			printOnlyListing = is.readBoolean();
			createsPrintout = is.readBoolean();

			dynamicVisibleRows = is.readBoolean();
			useDialogRowEditor = is.readBoolean();
			rowEditorIndent = is.readFloat();
			dynamicRowEditorButton = is.readBoolean();
			rowEditorButtonImage = is.readUTF();
			tableEditorIndent = is.readFloat();
			configureTable = is.readBoolean();
			rowHeightListing = is.readFloat();
			printListingFlag = is.readBoolean();
			printDataFlag = is.readBoolean();
			printEverythingFlag = is.readBoolean();
			skipListing = is.readBoolean();
			configureTableFlag = is.readBoolean();
			printOnlyVisibleRows = is.readBoolean();

		} catch (IOException e) {
		}
	}

	@Override
	protected void readChildren(DataInputStream is) throws IOException {
		// Each child begins with a kind byte that selects the class to build; kind codes not
		// listed produce no control.
		int cc = is.readInt();
		for (int i = 0; i < cc; i++) {
			AbstractControl control = null;
			switch (is.readByte()) {
				case 1:
					control = new BoxedTextField(getForm());
					readControl(is, control, true);
					break;
				case 2:
					control = new OutputField(getForm());
					readControl(is, control, true);
					break;
				case 3:
					control = new TextField(getForm());
					readControl(is, control, true);
					break;
				case 4:
					control = new ValueCell(getForm());
					readControl(is, control, true);
					break;
				case 5:
					control = new FormulaProperties(getForm());
					readControl(is, control, true);
					break;
				case 6:
					control = new FormField(getForm());
					readControl(is, control, true);
					break;
				case 7:
					control = new RadioGroup(getForm());
					readControl(is, control);
					break;
				case 8:
					control = new ColumnControl(getForm());
					readControl(is, control, true);
					break;
				case 9:
					control = new TableControl2(getForm());
					readControl(is, control);
					break;
				case 10:
					control = new TextElement(getForm());
					readControl(is, control, true);
					break;
				case 11:
					control = new FormulaCell(getForm());
					readControl(is, control);
					break;
				case 12:
					control = new QrCodeElement(getForm());
					readControl(is, control);
					break;
				case 13:
					control = new Pdf417Barcode(getForm());
					readControl(is, control);
					break;
				case 14:
					control = new BarCodeProperties(getForm());
					readControl(is, control);
					break;
				case 15:
					control = new BarCodeElement(getForm());
					readControl(is, control);
					break;
				case 16:
					control = new OvalBorderShape(getForm());
					readControl(is, control);
					break;
				case 17:
					control = new LineElement(getForm());
					readControl(is, control);
					break;
				case 24:
					control = new QrCodeBarcode(getForm());
					readControl(is, control);
					break;
				default:
					continue;
			}
			if (control != null) {
				// Inserting assigns a fresh position and default column data; the column data read
				// afterwards overwrites them.
				insertControl(control);
			}
		}

		// Formats below 267 store column settings as parallel arrays in position order: titles,
		// frozen flags, then widths above version 263 and visibility flags above 264; version 264,
		// for example, reads titles, flags and widths but no visibility. Any failure is logged and
		// the table keeps what was read so far.
		if (getForm().getDocument().getFormatVersion() < 267) {

			try {
				int titleCount;
				int flagCount;

				int widthCount;
				int visibilityCount;
				titleCount = is.readInt();
				for (int i = 0; i < titleCount; i++) {
					setColumnText(i, is.readUTF());
				}
				flagCount = is.readInt();
				for (int i = 0; i < flagCount; i++) {
					setColumnFlag(i, is.readBoolean());
				}

				if (getForm().getDocument().getFormatVersion() > 263) {
					widthCount = is.readInt();
					for (int i = 0; i < widthCount; i++) {
						setColumnFloat(i, is.readFloat());
					}
				}
				if (getForm().getDocument().getFormatVersion() > 264) {
					visibilityCount = is.readInt();
					for (int i = 0; i < visibilityCount; i++) {
						setColumnFlagAlt(i, is.readBoolean());
					}
				}

			} catch (Exception e) {
				LOGGER.warn("ctrlTable: " + getPath() + "; " + e);
			}
		} else {
			// Newer formats hold the length-prefixed block written by writeChildren; it is loaded
			// whole and parsed from its own stream, matching entries to columns by path.
			byte[] blob = readBlock(is, is.readInt());
			is = new DataInputStream(new ByteArrayInputStream(blob));
			int entryCount = is.readInt();
			for (int i = 0; i < entryCount; i++) {
				Column column = getColumnInfoByName(is.readUTF());
				column.readFrom(is);
			}
			is.close();
			is = null;

		}

		// Runs after the children and their column data are in place, since it adjusts positions
		// and indices of those children.
		finishLoad();
	}

	private static byte[] readBlock(DataInputStream is, int length) throws IOException {
		// Rejects a negative length, caps the initial buffer at 8192 bytes whatever length is
		// declared, and reads in chunks; length 20000 takes 8192, 8192 and 3616 bytes, and an
		// early end of stream returns fewer bytes than declared.
		if (length < 0) {
			throw new IOException("Invalid block length: " + length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] buffer = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = is.read(buffer, 0, Math.min(buffer.length, remaining));
			if (n < 0) {
				break;
			}
			out.write(buffer, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	public final void finishLoad() {
		// Old formats carry no stored positions, so column order is first derived from tab orders;
		// every format then refreshes the controls' indices.
		if (getForm().getDocument().getFormatVersion() < 267) {
			syncColumnLabels();
		}
		refreshColumns();
	}

	/**
	 * null is never checkable; the listed kinds always are, kinds 11, 16 and 17 only when
	 * checkForAutoCalc is true, and kind 22 and all unlisted kinds are not.
	 */
	public static boolean isCheckable(AbstractControl control, boolean checkForAutoCalc) {
		if (control == null) {
			return false;
		}
		boolean checkable = false;
		switch (control.getType()) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 10:
			case 12:
			case 13:
			case 14:
			case 15:
			case 24:
				checkable = true;
				break;
			case 11:
			case 16:
			case 17:
				checkable = checkForAutoCalc;
				break;
			case 22:
				checkable = false;
				break;
			default:
				break;
		}
		return checkable;
	}

	@Override
	protected boolean isPropertyEditable(int index) {
		// Editability follows the current settings: with one visible row, help text and buttons
		// config become editable while growth and the row-editor dialog do not; indices with no
		// case here fall through to the superclass.
		switch (translateIndex(index)) {
			case PROP_OUTPUT_RELEVANT:
				return false;
			case PROP_ALLOW_GROWTH:
				return !isSingleVisibleRow();
			case PROP_DYNAMIC_VISIBLE_ROWS:
				return isShowRowHeader();
			case PROP_HIDE_ROW_HEADER:
				return !isShowRowHeader();
			case PROP_PRINT_ROW_NUMBERS:
				return isShowRowHeader();
			case PROP_PRINT_STRIPES:
				return isShowRowHeader();
			case PROP_TABLE_EDITOR_INDENT:
				return isListingVisible() || isSingleVisibleRow();
			case PROP_ROW_EDITOR_INDENT:
				return isEditorMode();
			case PROP_HELP_TEXT:
				return isSingleVisibleRow();
			case PROP_ROW_HEADER:
				return !isHorizontalRows();
			case PROP_CREATES_PRINTOUT:
				return !isCreatesPrintout();
			case PROP_DUMMY_A4:
				return !isDialogEditor();
			case PROP_CHAINED_TABLE:
				return !isShowRowHeader();
			case PROP_USE_DIALOG_TABLE_EDITOR:
				return !isEditorMode();
			case PROP_USE_DIALOG_ROW_EDITOR:
				return !isListingVisible() && !isSingleVisibleRow();
			case PROP_DYNAMIC_ROW_EDITOR_BUTTON:
				return isEditorMode();
			case PROP_ROW_EDITOR_BUTTON_IMAGE:
				return isEditorMode();
			case PROP_DIALOG_NAME:
				return isListingVisible() || isEditorMode();
			case PROP_BUTTONS_CONFIG:
				return isSingleVisibleRow();
			case PROP_LABEL_FOR_MESSAGE:
				return false;
		}
		return super.isPropertyEditable(index);
	}

	@Override
	public Object getProperty(int index) {
		// Core indices are answered by the superclass; the others are boxed from this table's
		// getters.
		if (isCoreProperty(index)) {
			return super.getProperty(index);
		}
		// Each index reads one getter and setProperty writes its matching setter, but derived
		// getters mean a read can differ from what was set: PROP_HIDE_ROW_HEADER reads false while
		// the row header is shown.
		switch (translateIndex(index)) {
			case PROP_OUTPUT_RELEVANT:
				return new Boolean(isOutputRelevant());
			case PROP_HORIZONTAL_ROWS:
				return new Boolean(isHorizontalRows());
			case PROP_COLUMNS:
				return new Byte(getColumnCount());
			case PROP_VISIBLE_ROWS:
				return new Byte(getVisibleRows());
			case PROP_ALLOW_GROWTH:
				return new Boolean(isShowRowHeader());
			case PROP_DYNAMIC_VISIBLE_ROWS:
				return new Boolean(isStorePhantom());
			case PROP_HIDE_ROW_HEADER:
				return new Boolean(isPrintBoth());
			case PROP_PRINT_ROW_NUMBERS:
				return new Boolean(isPrintListingAlways());
			case PROP_PRINT_STRIPES:
				return new Boolean(isPrintDataAllRows());
			case PROP_ROW_HEIGHT:
				return new Float(getRowHeight());
			case PROP_SELECTOR_INDENT:
				return new Float(getSelectorIndent());
			case PROP_SCROLLBAR_INDENT:
				return new Float(getScrollbarIndent());
			case PROP_TABLE_EDITOR_INDENT:
				return new Float(getTableEditorIndent());
			case PROP_ROW_EDITOR_INDENT:
				return new Float(getRowEditorIndent());
			case PROP_TABLE_TITLE:
				return getTableTitle();
			case PROP_HELP_TEXT:
				return getHelpText();
			case PROP_ROW_HEADER:
				return getRowHeader();
			case PROP_START_NUMBERING_AT:
				return new Byte(getOutputMode());
			case PROP_PRINT_ONLY_VISIBLE_ROWS:
				return new Boolean(isPrintOnlyVisibleRows());
			case PROP_CREATES_PRINTOUT:
				return new Boolean(isAllowGrowth());
			case PROP_DUMMY_A4:
				return new Boolean(isCreatesPrintout());
			case PROP_PRINT_BOTH:
				return new Boolean(isConfigureTable());
			case PROP_LISTING_ROW_HEIGHT:
				return new Float(getRowHeightListing());
			case PROP_PRINT_LISTING_ALWAYS:
				return new Boolean(isPrintListingFlag());
			case PROP_PRINT_DATA_ALL_ROWS:
				return new Boolean(isPrintDataFlag());
			case PROP_PRINT_EVERYTHING:
				return new Boolean(isPrintEverythingFlag());
			case PROP_SKIP_LISTING:
				return new Boolean(isSkipListing());
			case PROP_STORE_PHANTOM:
				return new Boolean(isConfigureTableFlag());
			case PROP_CONFIGURE_TABLE:
				// Returns the table itself rather than a value, and setProperty ignores this
				// index.
				return this;
			case PROP_CHAINED_TABLE:
				return getChainedTable();
			case PROP_USE_DIALOG_TABLE_EDITOR:
				return new Boolean(isListingVisible());
			case PROP_USE_DIALOG_ROW_EDITOR:
				return new Boolean(isEditorMode());
			case PROP_DYNAMIC_ROW_EDITOR_BUTTON:
				return new Boolean(isRowEditorButton());
			case PROP_ROW_EDITOR_BUTTON_IMAGE:
				return getRowEditorImage();
			case PROP_DIALOG_NAME:
				return getDialogName();
			case PROP_BUTTONS_CONFIG:
				return new Byte(getBufferMode());
			case PROP_LABEL_FOR_MESSAGE:
				return (getLabelForMessage());
			default:
				// Unknown indices are logged and return null.
				LOGGER.warn("property index " + index + " does not exist.");
		}
		return null;
	}

	@Override
	public int getIntProperty(int index) {
		if (isCoreProperty(index)) {
			return super.getIntProperty(index);
		}
		// Returns a fixed integer per property index and 0 for any index not listed.
		switch (translateIndex(index)) {
			case PROP_OUTPUT_RELEVANT:
				return 4;
			case PROP_HORIZONTAL_ROWS:
				return 4;
			case PROP_COLUMNS:
				return 15;
			case PROP_VISIBLE_ROWS:
				return 15;
			case PROP_ALLOW_GROWTH:
				return 4;
			case PROP_DYNAMIC_VISIBLE_ROWS:
				return 4;
			case PROP_HIDE_ROW_HEADER:
				return 4;
			case PROP_PRINT_ROW_NUMBERS:
				return 4;
			case PROP_PRINT_STRIPES:
				return 4;
			case PROP_ROW_HEIGHT:
				return 3;
			case PROP_SELECTOR_INDENT:
				return 3;
			case PROP_SCROLLBAR_INDENT:
				return 3;
			case PROP_TABLE_EDITOR_INDENT:
				return 3;
			case PROP_ROW_EDITOR_INDENT:
				return 3;
			case PROP_TABLE_TITLE:
				return 37;
			case PROP_HELP_TEXT:
				return 37;
			case PROP_ROW_HEADER:
				return 37;
			case PROP_START_NUMBERING_AT:
				return 15;
			case PROP_PRINT_ONLY_VISIBLE_ROWS:
				return 4;
			case PROP_CREATES_PRINTOUT:
				return 4;
			case PROP_DUMMY_A4:
				return 4;
			case PROP_PRINT_BOTH:
				return 4;
			case PROP_LISTING_ROW_HEIGHT:
				return 3;
			case PROP_PRINT_LISTING_ALWAYS:
				return 4;
			case PROP_PRINT_DATA_ALL_ROWS:
				return 4;
			case PROP_PRINT_EVERYTHING:
				return 4;
			case PROP_SKIP_LISTING:
				return 4;
			case PROP_STORE_PHANTOM:
				return 4;
			case PROP_CONFIGURE_TABLE:
				return 21;
			case PROP_CHAINED_TABLE:
				return 39;
			case PROP_USE_DIALOG_TABLE_EDITOR:
				return 4;
			case PROP_USE_DIALOG_ROW_EDITOR:
				return 4;
			case PROP_DYNAMIC_ROW_EDITOR_BUTTON:
				return 4;
			case PROP_ROW_EDITOR_BUTTON_IMAGE:
				return 44;
			case PROP_DIALOG_NAME:
				return 1;
			case PROP_BUTTONS_CONFIG:
				return 42;
			case PROP_LABEL_FOR_MESSAGE:
				return 1;
		}
		return 0;
	}

	@Override
	public String getStringProperty(int index) {
		if (isCoreProperty(index)) {
			return super.getStringProperty(index);
		}
		// Display labels for the property editor, one per index, and "" for unknown indices.
		switch (translateIndex(index)) {
			case PROP_OUTPUT_RELEVANT:
				return "Output relevant";
			case PROP_HORIZONTAL_ROWS:
				return "Horizontal rows";
			case PROP_COLUMNS:
				return "Columns";
			case PROP_VISIBLE_ROWS:
				return "Visible rows";
			case PROP_ALLOW_GROWTH:
				return "Allow growth";
			case PROP_DYNAMIC_VISIBLE_ROWS:
				return "Dynamic visible rows";
			case PROP_HIDE_ROW_HEADER:
				return "Hide row header";
			case PROP_PRINT_ROW_NUMBERS:
				return "Print row numbers";
			case PROP_PRINT_STRIPES:
				return "Print stripes";
			case PROP_ROW_HEIGHT:
				return "Row height";
			case PROP_SELECTOR_INDENT:
				return "Selector indent";
			case PROP_SCROLLBAR_INDENT:
				return "Scrollbar indent";
			case PROP_TABLE_EDITOR_INDENT:
				return "Table editor indent";
			case PROP_ROW_EDITOR_INDENT:
				return "Row editor indent";
			case PROP_TABLE_TITLE:
				return "Table title";
			case PROP_HELP_TEXT:
				return "Help text";
			case PROP_ROW_HEADER:
				return "Row header";
			case PROP_START_NUMBERING_AT:
				return "Start numbering at";
			case PROP_PRINT_ONLY_VISIBLE_ROWS:
				return "Print only visible rows";
			case PROP_CREATES_PRINTOUT:
				return "Creates printout";
			case PROP_DUMMY_A4:
				return "Dummy for print on originals A4";
			case PROP_PRINT_BOTH:
				return "Print both table and listing";
			case PROP_LISTING_ROW_HEIGHT:
				return "Row height for listing";
			case PROP_PRINT_LISTING_ALWAYS:
				return "Print listing always";
			case PROP_PRINT_DATA_ALL_ROWS:
				return "Print data in all rows";
			case PROP_PRINT_EVERYTHING:
				return "Print everything on a printout";
			case PROP_SKIP_LISTING:
				return "Skip listing";
			case PROP_STORE_PHANTOM:
				return "Store phantom table to barcode";
			case PROP_CONFIGURE_TABLE:
				return "Configure table";
			case PROP_CHAINED_TABLE:
				return "Chained table";
			case PROP_USE_DIALOG_TABLE_EDITOR:
				return "Use dialog as table editor";
			case PROP_USE_DIALOG_ROW_EDITOR:
				return "Use dialog as row editor";
			case PROP_DYNAMIC_ROW_EDITOR_BUTTON:
				return "Dynamic row editor button";
			case PROP_ROW_EDITOR_BUTTON_IMAGE:
				return "Row editor button image";
			case PROP_DIALOG_NAME:
				return "Dialog name";
			case PROP_BUTTONS_CONFIG:
				return "Buttons config";
			case PROP_LABEL_FOR_MESSAGE:
				return "Label for message";
		}
		return "";
	}

	@Override
	public void setProperty(int index, Object property) {
		// Indices the table does not report through hasProperty are ignored, except the
		// label-for-message index, which is always accepted.
		if (!hasProperty(index) && translateIndex(index) != PROP_LABEL_FOR_MESSAGE) {
			return;
		}
		if (isCoreProperty(index)) {
			super.setProperty(index, property);
		} else {
			// Each branch accepts only the exact boxed type, so an Integer sent to a Byte property
			// or a Double sent to a Float property is ignored silently.
			switch (translateIndex(index)) {
				case PROP_HORIZONTAL_ROWS:
					if (property instanceof Boolean) {
						setHorizontalRows(((Boolean) property).booleanValue());
					}
					break;
				case PROP_COLUMNS:
					if (property instanceof Byte) {
						setColumnCount(((Byte) property).byteValue());
					}
					break;
				case PROP_VISIBLE_ROWS:
					if (property instanceof Byte) {
						setVisibleRows(((Byte) property).byteValue());
					}
					break;
				case PROP_ALLOW_GROWTH:
					if (property instanceof Boolean) {
						setShowRowHeader(((Boolean) property).booleanValue());
					}
					break;
				case PROP_DYNAMIC_VISIBLE_ROWS:
					if (property instanceof Boolean) {
						setStorePhantom(((Boolean) property).booleanValue());
					}
					break;
				case PROP_HIDE_ROW_HEADER:
					if (property instanceof Boolean) {
						setPrintBoth(((Boolean) property).booleanValue());
					}
					break;
				case PROP_PRINT_ROW_NUMBERS:
					if (property instanceof Boolean) {
						setPrintListingAlways(((Boolean) property).booleanValue());
					}
					break;
				case PROP_PRINT_STRIPES:
					if (property instanceof Boolean) {
						setPrintDataAllRows(((Boolean) property).booleanValue());
					}
					break;
				case PROP_ROW_HEIGHT:
					if (property instanceof Float) {
						setRowHeight(((Float) property).floatValue());
					}
					break;
				case PROP_SELECTOR_INDENT:
					if (property instanceof Float) {
						setSelectorIndent(((Float) property).floatValue());
					}
					break;
				case PROP_SCROLLBAR_INDENT:
					if (property instanceof Float) {
						setScrollbarIndent(((Float) property).floatValue());
					}
					break;
				case PROP_TABLE_EDITOR_INDENT:
					if (property instanceof Float) {
						setTableEditorIndent(((Float) property).floatValue());
					}
					break;
				case PROP_ROW_EDITOR_INDENT:
					if (property instanceof Float) {
						setRowEditorIndent(((Float) property).floatValue());
					}
					break;
				case PROP_TABLE_TITLE:
					if (property instanceof String) {
						setTableTitle((String) property);
					}
					break;
				case PROP_HELP_TEXT:
					if (property instanceof String) {
						setHelpText((String) property);
					}
					break;
				case PROP_ROW_HEADER:
					if (property instanceof String) {
						setRowHeader((String) property);
					}
					break;
				case PROP_START_NUMBERING_AT:
					if (property instanceof Byte) {
						setOutputMode(((Byte) property).byteValue());
					}
					break;
				case PROP_PRINT_ONLY_VISIBLE_ROWS:
					if (property instanceof Boolean) {
						setPrintOnlyVisibleRows(((Boolean) property).booleanValue());
					}
					break;
				case PROP_CREATES_PRINTOUT:
					if (property instanceof Boolean) {
						setAllowGrowth(((Boolean) property).booleanValue());
					}
					break;
				case PROP_DUMMY_A4:
					if (property instanceof Boolean) {
						setCreatesPrintout(((Boolean) property).booleanValue());
					}
					break;
				case PROP_PRINT_BOTH:
					if (property instanceof Boolean) {
						setConfigureTable(((Boolean) property).booleanValue());
					}
					break;
				case PROP_LISTING_ROW_HEIGHT:
					if (property instanceof Float) {
						setRowHeightListing(((Float) property).floatValue());
					}
					break;
				case PROP_PRINT_LISTING_ALWAYS:
					if (property instanceof Boolean) {
						setPrintListingFlag(((Boolean) property).booleanValue());
					}
					break;
				case PROP_PRINT_DATA_ALL_ROWS:
					if (property instanceof Boolean) {
						setPrintDataFlag(((Boolean) property).booleanValue());
					}
					break;
				case PROP_PRINT_EVERYTHING:
					if (property instanceof Boolean) {
						setPrintEverythingFlag(((Boolean) property).booleanValue());
					}
					break;
				case PROP_SKIP_LISTING:
					if (property instanceof Boolean) {
						setSkipListing(((Boolean) property).booleanValue());
					}
					break;
				case PROP_STORE_PHANTOM:
					if (property instanceof Boolean) {
						setConfigureTableFlag(((Boolean) property).booleanValue());
					}
					break;
				case PROP_CONFIGURE_TABLE:
					break;
				case PROP_CHAINED_TABLE:
					if (property instanceof String) {
						setChainedTable((String) property);
						// Also points the named table back at this one, so both ends of the chain
						// refer to each other.
						updateChainedTable(getChainedTable());
					}
					break;
				case PROP_USE_DIALOG_TABLE_EDITOR:
					if (property instanceof Boolean) {
						setListingVisible(((Boolean) property).booleanValue());
					}
					break;
				case PROP_USE_DIALOG_ROW_EDITOR:
					if (property instanceof Boolean) {
						setEditorMode(((Boolean) property).booleanValue());
					}
					break;
				case PROP_DYNAMIC_ROW_EDITOR_BUTTON:
					if (property instanceof Boolean) {
						setRowEditorButton(((Boolean) property).booleanValue());
					}
					break;
				case PROP_ROW_EDITOR_BUTTON_IMAGE:
					if (property instanceof String) {
						setRowEditorImage((String) property);
					}
					break;
				case PROP_DIALOG_NAME:
					if (property instanceof String) {
						setDialogName((String) property);
					}
					break;
				case PROP_BUTTONS_CONFIG:
					if (property instanceof Byte) {
						setBufferMode(((Byte) property).byteValue());
					}
					break;
				case PROP_LABEL_FOR_MESSAGE:

					if (property instanceof String) {
						setLabelForMessage((String) property);
					}
					break;
				case PROP_OUTPUT_RELEVANT:
				default:
					LOGGER.warn("property index " + index + " does not exist.");
					break;
			}
		}
	}

	@Override
	public boolean isPrintable(int index) {
		if (isCoreProperty(index)) {
			return super.isPrintable(index);
		}
		switch (translateIndex(index)) {
			// The configure-table entry is the table object itself and is never printable.
			case PROP_CONFIGURE_TABLE:
				return false;
			default:
				return super.isPrintable(index);
		}
	}

	private void updateChainedTable(String table) {
		// Does nothing for a null or empty name or when the name does not resolve to a table; only
		// the named table is updated, so one chained earlier keeps its link.
		if (table == null || table.length() == 0) {
			return;
		}
		AbstractControl c = getForm().getDocument().getItemByName(table);
		if (c != null && c instanceof TableControl2) {
			((TableControl2) c).setChainedTable(getPath());
		}
	}

	public Map<String, Boolean> getColumnFlags() {
		return getColumnFlagsMap(false);
	}

	public Map<String, Boolean> getColumnFlagsMap(boolean visibleFlag) {
		// Maps each sorted leaf path to the control's own visibility OR the column's: with
		// visibleFlag true the column is ignored, and with false a missing column throws inside
		// the try, is logged, and counts as visible because i was set to true.
		Map<String, Boolean> columnFlags = new HashMap<>();
		List<AbstractControl> sortedControls = getSortedControls();
		for (AbstractControl control : sortedControls) {
			boolean r = control.isVisible();
			boolean i = !visibleFlag;
			try {
				if (!visibleFlag) {
					i = getColumnInfo(control).isVisible();
				}
			} catch (Exception e) {
				LOGGER.warn("unexpected", e);
			}
			columnFlags.put(control.getPath(), new Boolean(r || i));
		}
		return columnFlags;
	}

	public void copyFrom(TableControl2 table) {
		// Does nothing for null or when child counts differ; copies only the listed settings, the
		// aux fields and the per-path column data, not layout values such as visibleRows or
		// rowHeight.
		if (table == null) {
			return;
		}
		if (getChildCount() != table.getChildCount()) {
			return;
		}
		setTableTitle(table.getTableTitle());
		setFooterText(table.getFooterText());
		setScrollbarText(table.getScrollbarText());
		setAuxCodeA(table.getAuxCodeA());
		setAuxCodeC(table.getAuxCodeC());
		setAuxCodeD(table.getAuxCodeD());
		setPrintEverything(table.isPrintEverything());
		setLabelForMessage(table.getLabelForMessage());
		setSelectorText(table.getSelectorText());
		setRowEditorText(table.getRowEditorText());
		setTableEditorText(table.getTableEditorText());
		setBufferMode(table.getBufferMode());
		setBufferModeValue(table.getBufferModeValue());
		isAllowedIn(table.getListingMode());
		setPrintMode(table.getPrintMode());
		setStorePhantomFlag(table.isStorePhantomFlag());
		setPrintOnlyListingFlag(table.isPrintOnlyListingFlag());

		copyAuxFields(table); // COPY AUX CONTROL INFO

		copyColumnInfo(table);
		invalidateCaches();
	}

	public boolean isVisibleInPrint() {
		// One visible row always prints; otherwise it prints only without growth, and
		// createsPrintout counts as no growth because isAllowGrowth returns false under it.
		return getVisibleRows() == 1 || !isAllowGrowth();
	}

	public static boolean isRowEditorControl(AbstractControl control) {
		// Output fields always qualify; column controls only when they use an input dialog.
		if (control instanceof OutputField) {
			return true;
		}
		if (control instanceof ColumnControl) {
			return ((ColumnControl) control).isUseInputDialog();
		}
		return false;
	}

	public boolean isRowHeaderFlag() {
		return hasRowHeader;
	}

	public void setRowHeaderFlag(boolean rowHeaderFlag) {
		this.hasRowHeader = rowHeaderFlag;
	}

	public String getAuxTextA() {
		return buttonConfigA;
	}

	public void setAuxTextA(String auxTextA) {
		this.buttonConfigA = auxTextA;
	}

	public String getAuxTextB() {
		return buttonConfigB;
	}

	public void setAuxTextB(String auxTextB) {
		this.buttonConfigB = auxTextB;
	}

	public String getAuxTextC() {
		return buttonConfigC;
	}

	public void setAuxTextC(String auxTextC) {
		this.buttonConfigC = auxTextC;
	}

	public String getAuxTextD() {
		return buttonConfigD;
	}

	public void setAuxTextD(String auxTextD) {
		this.buttonConfigD = auxTextD;
	}

	public String getAuxTextE() {
		return buttonConfigE;
	}

	public void setAuxTextE(String auxTextE) {
		this.buttonConfigE = auxTextE;
	}

	public int getStartNumbering() {
		return startNumbering;
	}

	public void setStartNumbering(int startNumbering) {
		this.startNumbering = startNumbering;
	}

	public void copyAuxFields(TableControl2 table) {
		// Copies the row-header flag, the five button texts and the numbering start together; the
		// copy constructor and copyFrom both rely on it.
		setRowHeaderFlag(table.isRowHeaderFlag());
		setAuxTextA(table.getAuxTextA());
		setAuxTextB(table.getAuxTextB());
		setAuxTextC(table.getAuxTextC());
		setAuxTextD(table.getAuxTextD());
		setAuxTextE(table.getAuxTextE());
		setStartNumbering(table.getStartNumbering());
	}

	@Override
	public void setEditableFlag(boolean enabled) {
		// Propagates only to direct children, after the table's own flag is set.
		super.setEditableFlag(enabled);
		for (int i = 0; i < getChildCount(); i++) {
			getChild(i).setEditableFlag(enabled);
		}
	}

	public byte getBufferModeValue() {
		return printMode;
	}

	public void setBufferModeValue(int printMode) {
		this.printMode = (byte) printMode;
	}

	@Override
	public void renameControl(String oldPath, String newPath) {
		super.renameControl(oldPath, newPath);
		// replaceAll treats oldPath as a regular expression and newPath as a replacement string,
		// and the trailing "/" limits the change to paths below oldPath: with oldPath "A" and
		// newPath "B", a chained table of "A/T1" becomes "B/T1".
		setChainedTable(getChainedTable().replaceAll(oldPath + "/", newPath + "/"));
		if (hasLabelForMessage()) {
			setLabelForMessage(getLabelForMessage().replaceAll(oldPath + "/", newPath + "/"));
		}
	}

	@Override
	public void replaceReference(String oldPath, String newPath) {
		super.replaceReference(oldPath, newPath);
		// The chained table goes through TextUtils.replaceWord, while the message label uses
		// replaceAll with no "/" suffix, so every match of oldPath in the label changes.
		setChainedTable(com.beltavia.jtax.util2.TextUtils.replaceWord(getChainedTable(), oldPath, newPath));
		if (hasLabelForMessage()) {
			setLabelForMessage(getLabelForMessage().replaceAll(oldPath, newPath));
		}
	}

	@Override
	public boolean containsPath(String path) {
		// The chained-table name counts as a reference too, so renaming a table is seen by the
		// table chained to it.
		if (super.containsPath(path)) {
			return true;
		}
		if (com.beltavia.jtax.util2.TextUtils.containsWord(getChainedTable(), path)) {
			return true;
		}
		return false;
	}

	public ListingMode getListingMode() {
		return listingModeValue;
	}

	/**
	 * Sets the listing mode enum; the name does not describe what it does, which is assign
	 * listingModeValue.
	 */
	public void isAllowedIn(ListingMode listingMode) {
		this.listingModeValue = listingMode;
	}

	public PrintMode getPrintMode() {
		return printModeValue;
	}

	public void setPrintMode(PrintMode printMode) {
		this.printModeValue = printMode;
	}

	public boolean isStorePhantomFlag() {
		return storePhantom;
	}

	public void setStorePhantomFlag(boolean storePhantom) {
		this.storePhantom = storePhantom;
	}

	public boolean isPrintOnlyListingFlag() {
		return printOnlyListing;
	}

	public void setPrintOnlyListingFlag(boolean printOnlyListing) {
		this.printOnlyListing = printOnlyListing;
	}

	public boolean isConfigureTable() {
		return configureTable;
	}

	public void setConfigureTable(boolean configureTable) {
		this.configureTable = configureTable;
	}

	public float getRowHeightListing() {
		return rowHeightListing;
	}

	public void setRowHeightListing(float rowHeightListing) {
		this.rowHeightListing = rowHeightListing;
	}

	public boolean isPrintListingFlag() {
		return printListingFlag;
	}

	public void setPrintListingFlag(boolean printListingFlag) {
		this.printListingFlag = printListingFlag;
	}

	public boolean isPrintDataFlag() {
		return printDataFlag;
	}

	public void setPrintDataFlag(boolean printDataFlag) {
		this.printDataFlag = printDataFlag;
	}

	public boolean isPrintEverythingFlag() {
		return printEverythingFlag;
	}

	public void setPrintEverythingFlag(boolean printEverythingFlag) {
		this.printEverythingFlag = printEverythingFlag;
	}

	public boolean isSkipListing() {
		return skipListing;
	}

	public void setSkipListing(boolean skipListing) {
		this.skipListing = skipListing;
	}

	public Image getImage() {
		// Resolves the row-editor image name through the document's page table, so it needs a form
		// and a document.
		return getForm().getDocument().getPageTable().getImage(getRowEditorImage());

	}

	@Override
	public void setPrintable(boolean printable) {
		super.setPrintable(printable);
	}

	public boolean isControlRequired(int columnIndex) {
		// The index counts in column-position order; an index outside the leaf list throws
		// IndexOutOfBoundsException.
		List<AbstractControl> sortedControls = getSortedControls();
		return sortedControls.get(columnIndex).isPrintable();
	}

	private void syncColumnLabels() {
		// Sets each column's position from its control's tab order; finishLoad runs this only for
		// formats below 267.
		for (Column column : getSortedColumns()) {
			column.setPosition(column.getTable().getTabOrder());
		}
	}

	@Override
	public boolean isOutputRelevant() {
		// Relevant if any leaf column control is; a table without columns is not.
		for (AbstractControl control : getSortedControls()) {
			if (control.isOutputRelevant()) {
				return true;
			}
		}
		return false;
	}

	public boolean isConfigureTableFlag() {
		return configureTableFlag;
	}

	public void setConfigureTableFlag(boolean configureTableFlag) {
		this.configureTableFlag = configureTableFlag;
	}

	@Override
	public boolean isSelectable() {
		// Reports the raw table-editor dialog flag, without the rule and row-editor checks made by
		// isListingVisible.
		return useDialogTableEditor;
	}

	@Override
	public String getLabel() {
		// The Labeled label of this table is its dialog name.
		return dialogName;
	}


}
