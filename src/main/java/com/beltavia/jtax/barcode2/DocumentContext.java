package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.Setting;

import java.util.Date;

/**
 * Provides a bridge to application to the generator tool for document production.
 * 
 */
public interface DocumentContext {

	/**
	 * Gets the current date for the document.
	 * 
	 * @return a date.
	 */
	public Date getDate();

	/**
	 * Gets a caption setting with the given name.
	 * 
	 * @param captionName
	 *            is the caption to find.
	 * @return a setting or <code>null</code> if not found.
	 */
	public CaptionSetting getCaption(String captionName);

	/**
	 * Gets a caption setting with the given name and scope
	 * 
	 * @param scopeName
	 *            is the scope name (e.g. a table row name), allowed to be <code>null</code>
	 * @param captionname
	 *            is the caption to find.
	 * @return the setting or <code>null</code> if not found.
	 */
	public CaptionSetting getCaption(String scopeName, String captionname);

	/**
	 * Gets the double format setting to be used for resolution of values and format.
	 * 
	 * @return the configured setting.
	 */
	public DoubleSetting getDoubleSetting();

	/**
	 * Gets the integer format setting to be used for resolution of values and format.
	 * 
	 * @return the configured setting.
	 */
	public IntegerSetting getIntegerSetting();

	/**
	 * Gets the date format setting to be used for resolution of values and format.
	 * 
	 * @return the configured setting.
	 */
	public DateSetting getDateSetting();

	/**
	 * Gets the boolean format setting to be used for resolution of values and format.
	 * 
	 * @return the configured setting.
	 */
	public BooleanSetting getBooleanSetting();

	/**
	 * Resolve choice field.
	 * 
	 * @param field
	 *            is the original field.
	 * @return a version of the field to be used or <code>null</code> if not available.
	 */
	public ChoiceField resolveChoice(ChoiceField field);

	/**
	 * Gets the application configuration.
	 * 
	 * @return the configuration.
	 */
	public AppConfig getAppConfig();

	/**
	 * Gets the print options
	 * 
	 * @return a print options instance.
	 */
	public PrintOptions getPrintOptions();

	/**
	 * Checks if the choice field matches at the given index.
	 * 
	 * @param field
	 *            is the field to check.
	 * @param index
	 *            is the row index within the table.
	 * @return <code>true</code> if the value matches, <code>false</code> otherwise.
	 */
	public boolean matchesAt(ChoiceField field, int index);

	/**
	 * Copy the given value from one setting into another.
	 * 
	 * @param source
	 *            is the source setting.
	 * @param target
	 *            is the target to copy the value into.
	 */
	public void copyValue(Setting source, Setting target);

	/**
	 * Applies the choice on a table.
	 * 
	 * @param table
	 *            is the table to apply to.
	 */
	public void applyChoice(ChoiceField table);

	/**
	 * Checks if the field is usable as value source.
	 * 
	 * @param setting
	 *            is the value to check.
	 * @return <code>true</code> if its a usable field, <code>false</code> otherwise.
	 */
	public boolean isUsable(Setting setting);

	/**
	 * Gets the document title.
	 * 
	 * @return a title or <code>null</code>.
	 */
	public String getDocumentTitle();

	/**
	 * Sets the index value in the field.
	 * 
	 * @param field
	 *            is the field to change.
	 * @param index
	 *            is the array index (0..size - 1) where the value should be set.
	 */
	public void setChoiceIndex(ChoiceField field, int index);

	/**
	 * Creates a field with the given name that holds the given value: the caption setting of
	 * that name, set to the value.
	 * 
	 * @param name
	 *            is the field name.
	 * @param value
	 *            is the value the field takes.
	 * @return the field.
	 */
	public default CaptionSetting createField(String name, String value) {
		CaptionSetting field = getCaption(name);
		field.accepts(value);
		return field;
	}
}
