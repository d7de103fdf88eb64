package com.beltavia.jtax.print;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.print.data.fields.ElementFactory;

import java.util.Date;

/**
 * Dummy print context.
 */
class DummyPrintContext implements DocumentContext {

  /**
   * The date is captured once at construction. Every call returns the same instant.
   */
  final private Date creationDate = new Date();

  private AppConfig taxSettings;

  private PrintOptions renderConfig;

  public DummyPrintContext(AppConfig settings, PrintOptions renderConfig) {
    this.taxSettings = settings;
    this.renderConfig = renderConfig;
  }

  public java.util.Date getCreationDate() {
    return this.creationDate;
  }

  /**
   * Creates a new CaptionSetting.
   * 
   * @return Element instance
   */
  @Override
  public CaptionSetting createField(String title) {
    // All caption elements are built with index -1 and the last flag false. Only the title and
    // value vary.
    return new ElementFactory().createValueElement(title, null, -1, false);
  }

  /**
   * Creates a new CaptionSetting.
   * 
   * @return Element instance
   */
  public CaptionSetting createFieldWithValue(String title, String value) {
    return new ElementFactory().createValueElement(title, value, -1, false);
  }

  /**
   * Creates a new dummy DoubleSetting.
   * 
   * @return Element instance
   */
  @Override
  public DoubleSetting createDummyDoubleField() {
    // The dummy elements use fixed names. Their factory methods are called as they stand, whatever
    // the setting type.
    return new ElementFactory().createSelectElement("dummyDouble", null, false);
  }

  /**
   * Creates a new dummy IntegerSetting.
   * 
   * @return Element instance
   */
  @Override
  public IntegerSetting createDummyIntegerField() {
    return new ElementFactory().createOptionElement("dummyInteger", null, false);
  }

  /**
   * Creates a new dummy DateSetting.
   * 
   * @return Element instance
   */
  @Override
  public DateSetting createDummyDateField() {
    return new ElementFactory().createFieldElement("dummyDate", null, false, false);
  }

  /**
   * Creates a new dummy BooleanSetting.
   * 
   * @return Element instance
   */
  @Override
  public BooleanSetting createDummyBooleanField() {
    // The dummy boolean starts with the text form of false.
    return new ElementFactory().createCheckElement("dummyBoolean", Boolean.FALSE.toString(), false);
  }

  /**
   * Creates a copy of a ChoiceField.
   * 
   * @param field copy field
   * @return Element instance
   */
  @Override
  public ChoiceField createCopy(ChoiceField field) {
    return new ElementFactory().wrapControl(field, true);
  }

  /**
   * Returns the tax settings.
   * 
   * @return the taxSettings
   */
  @Override
  public AppConfig getTaxSettings() {
    return this.taxSettings;
  }

  /**
   * Returns the render configuration.
   * 
   * @return the renderConfig
   */
  @Override
  public PrintOptions getRenderConfig() {
    return this.renderConfig;
  }

  /**
   * @return true
   */
  @Override
  public boolean isOptionVisible(ChoiceField target, int index) {
    // Every option counts as visible, so none is dropped when the model representation is built.
    return true;
  }

  /**
   * Sets the width of the target field.
   */
  @Override
  public void setColumnWidth(ChoiceField target, int width) {
    target.setWidth(width);
  }

  /**
   * Change events are ignored, because this context only builds a model representation.
   */
  public void onSettingChanged(Setting oldValue, Setting newValue) {

  }

  @Override
  public void onChoiceChanged(ChoiceField eventSource) {

  }

  @Override
  public boolean accepts(Setting setting) {
    // Only ChoiceField settings are accepted. All other settings are rejected.
    return setting instanceof ChoiceField;
  }

  public String getDisplayName() {
    return getTaxSettings().getVersion();
  }
}
