package com.beltavia.jtax.field.api;

/**
 * Ordered FieldItem entries addressed by index, plus the field's naming, scripts and formatting
 * properties.
 */
public interface FieldWidget {
	
	int getCount();
	/**
	 * The number of rows the form itself prints of this table; the listing takes the rest.
	 */
	void setPrintedRows(int rows);
	FieldItem getItemCopy(int index);
	FieldItem getItemAt(int index);
	void removeItem(int fromIndex);
	void clearItems();
	void moveItem(int fromIndex, int toIndex);
	void addItem(FieldItem value);
	int getOrder();
	void sortItems();
	String getName();
	String getFullName();
	int getIndex();
	boolean isLocked();
	boolean isExported();
	boolean isRequired();
	String getDefaultValue();
	String getTitle();
	String getAlias();
	String getCalcScript();
	String getValidateScript();
	String getPrefix();
	String getSuffix();
	String getFormat();
	boolean isMultiline();
}
