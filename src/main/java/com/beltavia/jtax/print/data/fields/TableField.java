/*
 * Print-side model of a table. The column descriptors fix the column order, addRow files each
 * row's cells into it, and emptiness comes from the cells (a cell whose isEnabled is false holds a
 * value). Paging state comes from two calls: setIndex gives startRow, the rows the form itself
 * shows, and setSelection gives the page drawn and the rows per listing page. isRowSelected,
 * getDisplayIndex and findMatch compute from these and from lastFilledRow. copyFiltered makes the
 * printable copy, sharing row lists and cells with this table, and most ChoiceField selection and
 * editing methods answer fixed values.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.settings.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A table of the tax data: one descriptor setting per column (named by the column's control
 * path) and rows of cell settings in the same column order. The layout (a PrintableTable) gives
 * the printed columns and their sums. Nothing is selected or edited on print.
 */
class TableField extends AbstractField implements ChoiceField {
  private final boolean singleVisibleRow;
  /**
   * A private copy of the constructor's list; its order is the slot order of every row.
   */
  private final List<Setting> columns;
  /**
   * Each row has one slot per column, null where no cell was given.
   */
  private final List<List<Setting>> rows = new ArrayList<List<Setting>>();
  private FieldWidget layout;
  private boolean compact;
  private float spacing;
  private boolean fixedWidth;
  private boolean shaded;
  private boolean skipListing;
  private boolean sticky;
  private String columnNames;
  private int startRow;
  private int pageRows;
  /**
   * Set together with pageRows by setSelection; 0 means the form's own rows, for which
   * isRowSelected is false everywhere.
   */
  private int page;
  private int topIndex;
  private boolean committed = true;
  private boolean multiSelect;
  /**
   * Replaced by setValues; copyFiltered gives its copy this same list object until either side
   * calls setValues.
   */
  private List<String> values = new ArrayList<String>();

  public TableField(String name, boolean singleVisibleRow, List<Setting> columns) {
    super(name);
    this.singleVisibleRow = singleVisibleRow;
    // Copied, so later changes to the caller's list do not move the columns.
    this.columns = new ArrayList<Setting>(columns);
  }

  /**
   * A copy sharing columns, layout and settings; without showAll the rows whose cells all hold no
   * value are left out.
   */
  public TableField copyFiltered(boolean showAll) {
    // The constructor copies columns again, so the copy's column list is its own while the
    // descriptor settings are shared.
    TableField copy = new TableField(getName(), singleVisibleRow, columns);
    for (int row = 0; row < rows.size(); row++) {
      if (showAll || !isRowEmpty(row)) {
        // Row lists are shared, not copied, so a cell changed through either table shows in both.
        // Filtering drops rows, so the copy's row indexes can differ from this table's, while
        // startRow is taken over unchanged.
        copy.rows.add(rows.get(row));
      }
    }
    copy.layout = layout;
    copy.compact = compact;
    copy.spacing = spacing;
    copy.fixedWidth = fixedWidth;
    copy.shaded = shaded;
    copy.skipListing = skipListing;
    copy.sticky = sticky;
    copy.columnNames = columnNames;
    // page, pageRows, topIndex, multiSelect and the AbstractField state (dirty, hidden, label,
    // index, width) are not carried over and start at their defaults.
    copy.startRow = startRow;
    copy.committed = committed;
    copy.values = values;
    return copy;
  }

  /**
   * Each cell goes to the column of its name (the control path), as readers look cells up by
   * getColumnIndex; a cell of no column is left out.
   */
  public void addRow(List<Setting> cells) {
    // Example: with columns A and B, cells named B and X give the row [null, B]; X matches no
    // column and is dropped, and a second cell named B would overwrite the first.
    List<Setting> row = new ArrayList<Setting>(Collections.nCopies(columns.size(), (Setting) null));
    for (Setting cell : cells) {
      int column = cell == null ? -1 : getColumnIndex(cell.getName());
      if (column != -1) {
        row.set(column, cell);
      }
    }
    rows.add(row);
  }

  public void setLayout(FieldWidget layout) {
    this.layout = layout;
  }

  public void setStartRow(int startRow) {
    this.startRow = startRow;
  }

  /**
   * The row the listing copies start from, as PageListing.createReferencedPages gives it before it
   * builds them (the form's visible rows, one less with the carry-over row): the rows page 0 shows.
   */
  @Override
  public void setIndex(int index) {
    super.setIndex(index);
    // super.setIndex keeps the value for getIndex; startRow is what paging reads.
    this.startRow = index;
  }

  /**
   * None of its own: TablePrinter.maxRows gives the table's output mode (1 unless set), so the
   * listing numbers the rows (offset + row index) 1..n across the form and its listing copies.
   */
  @Override
  public int getMinRows() {
    return 0;
  }

  /**
   * All rows: max (TablePrinter.maxRows) cuts none, as the rows beyond the form's go on to its
   * listing.
   */
  @Override
  public int getLimitedRowCount(int max) {
    return rows.size();
  }

  /**
   * The row header's column in position order: the layout's header column, where the form's table
   * shows the listing note (ListingRenderer's headerIndex); TablePrinter asks whether it prints.
   */
  @Override
  public int getRowIndex() {
    // Needs setLayout first; with a null layout this throws.
    return layout.getOrder();
  }

  /**
   * The last row that holds a value, or -1.
   */
  private int lastFilledRow() {
    // Used by findMatch; the scan from the end stops at the first filled row it meets.
    for (int row = rows.size() - 1; row >= 0; row--) {
      if (!isRowEmpty(row)) {
        return row;
      }
    }
    return -1;
  }

  @Override
  public boolean isRangeSelected(int visibleRows, boolean required) {
    // With required set, more rows than visibleRows is enough even when the extra rows are empty.
    if (required && rows.size() > visibleRows) {
      return true;
    }
    // Otherwise any filled row at or after visibleRows counts. Example: 5 rows, visibleRows 3 and
    // rows 3 and 4 empty give false; a negative count starts at row 0.
    for (int row = Math.max(0, visibleRows); row < rows.size(); row++) {
      if (!isRowEmpty(row)) {
        return true;
      }
    }
    return false;
  }

  public boolean isSingleVisibleRow() {
    return singleVisibleRow;
  }

  public void setCompact(boolean compact) {
    this.compact = compact;
  }

  public boolean isCompact() {
    return compact;
  }

  public void setSpacing(float spacing) {
    this.spacing = spacing;
  }

  @Override
  public float getRowHeight() {
    // spacing is served as the row height; likewise fixedWidth answers isListingForced and
    // isFrozen, and shaded answers isFullListing.
    return spacing;
  }

  public void setFixedWidth(boolean fixedWidth) {
    this.fixedWidth = fixedWidth;
  }

  @Override
  public boolean isListingForced() {
    return fixedWidth;
  }

  public void setShaded(boolean shaded) {
    this.shaded = shaded;
  }

  @Override
  public boolean isFullListing() {
    return shaded;
  }

  public void setSkipListing(boolean skipListing) {
    this.skipListing = skipListing;
  }

  public boolean isSkipListing() {
    return skipListing;
  }

  public void setSticky(boolean sticky) {
    this.sticky = sticky;
  }

  public boolean isSticky() {
    return sticky;
  }

  public void setColumnNames(String columnNames) {
    this.columnNames = columnNames;
  }

  public String getColumnNames() {
    return columnNames;
  }

  @Override
  public byte getKind() {
    return 6;
  }

  @Override
  public Object getValue() {
    // The live row list, not a copy; a caller that changes it changes the table.
    return rows;
  }

  /**
   * True while no row holds a value.
   */
  @Override
  public boolean isEnabled() {
    // Overrides AbstractField, since getValue is never null here; also true for a table without
    // rows.
    for (int row = 0; row < rows.size(); row++) {
      if (!isRowEmpty(row)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean accepts(Object value) {
    // Only null is acted on: it drops all rows, which is how reset clears the table. Any other
    // value is ignored and still reported as accepted.
    if (value == null) {
      rows.clear();
    }
    return true;
  }

  // TableSetting

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public int getColumnCount() {
    return columns.size();
  }

  @Override
  public boolean isColumnHidden(int index) {
    // An index outside the columns counts as hidden instead of throwing.
    return index < 0 || index >= columns.size() || columns.get(index).isHidden();
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  /**
   * criteria: column value (its text) to wanted; a row passes when the cell's text is listed as
   * wanted or not listed at all.
   */
  @Override
  public boolean filterRow(int column, Map<String, Boolean> criteria) {
    // Checks every row of the given column: one cell whose text maps to false makes the answer
    // false. Example: criteria {"0": false} and an Integer 0 cell give false; a Double 1.0 is
    // looked up as "1.0", and an empty cell looks up the key null.
    for (int row = 0; row < rows.size(); row++) {
      Setting cell = getCell(row, column);
      Object value = cell == null ? null : cell.getValue();
      Boolean wanted = criteria.get(value == null ? null : value.toString());
      if (wanted != null && !wanted.booleanValue()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean isMultiSelect() {
    return multiSelect;
  }

  /**
   * Paged: a row of the pages before the one setSelection gave last (the rows ListingRenderer sums
   * by getDisplayIndex); a table of one visible row draws its first row not paged.
   */
  @Override
  public boolean isRowSelected(int index) {
    // Example: startRow 10, pageRows 30 and page 2 select the rows below 40, that is the form's 10
    // rows plus one listing page of 30.
    return page > 0 && index < startRow + (page - 1) * pageRows;
  }

  @Override
  public boolean isCellEditable(int row) {
    return false;
  }

  @Override
  public boolean isColumnResizable(int columnIndex) {
    return false;
  }

  @Override
  public boolean isHeaderVisible() {
    return !compact;
  }

  /**
   * The cell, or null outside the table or a short row.
   */
  @Override
  public Setting getCell(int row, int column) {
    if (row < 0 || row >= rows.size() || column < 0) {
      return null;
    }
    List<Setting> cells = rows.get(row);
    // A column past the end of the row gives null rather than an exception.
    return column < cells.size() ? cells.get(column) : null;
  }

  /**
   * The label of the column named anyName (its path), else the name itself; a blank label (a
   * control without description) is none.
   */
  @Override
  public String getColumnTitle(String anyName) {
    int index = getColumnIndex(anyName);
    String label = index != -1 ? columns.get(index).getTooltip() : null;
    // Example: a column named "WV/total" with the label "Total" gives "Total"; with a null or
    // empty label, or an unknown name, the name asked for comes back.
    return label != null && !label.isEmpty() ? label : anyName;
  }

  /**
   * The index of the column whose name (path) equals columnName ignoring case, or -1.
   */
  @Override
  public int getColumnIndex(String columnName) {
    for (int i = 0; i < columns.size(); i++) {
      // Null descriptors or names are skipped; with duplicate names the first match wins, so
      // addRow files cells of both names into that one column.
      if (columns.get(i) != null && columns.get(i).getName() != null
          && columns.get(i).getName().equalsIgnoreCase(columnName)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Rows are numbered from 1.
   */
  @Override
  public String getRowLabel(int rowIndex) {
    // Example: index 0 gives "1".
    return String.valueOf(rowIndex + 1);
  }

  @Override
  public boolean isFrozen() {
    return fixedWidth;
  }

  // ChoiceField

  /**
   * The rows page first shows: the form its own (page 0), a listing page those setSelection gave.
   */
  @Override
  public int getDisplayIndex(int first) {
    // Example: startRow 10 and pageRows 30 give 10 for page 0 and 30 for any later page.
    return first == 0 ? startRow : pageRows;
  }

  @Override
  public float getFontSize() {
    return 0f;
  }

  @Override
  public FieldWidget getOptions() {
    return layout;
  }

  @Override
  public int getSelectedIndex() {
    return -1;
  }

  @Override
  public int getSelectionCount() {
    return 0;
  }

  @Override
  public boolean isCommitOnSelChange() {
    return false;
  }

  @Override
  public int getTopIndex() {
    return topIndex;
  }

  @Override
  public boolean isComb() {
    return false;
  }

  @Override
  public boolean isFieldReadOnly() {
    return true;
  }

  @Override
  public boolean isRichText() {
    return false;
  }

  @Override
  public void setTopIndex(int index) {
    topIndex = index;
  }

  /**
   * from: the page drawn; to: the rows each listing page shows (ListingRenderer sums
   * getDisplayIndex of the pages before).
   */
  @Override
  public void setSelection(int from, int to) {
    page = from;
    pageRows = to;
  }

  @Override
  public boolean isSelected(int newIndex) {
    return false;
  }

  @Override
  public void selectRange(int start, int oldIndex) {
  }

  @Override
  public void clearSelection() {
  }

  @Override
  public boolean hasSelection() {
    return false;
  }

  @Override
  public List<String> getExportValues() {
    return values;
  }

  @Override
  public int findIndex(int oldIndex) {
    // Only the upper bound is checked: an index within the rows comes back as it is, and one at or
    // past the end gives -1.
    return oldIndex < rows.size() ? oldIndex : -1;
  }

  @Override
  public int getMaxLength() {
    return -1;
  }

  @Override
  public void setValues(String... validValues) {
    // A fresh list, so a copy that shared the old one keeps the old one.
    values = new ArrayList<String>(Arrays.asList(validValues));
  }

  @Override
  public void deleteSelection() {
  }

  @Override
  public boolean isSorted() {
    return false;
  }

  @Override
  public boolean isFileSelect() {
    return false;
  }

  @Override
  public void setMultiSelect(boolean val) {
    multiSelect = val;
  }

  @Override
  public void setCommitted(boolean value) {
    committed = value;
  }

  @Override
  public boolean isCommitted() {
    return committed;
  }

  @Override
  public boolean isExportable() {
    return true;
  }

  /**
   * The copies of the listing form (i rows each) that the rows from start on up to the last value
   * need; one when the listing grows (relative) or has no row count, 0 without such rows.
   */
  @Override
  public int findMatch(int start, int i, boolean relative) {
    // Rows before start are ignored; empty rows inside the range still count, because only the
    // last filled row matters.
    int rest = lastFilledRow() + 1 - Math.max(0, start);
    if (rest <= 0) {
      return 0;
    }
    // Rounded-up division. Example: last filled row 44 and start 10 leave 35 rows, and at 15 rows
    // per copy that needs (35 + 14) / 15 = 3 copies.
    return relative || i <= 0 ? 1 : (rest + i - 1) / i;
  }

  /**
   * True if no cell of the row holds a value.
   */
  @Override
  public boolean isRowEmpty(int row) {
    // Null slots count as empty; a row index outside the rows throws.
    for (Setting cell : rows.get(row)) {
      // A cell holds a value when its isEnabled is false, following AbstractField.
      if (cell != null && !cell.isEnabled()) {
        return false;
      }
    }
    return true;
  }

  /**
   * None is: ListingRenderer.renderSection prints the form's rows (one for a table of one visible
   * row) only for a layout that does not repeat; PageListing starts a single-row table's listing
   * copies at row 0 by its own check.
   */
  @Override
  public boolean isRepeating() {
    return false;
  }
}
