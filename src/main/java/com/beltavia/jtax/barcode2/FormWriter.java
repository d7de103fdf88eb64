package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.SelectableValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.NumberSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldItem;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for writers that turn form field values into barcode text. format rebuilds the entry list
 * on every call, so getEntries and hasEntryNamed reflect only the last run.
 */
public abstract class FormWriter implements TextRenderer {
	private static final Logger logger = LoggerFactory.getLogger(FormWriter.class.getName());
	
	private FieldLookup values;
	
	private DocumentContext settings;
	
	private List<DocumentNode> entries;
	
	private BarcodeDataFormatter formatter;
	
	public FormWriter(FieldLookup values, DocumentContext settings, BarcodeDataFormatter formatter) {
		this.values = values;
		this.settings = settings;
		this.formatter = formatter;
		this.entries = new ArrayList<DocumentNode>();
	}
	
	/**
	 * Return the name of this FormWriter.
	 * @return The form name.
	 */
	public abstract String getFormName();
	
	/**
	 * Convenience accessor for subclasses, returns the current DocumentContext instance
	 * @return The current DocumentContext instance.
	 */
	protected final DocumentContext getSettings() {
		return settings;
	}
	private DoubleSetting newDoubleValue() {
		return getSettings().getDoubleSetting();
	}
	private IntegerSetting newIntegerValue() {
		return getSettings().getIntegerSetting();
	}
	private DateSetting newDateValue() {
		return getSettings().getDateSetting();
	}
	private ChoiceField cloneTable(ChoiceField table) {
		return getSettings().resolveChoice(table);
	}
	protected final AppConfig getAppConfig() {
		return getSettings().getAppConfig();
	}
	private boolean isRowVisible(ChoiceField table, int row) {
		return getSettings().matchesAt(table, row);
	}
	private void copyValue(Setting target, Setting source) {
		// the option's target cell is the context's source: its value goes into the action
		getSettings().copyValue(target, source);
	}
	private void prepareTable(ChoiceField table) {
		getSettings().applyChoice(table);
	}
	private boolean isEmitted(Setting value) {
		return getSettings().isUsable(value);
	}
	
	/**
	 * Return the current lookup instance where field values are resolved.
	 * @return The current <code>FieldLookup</code> instance. 
	 */
	public final FieldLookup getValues() {
		return values;
	}
	/**
	 * Set the current lookup instance where field values are resolved.
	 * @param values The new <code>FieldLookup</code> instance. 
	 */
	protected final void setValues(FieldLookup values) {
		this.values = values;
	}

	/**
	 * Return the list of already enumerated entries.
	 * @return The enumerated entries, may be empty.
	 */
	public final List<DocumentNode> getEntries() {
		return entries;
	}
	/**
	 * Values collected ahead of the default values; may be null.
	 */
	protected List<Setting> getHeaderValues() {
		return null;
	}
	public List<Setting> getDefaultValues() {
		return values.getAllValues();
	}
	
	/**
	 * Return all values to be included in the barcode: the header values followed by the
	 * remaining default values, without <code>null</code> items and without values which
	 * are not to be emitted.
	 * @return The list of values to be included in the barcode, never <code>null</code>.
	 */
	public final List<Setting> collectValues() {
		// Header values come first. Any header value also found among the defaults is removed from
		// them, so it is written once.
		List<Setting> result = new ArrayList<Setting>();
		List<Setting> defaultValues;
		
		List<Setting> headerValues = withoutNulls(getHeaderValues());
		
		if(headerValues != null) {
			result.addAll(headerValues);
		}
		
		// withoutNulls returns a copy, so removing header values here leaves the lookup's own list
		// untouched. List.remove drops only the first equal item, so a value listed twice among
		// the defaults keeps one copy.
		defaultValues = withoutNulls(getDefaultValues());
		if(defaultValues != null) {
			if(headerValues != null) {
				for(Setting _value : headerValues) {
					defaultValues.remove(_value);
				}
			}
			result.addAll(defaultValues);
		}
			
		defaultValues = null;	
		headerValues = null;
		
		// The merged list is filtered last with the same shouldEmit rule that emitValue applies.
		removeUnemitted(result);
		
		return result;
	}
	
	/**
	 * Returns a new list without null items, or null for null input, so callers can tell an absent
	 * list from an empty one.
	 */
	private List<Setting> withoutNulls(List<Setting> values) {
		if(values != null) {
			List<Setting> result = new ArrayList<Setting>();
			
			for(Setting value : values) {
				if(value != null) {
					result.add(value);
				}
			}
			
			return result;
		} else {
			return null;
		}
	}
	
	/**
	 * Write the header of the barcode, containing the form name.
	 * 
	 * @param buff The buffer to receive the header.
	 */
	public void appendHeader(StringBuffer buff) {
		buff.append("<FB>");
		buff.append(getFormName());
		buff.append("<FD>\r\n");
	}
	
	public void appendFooter(StringBuffer buff) {
		buff.append("<FE>\r\n");
	}
	
	/**
	 * Generate the barcode text of this form from the values returned by {@link #collectValues()}.
	 * @param bare If true, header and footer are omitted.
	 * @return The generated barcode or an empty string if no entries were generated.
	 */
	@Override
	public String format(boolean bare) {
		return format(bare,false);
	}
	@Override
	public String format(boolean bare, boolean forceEmpty) {
		StringBuffer buff = new StringBuffer(100000);
		
		if(!bare) {
			appendHeader(buff);
		}
		
		// Cleared first so repeated calls do not pile up entries from earlier runs.
		entries.clear();
		emitValues(collectValues());
		
		beforeRender();
		
		// With no entries, the header already in the buffer is discarded and an empty string is
		// returned, unless forceEmpty is set.
		if(entries.size() > 0 || forceEmpty) {
			// Entries are written in the comparator's order, not in emission order. afterSort sees
			// the sorted list.
			Collections.sort(entries, newComparator());
	
			afterSort(entries);
			
			for(BarcodeEntry ee : (List<BarcodeEntry>)(List)entries) {
				buff.append(ee.getValue());
			}
			
			if(!bare) {
				appendFooter(buff);
			}
			
			return buff.toString();
		} else {
			return "";
		}
	}
	protected Comparator<DocumentNode> newComparator() {
		return new BarcodeIdComparator(getSeparator());
	}
	
	@Override
	public String getCode() {
		return format(false);
	}
	
	protected void afterSort(List<DocumentNode> entries) {
		
	}

	protected void beforeRender() {
		
	}
	
	/**
	 * Emit all values. Table values are passed to {@link #emitTable(ChoiceField)},
	 * all other values to {@link #emitValue(Setting)}.
	 * @param values The values to emit.
	 */
	protected final void emitValues(List<Setting> values) {
		for(Setting value : values) {
			if(value instanceof ChoiceField) {
				emitTable((ChoiceField)value);
			} else {
				emitValue(value);
			}
		}
	}
	
	protected boolean isRowSkipped(ChoiceField table, int index) { 
		return table.isRowEmpty(index);
	}

	/**
	 * Emit the given table, either row by row or, for multi selection tables,
	 * through {@link #emitTableSpans(ChoiceField)}.
	 * @param choiceField The value to emit
	 */
	protected void emitTable(ChoiceField choiceField) {
		// A table reporting isEnabled is not written at all.
		if(choiceField.isEnabled()) {
			return;
		}
		
		prepareTable(choiceField);
		
		if(choiceField.isMultiSelect() || choiceField.hasSelection()) {
			emitTableSpans(choiceField);
		} else {
			// In sandbox mode the rows come from a clone. If the clone is empty while the original
			// has rows, the original is used and a warning is logged.
			if(getAppConfig().isSandboxMode()) {
				// use a clone instead of the original table when in sandbox mode
				
				ChoiceField clonedTable = cloneTable(choiceField);
			
				if(clonedTable.getRowCount() == 0 && choiceField.getRowCount() > 0) {
					logger.warn("Unexpected.", new Exception("barcodeAppendTable: Cloned table cannot be empty if original one has some rows."));
					clonedTable = choiceField;
				}
				choiceField = clonedTable;
			}
			// walk through every row which is not skipped and write all of its columns
			for(int cc=0;cc<choiceField.getRowCount();cc++) {
				if(!isRowSkipped(choiceField, cc)) {
					emitRow((TableSetting)choiceField, cc);
				}
			}
		}
	}
	
	protected void emitTableSpans(ChoiceField choiceField) {
		boolean spuerc;
		
		spuerc = choiceField.isRepeating();
				
		// Repeating tables first get their column labels masked through maskPath, then every row
		// that is not skipped is written.
		if(spuerc) {
			maskColumns((TableSetting)choiceField);
			for(int er=0;er<choiceField.getRowCount();er++) {
				if(!isRowSkipped(choiceField, er)) {
					emitRow((TableSetting)choiceField, er);
				}
			}
		}
			
		if((choiceField.getMaxLength() > 1) || spuerc || choiceField.isMultiSelect()) {
			// With no visible row, r stays 0, so the option values go to row 0.
			int r = 0;

			// the first visible row receives the option values
			for(int nn=0;nn<choiceField.getRowCount();nn++) {
				if(isRowVisible(choiceField, nn)) {
					r = nn;
					break;
				}
			}
			
			FieldWidget options = choiceField.getOptions();
			Setting action;
			
			for(int n=0;n<options.getCount();n++) {
				FieldItem option = options.getItemAt(n);
				action = option.getAction();
				
				if(action != null) {
					// Only the first selected index of the option picks the column. An empty index
					// array fails here.
					final Setting target 		= choiceField.getCell(r, 
						option.getSelectedIndices()[0]);
						
					copyValue(target, action);
					
					// The label is the option label if it is not blank, otherwise the target's
					// help text. In a repeating table an option without a label is skipped: it is
					// not emitted and its action is not reset.
					if(TextUtils.isNotBlank(option.getLabel())) {
						action.setLabel(option.getLabel());
					} else if(!spuerc) {
						action.setLabel(target.getHelpText());
					} else {
						continue;
					}

					emitValue(action);
					
					// Reset so the copied value is not carried into later uses of the same action.
					action.reset();
				}
			}
		} else { 
			// emit all columns of the first row
			for(int nn=0;nn<choiceField.getColumnCount();nn++) {
				emitValue(choiceField.getCell(0, nn));
			}
		}
	}
	
	/**
	 * Emit a single table row. This method simply makes sure that every column of the
	 * given table <code>choiceField</code> in the row <code>row</code> is handled
	 * @param choiceField The table which contains the values to be written
	 * @param row The row to write
	 */
	protected void emitRow(TableSetting choiceField, int row) {
		for(int cc=0;cc<choiceField.getColumnCount();cc++) {
			emitValue(choiceField.getCell(row, cc));
		}
	}

	public BarcodeDataFormatter getFormatter() {
		return formatter;
	}
	
	/**
	 * Add an entry for the given value, if it is to be emitted. 
	 * @param setting The field value to append.
	 */
	public final void emitValue(final Setting setting) {
		
		// Values failing shouldEmit produce no entry and skip afterEmit.
		if(!shouldEmit(setting)) {
			return;
		}

		String code;
		
		code = getFormatter().formatField(setting).trim();
		
		// A bold value takes the lookup's label value for its alignment when formatting gave a
		// blank code or the barcode options ask for label values. Alignment 2 formats that label
		// value as a date labelled with the cell text.
		if(setting.isBold()) {
			final String labelValue = values.nameOf(setting.getAlignment());
			
			if(TextUtils.isBlank(code) || settings.getPrintOptions().isUseLabelValues()) {
				if(setting.getAlignment() == 2) {
					final DateSetting dateValue = newDateValue();
					dateValue.setLabel(getCellText(setting));
					dateValue.accepts(labelValue);
					
					code = getFormatter().formatDateField(dateValue);
				} else {
					code = labelValue;
				}
			}
		}

		// A blank code, even after the label substitution, produces no entry.
		if(TextUtils.isBlank(code)) {
			return;
		}
		
		String helpText = getCellText(setting);

		// Kinds 3 and 8 whose path has the letter "N" are rewritten as a number parsed from the
		// caption, unless the raw value, upper-cased, is one the formatter treats as special.
		if((((setting.getKind() == 3) ||
			(setting.getKind() == 8))) &&
			(newEntry(helpText)).hasLetter("N") &&
			!(setting.getValue() != null && getFormatter().isSpecialValue(String.valueOf(setting.getValue()).toUpperCase()))) {

			final DoubleSetting dbl;
			dbl = newDoubleValue();
			dbl.setLabel(helpText);

			dbl.accepts(TextUtils.parseNumber(
				((CaptionSetting)setting).getCaption()));
			code = getFormatter().formatField(dbl);
		}
		
		// Kind 5 with the letter "Y" writes only the calendar year of the date, formatted as an
		// integer.
		if((setting.getKind() == 5) && newEntry(helpText).hasLetter("Y")) {
			final IntegerSetting val;
			val = newIntegerValue();
			val.setLabel(helpText);
			
			Calendar ut = new GregorianCalendar();
			ut.setTime(((DateSetting)setting).getDate());
			
			val.accepts(new Integer(ut.get(Calendar.YEAR)));
			code = getFormatter().formatField(val);
		}
		
		addEntry(helpText, code);
		
		// Runs only for values that actually produced an entry.
		afterEmit(setting);
	}
	
	protected void addEntry(String helpText, String code) {
		String value = formatEntry(helpText, code);
		
		entries.add(new BarcodeEntry(helpText, value));
	}
	
	protected BarcodeId newEntry(String name) {
		return new BarcodeId(name);
	}

	protected void afterEmit(Setting value) {
		
	}
	
	/**
	 * Return the text to use for the cell, by default its help text.
	 * @param value
	 * @return The text to use for the cell.
	 */
	protected String getCellText(Setting value) {
		return value.getHelpText();
	}
	
	/**
	 * Example: helpText "a/b" and code "12" give "<WB>a;b;12;<WE>" followed by CRLF. Slashes are
	 * replaced before encodePath sees the path.
	 */
	public String formatEntry(String helpText, String code) {
		StringBuffer buff = new StringBuffer();
		buff.append("<WB>");
		buff.append(encodePath(helpText.replace('/', ';')));
		buff.append(';');
		buff.append(code);
		buff.append(';');
		buff.append("<WE>\r\n");
		
		return buff.toString();
	}
	
	/**
	 * Return the one based index of the path part which {@link #maskPath(String)} replaces by '#'.
	 * @return The hash index, which is by default 1.
	 */
	protected int getHashIndex() {
		return 1;
	}
	
	/**
	 * Example with hash index 1: "x/y/z" becomes "#/y/z". getHashIndex must lie between 1 and the
	 * number of parts, or the array index fails. split drops trailing empty parts, so "x/y/" gives
	 * "#/y".
	 */
	protected String maskPath(String helpText) {
		final String[] parts = helpText.split("/");
		parts[getHashIndex() - 1] = "#";
		
		final StringBuffer buff = new StringBuffer();
		
		for(int cc=0;cc<parts.length;cc++) {
			buff.append(parts[cc]);
			if(cc < parts.length -1) {
				buff.append("/");
			}
		}
		
		return buff.toString();
	}
	
	/**
	 * Only columns whose label from getRowLabel is not blank are relabelled, and every row of such
	 * a column gets the same masked label.
	 */
	private void maskColumns(TableSetting table) {
		String header;
		Setting value;
		
		for(int x=0;x<table.getColumnCount();x++) {
			header = table.getRowLabel(x);
			
			if(TextUtils.isNotBlank(header)) {
				for(int n=0;n<table.getRowCount();n++) {
					value = table.getCell(n, x);
					value.setLabel(maskPath(header));
				}
			}
		}
	}

	public String encodePath(String path) {
		return path;
	}
	
	/**
	 * A value is written only if all of these hold: it is not null, it is not enabled unless it is
	 * bold, it is selected, it is checked if it is a BooleanSetting, and it is italic.
	 */
	protected boolean shouldEmit(Setting cell) {
		if(cell == null) {
			return false;
		}
		if(cell.isEnabled() && !cell.isBold()) {
			return false;
		}
		if(!cell.isSelected()) {
			return false;
		}
		if((cell instanceof BooleanSetting) && !((BooleanSetting)cell).isChecked()) {
			// unchecked checkboxes are ignored
			return false;
		}
		if(!cell.isItalic()) {
			return false;
		}
		return true;
	}
	
	protected void removeUnemitted(List<Setting> values) {
		if(values == null) {
			return;
		}
		
		// Walks backwards so that removing by index does not skip the item that follows.
		for(int cc=values.size() -1;cc>=0;cc--) {
			if(!shouldEmit(values.get(cc))) {
				values.remove(cc);
			}
		}
	}

	/**
	 * Null or enabled values are ignored. The tooltip is read before setLabel overwrites it. After
	 * emitting, it is restored as the label, or the value is reset when the tooltip is blank.
	 */
	public void setValue(Setting lstVal, String stringEmitValue) {
		if(lstVal != null) {
			if(!lstVal.isEnabled()) {
				final String tooltip = lstVal.getTooltip();

				lstVal.setLabel(stringEmitValue);
				emitValue(lstVal);

				if(TextUtils.isNotBlank(tooltip)) {
					lstVal.setLabel(tooltip);
				} else {
					lstVal.reset();
				}
			}
		}
	}

	public String getSeparator() {
		return "/";
	}
	
	protected String getTerminator() {
		return ";";
	}
	
	public final boolean hasEntry(final Setting value) {
		return hasEntryNamed(value.getHelpText());
	}
	
	public final boolean hasEntryNamed(final String path) {
		// Case-insensitive match against the entries of the last format call.
		for(DocumentNode ee : getEntries()) {
			if(ee.getText().equalsIgnoreCase(path)) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean hasValueFor(final ValueId valueId) {
		return hasValueNamed(getValues(), valueId.getFullName());
	}
	
	public boolean hasValueNamed(final String name) {
		return hasValueNamed(getValues(), name);
	}
	
	public boolean hasValueFor(final FieldLookup lookup, final ValueId valueId) {
		return hasValueNamed(lookup, valueId.getFullName());
	}
	
	/**
	 * True only when the name resolves to a value that is not enabled. A null lookup gives false.
	 */
	public boolean hasValueNamed(final FieldLookup lookup, final String name) {
		if(lookup != null) {
			final Setting value = lookup.findByName(name);
			
			if(value != null) {
				return !value.isEnabled();
			}
		} 
		return false;
	}
	
	protected final Setting findSetting(final ValueId valueId) {
		return findSetting(getValues(), valueId);
	}
	
	protected final Setting findSetting(final FieldLookup lookup, final ValueId valueId) {
		return lookup.findByName(valueId.getFullName());
	}
	
	protected final BooleanSetting getBooleanSetting(final FixedValueId valueId) {
		return getBooleanSetting(getValues(), valueId);
	}
	
	/**
	 * The typed getters return null when the name is missing or the value has another type. A
	 * wrong type is logged with a stack trace.
	 */
	protected final BooleanSetting getBooleanSetting(final FieldLookup lookup, final FixedValueId valueId) {
		Setting value = lookup.findByName(valueId.getFullName());
		
		if(value != null) {
			if(value instanceof BooleanSetting) {
				return (BooleanSetting)value;
			} else {
				logger.warn("Unexpected.", new Exception("ValueId '"+valueId+"' does not refer to a BooleanValue."));
			}
		}
		
		return null;
	}
	
	protected final BooleanSetting getBooleanSetting(final FixedValueId valueId, final TableSetting table, final int row) {
		Setting value;
		int columnIndex;
		
		columnIndex = table.getColumnIndex(valueId.getFullName());
		
		// -1 means no column has that name. This is logged and null is returned.
		if(columnIndex != -1) {
			value = table.getCell(row, columnIndex);
			
			if(value != null) {
				if(value instanceof BooleanSetting) {
					return (BooleanSetting)value;
				} else {
					logger.warn("Unexpected.", new Exception("ValueId '"+valueId+"' does not refer to a BooleanValue."));
				}
			}
		} else {
			logger.warn("Unexpected.", new Exception("Unable to fins column index of '"+valueId+"'."));
		}
		
		return null;
	}
	
	protected final CaptionSetting getCaptionSetting(final BooleanValueId value) {
		return getCaptionSetting(getValues(), value);
	}
	
	protected final CaptionSetting getCaptionSetting(final FieldLookup lookup, final BooleanValueId value) {
		Setting setting = lookup.findByName(value.getFullName());
		
		if(setting != null) {
			if(setting instanceof CaptionSetting) {
				return (CaptionSetting)setting;
			} else {
				logger.warn("Unexpected.", new Exception("ValueId '"+value+"' does not refer to a StringValue."));
			}
		}
		
		return null;
	}
	
	protected final CaptionSetting getCaptionSetting(final BooleanValueId value, final TableSetting table, final int row) {
		Setting setting;
		int columnIndex;
		
		columnIndex = table.getColumnIndex(value.getFullName());
		
		if(columnIndex != -1) {
			setting = table.getCell(row, columnIndex);
			
			if(setting != null) {
				if(setting instanceof CaptionSetting) {
					return (CaptionSetting)setting;
				} else {
					logger.warn("Unexpected.", new Exception("ValueId '"+value+"' does not refer to a StringValue."));
				}
			}
		} else {
			logger.warn("Unexpected.", new Exception("Unable to fins column index of '"+value+"'."));
		}
		
		return null;
	}
	
	protected final DoubleSetting getDoubleSetting(final NumericValueId value) {
		return getDoubleSetting(getValues(), value);
	}
	
	protected final DoubleSetting getDoubleSetting(final FieldLookup lookup, final NumericValueId value) {
		Setting setting = lookup.findByName(value.getFullName());
		
		if(setting != null) {
			if(setting instanceof DoubleSetting) {
				return (DoubleSetting)setting;
			} else {
				logger.warn("Unexpected.", new Exception("ValueId '"+value+"' does not refer to a IDoubleValue."));
			}
		}
		
		return null;
	}
	
	/**
	 * Unlike its siblings, this one reads only the current lookup.
	 */
	protected final IntegerSetting getIntegerSetting(final IntegerValueId value) {
		Setting setting = getValues().findByName(value.getFullName());

		if(setting != null) {
			if(setting instanceof IntegerSetting) {
				return (IntegerSetting)setting;
			} else {
				logger.warn("Unexpected.", new Exception("ValueId '"+value+"' does not refer to a IIntegerValue."));
			}
		}
		
		return null;
	}
	
	protected final ChoiceField getChoiceField(final StringValueId value) {
		return getChoiceField(getValues(), value);
	}
	
	protected final ChoiceField getChoiceField(final FieldLookup lookup, final StringValueId value) {
		Setting setting = lookup.findByName(value.getFullName());
		
		if(setting != null) {
			if(setting instanceof ChoiceField) {
				return (ChoiceField)setting;
			} else {
				logger.warn("Unexpected.", new Exception("ValueId '"+value+"' does not refer to a ITableValue."));
			}
		}
		
		return null;
	}
	
	protected final String getStringValue(final BooleanValueId value) {
		return getStringValue(getValues(), value);
	}
	
	protected final String getStringValue(final FieldLookup lookup, final BooleanValueId value) {
		CaptionSetting captionSetting;
		
		captionSetting = getCaptionSetting(lookup, value);
		
		if(captionSetting != null) {
			return captionSetting.getCaption();
		}
		
		return null;
	}
	
	protected final boolean isBooleanSet(final FixedValueId value) {
		return isBooleanSet(getValues(), value);
	}
	
	protected final boolean isBooleanSet(final FieldLookup lookup, final FixedValueId value) {
		BooleanSetting setting;
		
		setting = getBooleanSetting(lookup, value);

		if(setting != null) {
			return setting.isChecked();
		}
		
		return false;
	}
	
	protected final Number getNumberValue(
		final SelectableValueId value) {
		return getNumberValue(getValues(), value);
	}
	
	protected final Number getNumberValue(
		final FieldLookup lookup,
		final SelectableValueId value) {
		Setting setting;
		NumberSetting numericSetting;
		
		setting = lookup.findByName(value.getFullName());
		
		if(setting != null) {
			if(setting instanceof NumberSetting) {
				numericSetting = (NumberSetting)setting;
				return numericSetting.getNumber();
			} else {
				logger.warn("Unexpected.", new Exception("ValueId '"+value+"' does not refer to a INumericValue."));
			}
		}
		
		return null;
	}
	
	protected final Setting findCell(final TableSetting table, final int rowIndex, final ValueId valueId) {
		// Any failure, such as a missing column, is logged and gives null.
		try {
			return table.getCell(rowIndex, table.getColumnIndex(valueId.getFullName()));
		} catch (Exception e) {
			logger.warn("unexpected", e);
			return null;
		}
	}
}
