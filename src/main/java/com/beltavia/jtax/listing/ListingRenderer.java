/*
 * Draws one page of a table-style listing onto a Graphics2D, cell by cell, through TablePrinter.
 * The constructor puts the table's sorted controls into a template RowGroup at index 0 and derives
 * one RowGroup per page row from it, so every later draw reads those prebuilt groups.
 * renderSection is the entry point that picks between header output (renderHeaderRows) and row
 * output (renderRows). renderPages is a separate path driven by an explicit page count and start
 * row. renderRows, and renderPages when more than one page is asked for, first set the page's
 * selection on the ChoiceField before reading cells.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.render.Barcode;
import com.beltavia.jtax.render.TextRenderer2;
import com.beltavia.jtax.barcode.view.RenderCache;
import com.beltavia.jtax.settings.ListSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldItem;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance holds one page's state: lastPage and the row groups are fixed at construction,
 * while drawing still changes the groups' row numbers and texts.
 */
public final class ListingRenderer {
	private static final Logger logger = LoggerFactory.getLogger(ListingRenderer.class.getName());

	private final boolean compact;
	private final double scale;
	private boolean drawBorders;
	private Graphics2D graphics;
	private LocalizedResources resources;
	private AppController controller;
	private ReportPage reportPage;
	private TableControl2 listingData;
	private ChoiceField pageLayout;
	/**
	 * Index 0 is the template built from every sorted control, and later entries are copies of it,
	 * one per row, plus one extra slot in the custom layout case.
	 */
	private RowGroup[] rowBlocks;
	/**
	 * Sorted controls of the table, read once in the constructor; renderHeaderRows indexes this
	 * list directly by option column.
	 */
	private List<AbstractControl> entries;
	private String title;
	private boolean showHeader = false;
	private float lineHeight = 0;
	private boolean lastPage = false;
	private PrintConfig printConfig;
	/**
	 * Per control path, whether a cell prints even when its control is not visible; see
	 * isVisibleCell.
	 */
	private Map<String, Boolean> visibilityMap;

	public ListingRenderer(final Graphics2D graphics, final LocalizedResources resources,
			final ReportPage reportPage, final PrintConfig printConfig, final AppController controller,
			final TableControl2 listingData, final ChoiceField pageLayout, String title, boolean showHeader,
			boolean lastPage, boolean multiPage, boolean compact, double scale, boolean drawBorders) {
		// Uses the table's own row height as the line height.
		this(graphics, resources, reportPage, printConfig, controller, listingData, pageLayout, title, showHeader,
				lastPage, listingData.getRowHeight(), multiPage, compact, scale, drawBorders);
	}

	public ListingRenderer(final Graphics2D graphics, final LocalizedResources resources,
			final ReportPage reportPage, final PrintConfig printConfig, final AppController controller,
			final TableControl2 listingData, final ChoiceField pageLayout, final String title,
			final boolean showHeader, final boolean lastPage, final float lineHeight, final boolean multiPage,
			boolean compact, double scale, boolean drawBorders) {
		this.compact = compact;
		this.scale = scale;
		this.drawBorders = drawBorders;
		this.graphics = graphics;
		this.resources = resources;
		this.reportPage = reportPage;
		this.controller = controller;
		this.listingData = listingData;
		this.pageLayout = pageLayout;
		this.entries = listingData.getSortedControls();
		this.title = title;
		this.visibilityMap = listingData.getColumnFlags();
		this.showHeader = showHeader;
		this.lastPage = lastPage;
		this.lineHeight = lineHeight;
		this.printConfig = printConfig;
		// The row count never drops below one, so the template group at index 0 always exists.
		// With the custom layout and more rows than fit, or a multi-page print, one extra group is
		// added. For example, 12 rows with 10 visible in the custom layout give 13 groups.
		int rowTotal = TablePrinter.pageRowCount(listingData, this.pageLayout);
		if (rowTotal == 0) {
			rowTotal = 1;
		}
		if (isCustomLayout() && (rowTotal > listingData.getVisibleRows() || multiPage)) {
			++rowTotal;
		}
		this.rowBlocks = new RowGroup[rowTotal];
		buildRows(rowTotal);
	}

	/**
	 * The custom layout applies only to tables with the row-header flag, and never on the last
	 * page.
	 */
	private boolean isCustomLayout() {
		if (this.listingData.isRowHeaderFlag()) {
			return !lastPage;
		}
		return false;
	}

	/**
	 * Growth over several pages is off whenever only visible rows are printed.
	 */
	public boolean allowsMultiplePages() {
		if (!listingData.isPrintOnlyVisibleRows()) {
			return listingData.isAllowGrowth();
		}
		return false;
	}

	/**
	 * True when the rows fit the visible area, e.g. 8 rows with 10 visible.
	 */
	public boolean isSinglePage() {
		return TablePrinter.pageRowCount(listingData, pageLayout) - listingData.getVisibleRows() <= 0;
	}

	public int getPageCount() {
		if (allowsMultiplePages()) {
			// Rounded up, so 25 rows with 10 visible give 3 pages, exactly 20 rows give 2, and no
			// rows give 1. getVisibleRows must not be 0 here.
			return (TablePrinter.pageRowCount(listingData, pageLayout) - 1) / listingData.getVisibleRows() + 1;
		}
		return 1;
	}

	/**
	 * The template is filled first because every later group is copied from it. Each copy gets a
	 * page value from computeRowsPerPage and a position. The position counts up from 1 after the
	 * template and restarts at 0 whenever the value differs from the previous group's page number.
	 */
	private void buildRows(int rowTotal) {
		this.rowBlocks[0] = new RowGroup(0, 0, lineHeight, listingData.isHorizontalRows(),
				listingData.getRowHeader());
		for (int index = 0; index < this.entries.size(); index++) {
			rowBlocks[0].addRow(entries.get(index), findColumnIndex(entries.get(index)),
					reportPage.getConfig());
		}
		// Side-by-side groups carry the four auxiliary texts and a primary/secondary pair;
		// otherwise a primary item is built only when the listing is always printed.
		if (isCustomLayout()) {
			rowBlocks[0].setSideBySide(true);
			rowBlocks[0].setFirstText(listingData.getAuxTextA());
			rowBlocks[0].setSecondText(listingData.getAuxTextB());
			rowBlocks[0].setThirdText(listingData.getAuxTextC());
			rowBlocks[0].setFourthText(listingData.getAuxTextD());
			rowBlocks[0].buildPair(listingData);
		} else if (listingData.isPrintListingAlways()) {
			rowBlocks[0].buildPrimary(listingData);
		}
		int index = 1;
		for (int row = 1; row < rowTotal; row++) {
			int value = computeRowsPerPage(row);
			if (value != rowBlocks[row - 1].getPageNumber()) {
				index = 0;
			}
			rowBlocks[row] = rowBlocks[row - 1].copyForPage(rowBlocks[0], value, index,
					reportPage.getConfig());
			index++;
		}
	}

	/**
	 * Returns 0 for single-page tables and for groups below the visible-row count; beyond that it
	 * divides the total row count by the group number, e.g. 30 rows, 10 visible, group 15 gives 2.
	 */
	private int computeRowsPerPage(int row) {
		if (allowsMultiplePages()) {
			if (row < listingData.getVisibleRows()) {
				return 0;
			}
			return TablePrinter.pageRowCount(listingData, pageLayout) / row;
		}
		return 0;
	}

	/**
	 * False when any one of three holds: the table has several visible rows and no phantom flag;
	 * nothing needs listing, the layout holds no value and the first-row-only case is off; or the
	 * table creates a printout.
	 */
	private boolean needsListing() {
		if ((!listingData.isSingleVisibleRow() && !listingData.isStorePhantomFlag())
				|| (!TablePrinter.needsListing(listingData, this.pageLayout)
						&& !TablePrinter.hasAnyValue(pageLayout) && !isFirstRowOnly())
				|| listingData.isCreatesPrintout()) {
			return false;
		}
		return true;
	}

	/**
	 * True only for single-row tables spread over pages with a layout selection above 1, and never
	 * for rich-text layouts.
	 */
	private boolean isFirstRowOnly() {
		boolean firstRowPage = listingData.isSingleVisibleRow() && allowsMultiplePages()
				&& this.pageLayout.getSelectedIndex() > 1;
		if (this.pageLayout.isRichText()) {
			firstRowPage = false;
		}
		return firstRowPage;
	}

	/**
	 * When pageCount is above 1, rows come from the layout selection: the start row is the sum of
	 * the display counts of the pages before limit, and at most firstRow rows follow.
	 */
	public void renderPages(int pageCount, int page, int firstRow) {
		int[] displayMap = new int[rowBlocks.length];
		int valid = 0;
		// displayMap turns a drawn row into a layout row. A row is dropped when it is row-selected
		// and also empty or selected. At most one entry per row group is filled, and the rest stay
		// 0.
		for (int row = 0; row < pageLayout.getRowCount(); row++) {
			if ((!pageLayout.isRowEmpty(row) || !pageLayout.isRowSelected(row))
					&& (!pageLayout.isSelected(row) || !pageLayout.isRowSelected(row))) {
				displayMap[valid++] = row;
				if (valid == rowBlocks.length) {
					break;
				}
			}
		}
		// Hidden option columns pass their page index to output fields as rounding; -1 leaves the
		// field untouched.
		int[] columnPrecision = new int[pageLayout.getColumnCount()];
		Arrays.fill(columnPrecision, -1);
		final FieldWidget fw = pageLayout.getOptions();
		for (int col = 0; col < pageLayout.getColumnCount(); col++) {
			if (fw.getItemAt(col) != null && fw.getItemAt(col).isHidden()) {
				columnPrecision[col] = fw.getItemAt(col).getPageIndex();
			}
		}
		int rowStart = 0;
		int rowEnd = rowBlocks.length;
		int itemLimit = TablePrinter.maxRows(listingData, pageLayout);
		if (pageCount > 1) {
			int limit = page;
			// Without the phantom flag the page number is shifted up by one before selecting.
			if (!listingData.isStorePhantomFlag()) {
				limit++;
			}
			pageLayout.setSelection(limit, firstRow);
			for (int p = 0; p < limit; p++) {
				rowStart += pageLayout.getDisplayIndex(p);
			}
			rowEnd = Math.min(rowEnd, rowStart + firstRow);
		} else {
			// On a single page the rows before the visible count are skipped, one fewer when the
			// listing-only flag reserves a row. Configurable and comb layouts start at 0 instead.
			if (!listingData.isStorePhantomFlag()) {
				rowStart = listingData.getVisibleRows() - (listingData.isPrintOnlyListingFlag() ? 1 : 0);
			}
			if (listingData.isConfigureTable() || pageLayout.isComb()) {
				rowStart = 0;
			}
		}
		TablePrinter printer = newDrawer();
		int rowIndex = rowStart;
		// Block and row advance together, and the loop stops when either reaches rowEnd; with
		// rowStart 3 and rowEnd 5 it draws blocks 0 and 1 for rows 3 and 4.
		for (int blockIndex = 0; Math.max(blockIndex, rowIndex) < rowEnd; blockIndex++, rowIndex++) {
			RowGroup rowGroup = rowBlocks[blockIndex];
			if (listingData.isPrintListingAlways()) {
				rowGroup.updateRowNumber(itemLimit + rowIndex);
				printer.printCell(resources, graphics, rowGroup.getPrimary(), null, printConfig, title, false, false,
						false);
			}
			for (int col = 0; col < rowGroup.size(); col++) {
				AbstractControl control = rowGroup.getRow(col);
				if (!controller.isSupported(control)) {
					continue;
				}
				// Controls of type 11 are never drawn on this path.
				if (control.getType() == 11) {
					continue;
				}
				int column = rowGroup.getRowNumber(col);
				if (column != -1 && columnPrecision[column] != -1 && control instanceof OutputField) {
					((OutputField) control).setRounding(columnPrecision[column]);
				}
				// Cells are looked up by layout row through displayMap, not by the drawn row
				// index.
				Setting setting = lookupCell(displayMap[rowIndex], rowGroup.getRowNumber(col));
				if (control instanceof ColumnControl && setting instanceof ListSetting) {
					reportPage.applyListSetting((ColumnControl) control, (ListSetting) setting);
				}
				printer.printCell(resources, graphics, control, setting, printConfig, title, true, showHeader,
						false);
			}
		}

	}

	/**
	 * Sorted layouts and tables printing only visible rows always take the row path. Otherwise
	 * header rows are drawn when a listing is needed, or in no-listing mode with a layout
	 * selection above 1 for single-row or non-growing tables. Failing that, rows are drawn unless
	 * the layout repeats, in which case nothing is drawn.
	 */
	public void renderSection(int pageType) {
		boolean showListing = false;
		boolean incremental = false;
		if (pageLayout.isSorted() || listingData.isPrintOnlyVisibleRows()) {
			renderRows(pageType);
			return;
		}
		if (listingData.getListingMode() == TableControl2.ListingMode.NO_LISTING
				&& pageLayout.getSelectedIndex() > 1) {
			if (listingData.isSingleVisibleRow()) {
				showListing = true;
			} else if (!listingData.isAllowGrowth()) {
				incremental = true;
			}
		}
		if (this.needsListing() || showListing || incremental) {
			renderHeaderRows();
		} else if (!pageLayout.isRepeating()) {
			renderRows(pageType);
		}
	}

	private void renderHeaderRows() {
		FieldWidget items = pageLayout.getOptions();
		// -1 means no header cell; otherwise the text goes into that cell of the template group,
		// falling back to the see-listing text.
		int headerIndex = items.getOrder();
		if (headerIndex != -1) {
			String text = TablePrinter.rowHeaderText(resources, items);
			if (text == null) {
				text = TablePrinter.seeListingText(resources);
			}
			AbstractControl control = this.rowBlocks[0].getRow(headerIndex);
			if (control.isPrintable() && control.isVisible()) {
				final Barcode barcode = RenderCache.getInstance().getBarcode(listingData.getControlType(), compact);
				TextRenderer2.drawAligned(graphics, control.getBounds(), text, barcode.getFont(), 10);
			}
		}
		TablePrinter printer = newDrawer();
		// Each option item with an action setting prints the control at its first selected column.
		// That control is taken from the sorted controls rather than from a row group. Columns
		// past the end are skipped only for tables that create a printout.
		for (int index = 0; index < items.getIndex(); index++) {
			FieldItem item = items.getItemAt(index);
			Setting setting = item.getAction();
			if (setting != null) {
				int col = item.getSelectedIndices()[0];
				if (col >= entries.size() && listingData.isCreatesPrintout()) {
					continue;
				}
				AbstractControl control = entries.get(col);
				if (control.isPrintable() && control.isVisible() && controller.isSupported(control)) {
					printer.printCell(resources, graphics, control, setting, printConfig, title, false, showHeader,
							lastPage);
				}
			}
		}
	}

	/**
	 * Draws into the last visible row group; renderRows calls this only after holding that row
	 * back for it.
	 */
	private void renderFooterRows() {
		FieldWidget items = pageLayout.getOptions();
		int lastRow = listingData.getVisibleRows() - 1;
		boolean showText = false;
		TablePrinter printer = newDrawer();
		// showText records whether any mouse-action cell was printed; when the options carry no
		// title, it picks the carry-over text over the see-listing text.
		for (int index = 0; index < items.getIndex(); index++) {
			FieldItem item = items.getItemAt(index);
			Setting setting = item.getMouseAction();
			if (setting != null) {
				int col = item.getSelectedIndices()[0];
				AbstractControl control = this.rowBlocks[lastRow].getRow(col);
				if (control.isPrintable() && control.isVisible() && controller.isSupported(control)) {
					printer.printCell(resources, graphics, control, setting, printConfig, title, false, showHeader,
							lastPage);
					showText = true;
				}
			}
		}
		String text = items.getTitle();
		if (text == null) {
			if (showText) {
				text = TablePrinter.carryOverText(resources);
			} else {
				text = TablePrinter.seeListingText(resources);
			}
		}
		int headerIndex = items.getOrder();
		if (headerIndex != -1) {
			AbstractControl control = this.rowBlocks[lastRow].getRow(headerIndex);
			if (control.isPrintable() && control.isVisible()) {
				final Barcode barcode = RenderCache.getInstance().getBarcode(listingData.getControlType(), compact);
				TextRenderer2.drawAligned(graphics, control.getBounds(), text, barcode.getFont(), 10);
			}
		} else {
			// Without a header cell, the text goes into the form control named by the options'
			// suffix. It is drawn in a copy of the graphics moved to that control's origin and
			// disposed after, so the caller's transform stays unchanged.
			if (showText) {
				String fieldName = items.getSuffix();
				if (TextUtils.isNotBlank(fieldName)) {
					AbstractControl control = listingData.getForm().findControl(fieldName);
					if (control != null) {
						Graphics2D g2 = (Graphics2D) graphics.create();
						g2.translate(control.getLeft(), control.getTop());
						Rectangle2D bounds = new Rectangle2D.Double(0, 0, control.getWidth(), control.getHeight());
						TextRenderer2.drawAligned(g2, bounds, text,
								RenderCache.getInstance().getBarcode(listingData.getControlType()).getFont(), 10);
						g2.dispose();
					}
				}
			}
		}
	}

	/**
	 * pageType 0 is the first page; any later page is never treated as the last one.
	 */
	public void renderRows(int pageType) {
		boolean printFooterRow;
		boolean lastPage=this.lastPage;
		if (pageType > 0) {
			lastPage=false;
		}
		int rowCount = TablePrinter.pageRowCount(listingData, this.pageLayout);
		int visibleRows = listingData.getVisibleRows();
		// On the first page of an overflowing listing-only table, one visible row is held back for
		// the footer. For example, 12 rows with 10 visible draw 9 data rows and then
		// renderFooterRows.
		printFooterRow = listingData.isPrintOnlyListingFlag() && pageType == 0 && rowCount > visibleRows;

		if (printFooterRow) {
			visibleRows -=  1;
		}
		// A growing, file-selected first page only selects its range and draws nothing.
		if (!listingData.isPrintOnlyVisibleRows() && listingData.isAllowGrowth() && pageLayout.isFileSelect()
				&& pageType == 0) {
			pageLayout.selectRange(pageType, 0);
			return;
		}
		pageLayout.setSelection(pageType, visibleRows);
		int rowStart = 0;
		// The start row is the sum of the display counts of the earlier pages, and the end is
		// capped by both the row count and the visible rows.
		for (int s = 0; s < pageType; s++) {
			rowStart += pageLayout.getDisplayIndex(s);
		}
		int rowEnd = Math.min(rowCount, rowStart + visibleRows);
		// A single-row table draws just the first row not selected in the layout; if every row is
		// selected, the computed start is kept.
		if (listingData.isSingleVisibleRow() && !pageLayout.isRichText()) {
			for (int r = 0; r < pageLayout.getRowCount(); r++) {
				if (!pageLayout.isRowSelected(r)) {
					rowStart = r;
					break;
				}
			}
			rowEnd = rowStart + 1;
		}

		FieldWidget items = pageLayout.getOptions();
		if (items != null) {
			items.moveItem(rowStart, rowEnd);
		}
		int itemLimit = TablePrinter.maxRows(listingData, this.pageLayout);
		int blockIndex = 0;
		TablePrinter printer = newDrawer();
		for (int rowIndex = rowStart; rowIndex < rowEnd; rowIndex++) {
			RowGroup rowGroup = this.rowBlocks[blockIndex];
			// On the last page, row numbers, primary and secondary items and shading are left out,
			// and only cells are drawn.
			if (!lastPage) {
				if (rowGroup.isSideBySide()) {
					rowGroup.updateRowNumber(itemLimit + rowIndex);
					printer.printCell(resources, graphics, rowGroup.getPrimary(), null, printConfig, title,
							false, showHeader, false);
					printer.printCell(resources, graphics, rowGroup.getSecondary(), null, printConfig, title,
							false, showHeader, false);
				} else {
					if (rowGroup.hasPrimaryItem()) {
						rowGroup.updateRowNumber(itemLimit + rowIndex);
						printer.printCell(resources, graphics, rowGroup.getPrimary(), null, printConfig, title,
								false, showHeader, false);
					}
				}
				// shade every second row
				if (listingData.isPrintDataAllRows()) {
					// Odd blocks are shaded: drafts get a translucent line along the top and
					// bottom edges, other pages an XOR fill. The saved paint is put back, and any
					// drawing failure is logged rather than thrown.
					if (blockIndex % 2 != 0) {
						try {
							Paint saved = graphics.getPaint();
							if (reportPage.isDraft()) {
								graphics.setPaint(new Color(230, 230, 230, 128));
								Rectangle2D bounds = rowGroup.getBounds(listingData.getRowHeight());
								graphics.draw(new Line2D.Double(bounds.getMinX(), bounds.getMinY(), bounds.getMaxX(),
										bounds.getMinY()));
								graphics.draw(new Line2D.Double(bounds.getMinX(), bounds.getMaxY(), bounds.getMaxX(),
										bounds.getMaxY()));
							} else {
								// XOR against white, reset by setPaintMode straight after the fill
								// so later drawing paints normally.
								graphics.setXORMode(Color.WHITE);
								graphics.setPaint(new Color(230, 230, 230));
								graphics.fill(rowGroup.getBounds(listingData.getRowHeight()));
								graphics.setPaintMode();
							}
							graphics.setPaint(saved);
						} catch (Exception x) {
							logger.warn("unexpected", x);
						}
					}
				}
			}
			AbstractControl footerControl = null, helperControl = null;
			for (int col = 0; col < rowGroup.size(); col++) {
				AbstractControl control = rowGroup.getRow(col);
				// Cells are skipped when invisible, hidden by TablePrinter for this setting, or
				// unsupported by the controller.
				Setting setting = lookupCell(rowIndex, rowGroup.getRowNumber(col));
				if (!isVisibleCell(control) || TablePrinter.isCellHidden(control, setting)) {
					continue;
				}
				if (!controller.isSupported(control)) {
					continue;
				}
				if (control instanceof ColumnControl && setting instanceof ListSetting) {
					reportPage.applyListSetting((ColumnControl) control, (ListSetting) setting);
				}
				printer.printCell(resources, graphics, control, setting, printConfig, title, true, showHeader,
						lastPage);
			}
			blockIndex++;
		}
		if (printFooterRow) {
			this.renderFooterRows();
		}

		// A closing group is drawn only on a later page that reaches the last row without filling
		// every visible row. For example, with 25 rows, 10 visible and earlier pages covering 20,
		// rows 20 to 24 use blocks 0 to 4 and block 5 closes.
		boolean filledEntry = rowStart > 0 && (rowCount == rowEnd);
		if (filledEntry && blockIndex > 0) {
			if (blockIndex == visibleRows) {
				filledEntry = false;
			}
		}
		if (isCustomLayout() && filledEntry) {
			// The group right after the last one drawn.
			RowGroup rowGroup = rowBlocks[blockIndex];
			rowGroup.refreshTexts();
			printer.printCell(resources, graphics, rowGroup.getPrimary(), null, printConfig, title, false, showHeader,
					false);
			printer.printCell(resources, graphics, rowGroup.getSecondary(), null, printConfig, title, false,
					showHeader, false);
			AbstractControl footerControl = null, helperControl = null;

			for (int col = 0; col < rowGroup.size(); col++) {
				AbstractControl control = rowGroup.getRow(col);
				// Settings here come from findCell, not from the layout row: the start-numbering
				// column gets a caption from auxiliary text E, other columns the option's mouse
				// action.
				Setting setting = findCell(rowGroup.getRowNumber(col));
				if (setting == null) {
					continue;
				}
				if (!isVisibleCell(control) || TablePrinter.isCellHidden(control, setting)) {
					continue;
				}
				// This pass checks isAllowedIndex on the control's flags instead of isSupported.
				if (!controller.isAllowedIndex(control.getFlags())) {
					continue;
				}
				printer.printCell(resources, graphics, control, setting, printConfig, title,
						false, showHeader, lastPage);
			}
		}
	}

	/**
	 * A path missing from the map unboxes null and throws; that is logged and the cell counts as
	 * not flagged. Printable cells pass when visible or flagged.
	 */
	private boolean isVisibleCell(AbstractControl control) {
		boolean test = false;
		try {
			test = visibilityMap.get(control.getPath());
		} catch (Exception e1) {
			logger.warn("unexpected", e1);
		}
		if (!(control.isVisible() || test)) {
			return false;
		}
		return control.isPrintable();
	}

	/**
	 * Column -1, as returned by findColumnIndex, has no cell.
	 */
	private Setting lookupCell(int row, int colIndex) {
		if (colIndex != -1) {
			return pageLayout.getCell(row, colIndex);
		}
		return null;
	}

	private Setting findCell(int colIndex) {
		if (colIndex == listingData.getStartNumbering()) {
			return reportPage.createCaptionSetting(listingData.getAuxTextE());
		}
		if (pageLayout.getOptions() != null) {
			if (pageLayout.getOptions().getItemAt(colIndex) != null) {
				return pageLayout.getOptions().getItemAt(colIndex).getMouseAction();
			}
		}
		return null;
	}

	/**
	 * Gives -1 when the layout has no column title for the control's path.
	 */
	private int findColumnIndex(AbstractControl control) {
		String columnName = this.pageLayout.getColumnTitle(control.getPath());
		if (columnName != null) {
			return this.pageLayout.getColumnIndex(columnName);
		} else {
			return -1;
		}
	}


	public boolean isLastPage() {
		return this.lastPage;
	}

	/**
	 * Each draw gets a new TablePrinter with this renderer's compact, scale and border settings.
	 */
	private TablePrinter newDrawer() {
		return new TablePrinter(compact, scale, drawBorders);
	}

}
