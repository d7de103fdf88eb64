package com.beltavia.jtax.settings;

import java.util.Map;

/**
 * The TableSetting only offers access to they grid data. From it's settings
 * the decendings can be found. Other methods do perform client side functions.
 *
 */
public interface TableSetting extends Setting {

    /**
     * Return the number of rows in the table.
     */
    int getRowCount();
    
    /**
     * Returns the number of columns of the the table.
     */
    int getColumnCount();
    
    /**
     * Tells whether the given column should be visible.
     */
    boolean isColumnHidden(int index);
    
    /**
     * Tells whether the table is enabled.
     */
    boolean isEditable();
    /**
     * Returns whether the row should be visible.
     */
    boolean filterRow(int column, Map<String, Boolean> criteria);
    /**
     * Returns whether you can select multiple rows at a time. Usually you cannot.
     */
    boolean isMultiSelect();
    
    /**
     * Tells whether the given row is Selected.
     */
    boolean isRowSelected(int index);
    /**
     * Returns whether the given row is editable (at least for one cell.).
     */
    boolean isCellEditable(int row);
    /**
     * Returns true if the logical width of the column should
     * be changeable by the user.
     */
    boolean isColumnResizable(int columnIndex);

    /**
     * Returns true if the table header is visible.
     */
    boolean isHeaderVisible();
    /**
     * Gets the value of the cell at {row, column}.
     */
    Setting getCell(int row, int column);

    /**
     * This method returns the column's absolut title and should be used
     * always to access the title. The title can be null.
     * e.g. anlage-v.jahr
     */
    String getColumnTitle(String anyName);
    /**
     * This method returns the index of a column by a given column name.
     */
    int getColumnIndex(String columnName);

    /**
     * Returns the label of the row like 1.1., 2.3, or something.
     */
    String getRowLabel(int rowIndex);

    /**
     * Returns whether this table is a frozen one. They don't support some behavior.
     * @return true for frozen table and false the default.
     */
    boolean isFrozen();

}
