package com.beltavia.jtax.forms.codes;

import com.beltavia.jtax.barcode2.BarcodeDataFormatter;
import com.beltavia.jtax.barcode2.BarcodeIdComparator;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.DocumentNode;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.barcode2.FormWriter;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.value.ValueId;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form section written as <FB>name<FD>, its items and <FE>; table rows are numbered per table
 * name, and a '#' in a tooltip takes that number.
 */
public abstract class SequencedSection extends FormWriter {

  private final static Logger LOG = LoggerFactory.getLogger(SequencedSection.class);
  private final Labels sectionSink;
  private int counterStart;
  private int counterStep;
  private int counterBase;
  private String currentKey;
  private final Map<String, Integer> keyCounters;
  private final Set<String> seenKeys;
  private final FieldFilter filter;
  private boolean sorted;

  /**
   * Create form writer with a formatter.
   * 
   * @param itsFields is the field lookup.
   * @param itsApplication is the application.
   * @param itsFormatter is the formatter.
   * @param itsLabels provides the labels.
   * @param isSorted tells if the fields are sorted.
   * @param itsFilter is the field filter (selects the fields that should be added to the section).
   */
  public SequencedSection(final FieldLookup itsFields, final DocumentContext itsApplication,
      final BarcodeDataFormatter itsFormatter, final Labels itsLabels, final boolean isSorted, final FieldFilter itsFilter) {
    super(itsFields, itsApplication, itsFormatter);
    // Start 1, step 1 and base 0 are defaults that only feed the form name built by the labels.
    this.counterStart = 1;
    this.counterStep = 1;
    this.counterBase = 0;
    this.keyCounters = new HashMap<>();
    this.seenKeys = new HashSet<>();
    this.sectionSink = itsLabels;
    this.sorted = isSorted;
    this.filter = itsFilter;
  }

  /**
   * Create form writer with sanitizer.
   * 
   * @param itsFields is the field lookup.
   * @param itsApplication is the application.
   * @param itsLabels provides the labels.
   * @param isSorted tells if the fields are sorted.
   * @param itsFilter is the field filter (selects the fields that should be added to the section).
   */
  public SequencedSection(final FieldLookup itsFields, final DocumentContext itsApplication, final Labels itsLabels, final boolean isSorted,
      final FieldFilter itsFilter) {
    // Without an explicit formatter the Sanitizer is used.
    this(itsFields, itsApplication, new Sanitizer(), itsLabels, isSorted, itsFilter);
  }

  /**
   * Create a form writer with sanitizer.
   * 
   * @param itsFields is the field lookup.
   * @param itsApplication is the application.
   * @param itsLabels provides the labels.
   */
  public SequencedSection(final FieldLookup itsFields, final DocumentContext itsApplication, final Labels itsLabels) {
    this(itsFields, itsApplication, itsLabels, false, null);
  }

  /**
   * Create a form writer with sanitizer and field filter.
   * 
   * @param itsFields is the field lookup.
   * @param itsApplication is the application.
   * @param itsLabels provides the labels.
   * @param itsFilter is the filter (selects fields if shown).
   */
  public SequencedSection(final FieldLookup itsFields, final DocumentContext itsApplication, final Labels itsLabels, final FieldFilter itsFilter) {
    this(itsFields, itsApplication, itsLabels, false, itsFilter);
  }

  @Override
  public String getFormName() {
    return sectionSink.getLabel(sorted, counterStart, counterStep, counterBase);
  }

  /** Boolean value fields are shown only when selected and italic */
  @Override
  protected boolean shouldEmit(final Setting theField) {
    if (theField == null) {
      return false;
    }
    // Names marked via markSeen bypass the boolean and base checks below, and only the filter
    // still applies to them; upper-casing makes the lookup case-insensitive.
    if (!seenKeys.contains(theField.getName().toUpperCase())) {
      if (theField instanceof BooleanSetting) {
        if (!passesBooleanFilter((BooleanSetting) theField)) {
          return false;
        }
      }
      else if (!super.shouldEmit(theField)) {
        return false;
      }
    }
    // Apply filter if present
    if (filter != null) {
      return filter.accept(theField);
    }
    return true;
  }

  protected boolean passesBooleanFilter(final BooleanSetting theField) {
    if (theField == null) {
      return false;
    }
    if (!theField.isSelected()) { // boolean field must be true to render at all
      return false;
    }
    if (!theField.isItalic()) { // boolean field must be italic
      return false;
    }
    return true;
  }

  public int newIntegerValue() {
    return this.counterStart;
  }

  public void setCounterStart(final int theCounterStart) {
    this.counterStart = theCounterStart;
  }

  public int newDateValue() {
    return this.counterStep;
  }

  public void setCounterStep(final int theCounterStep) {
    this.counterStep = theCounterStep;
  }

  public int getCounterBase() {
    return counterBase;
  }

  public void setCounterBase(final int theCounterBase) {
    this.counterBase = theCounterBase;
  }

  public String getSectionKey() {
    if (sectionSink != null) {
      return sectionSink.getLabelOne();
    }
    else {
      return "";
    }
  }

  public String getSectionName() {
    if (sectionSink != null) {
      return sectionSink.getLabelThree();
    }
    else {
      return "";
    }
  }

  @Override
  protected String getCellText(final Setting theField) {
    if (theField == null) {
      return null;
    }
    if (theField.isValid()) {
      final int aWidth = theField.getWidth();
      // The '#' becomes the row counter plus the field width, e.g. counter 2 and width 3 give "5";
      // outside a numbered table the counter is -1, so width 3 gives "2".
      return theField.getTooltip().replaceAll("#", String.valueOf(nextNumber() + aWidth));
    }
    else {
      return theField.getTooltip();
    }
  }

  protected String replaceNumbers(String theText, final int theDelta) {
    String aResult = theText;
    if (aResult != null) {
      aResult = aResult.replaceAll("#", String.valueOf(nextNumber() + theDelta));
    }
    return aResult;
  }

  protected boolean isVisible(final TableSetting theTable, final int theRow) {
    // A row is visible when its cell is not editable; a null table has no visible rows.
    return theTable != null ? !theTable.isCellEditable(theRow) : false;
  }

  @Override
  protected void emitRow(final TableSetting theTable, final int theRow) {
    if (isVisible(theTable, theRow)) {
      // Counted before the super call so the cells of this row already see their own number;
      // hidden rows neither count nor emit.
      incrementCounter();
      super.emitRow(theTable, theRow);
    }
  }

  @Override
  protected void emitTable(final ChoiceField theField) {
    if (theField != null) {
      try {
        setCurrentKey(theField.getName());
        super.emitTable(theField);
        afterTable(theField);
      }
      finally {
        // Cleared in finally so fields after the table, or after an exception, are not numbered
        // under its key.
        setCurrentKey((String) null);
      }
    }
  }

  protected void afterTable(final ChoiceField theTable) {
  }


  protected void setCurrentKey(final String theKey) {
    this.currentKey = theKey;
  }

  protected String currentKey() {
    return this.currentKey;
  }

  protected void incrementCounter() {
    if (this.currentKey != null) {
      final Integer anInteger = this.keyCounters.get(this.currentKey);
      // The first visible row of a table sets its counter to 0 and each further one adds 1, so the
      // first row is numbered with its delta alone.
      this.keyCounters.put(this.currentKey, new Integer(anInteger != null ? anInteger + 1 : 0));
    }
  }

  protected int nextNumber() {
    if (this.currentKey != null) {
      final Integer anInteger = this.keyCounters.get(this.currentKey);
      if (anInteger != null) {
        return anInteger.intValue();
      }
    }
    // Returns -1 when no table is current or no visible row has been counted yet.
    return -1;
  }

  public void appendOpen(final StringBuffer theBuffer) {
    theBuffer.append("<FB>");
    theBuffer.append(getFormName());
    theBuffer.append("<FD>\r\n");
  }

  public void render(final SettingsEntry theRoot) {
    // The root must also implement FieldLookup; entries collect here and stay until appendItems
    // sorts, writes and clears them.
    setValues((FieldLookup) theRoot);
    emitValues(collectValues());
    beforeRender();
  }

  public void appendItems(final StringBuffer theBuffer) {
    Collections.sort(getEntries(), new BarcodeIdComparator(getSeparator()));
    afterSort(getEntries());
    for (final DocumentNode anEntry : getEntries()) {
      theBuffer.append(anEntry.getNode());
    }
    getEntries().clear();
  }

  @Override
  public void appendFooter(final StringBuffer theBuffer) {
    theBuffer.append("<FE>\r\n");
  }

  /** Marks a value as "seen", that means its skipped. */
  public void markSeen(final ValueId... theIds) {
    for (final ValueId theId : theIds) {
      // Upper-cased to match the lookup in shouldEmit.
      this.seenKeys.add(theId.getFullName().toUpperCase());
    }
  }

  /**
   * The Sanitizer replaces special characters that would disturb the later
   * processing by blanks.
   */
  public static class Sanitizer extends BarcodeDataFormatter {

    @Override
    protected String postProcess(final String theText) {
      // Each listed character becomes one blank, so the text keeps its length.
      return super.postProcess(theText.replace("\"", " ")
          .replace("*", " ")
          .replace("\u00b0", " ")
          .replace("'", " ")
          .replace("#", " ")
          .replace("~", " "));
    }
  }
}
