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

  @Override
  public java.util.Date getDate() {
    return this.creationDate;
  }

  /**
   * Creates a new CaptionSetting.
   * 
   * @return Element instance
   */
  @Override
  public CaptionSetting getCaption(String title) {
    // All caption elements are built with index -1 and the last flag false. Only the title and
    // value vary.
    return new ElementFactory().createValueElement(title, null, -1, false);
  }

  /**
   * Creates a new CaptionSetting.
   * 
   * @return Element instance
   */
  @Override
  public CaptionSetting getCaption(String title, String value) {
    return new ElementFactory().createValueElement(title, value, -1, false);
  }

  /**
   * Creates a new dummy DoubleSetting.
   * 
   * @return Element instance
   */
  @Override
  public DoubleSetting getDoubleSetting() {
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
  public IntegerSetting getIntegerSetting() {
    return new ElementFactory().createOptionElement("dummyInteger", null, false);
  }

  /**
   * Creates a new dummy DateSetting.
   * 
   * @return Element instance
   */
  @Override
  public DateSetting getDateSetting() {
    return new ElementFactory().createFieldElement("dummyDate", null, false, false);
  }

  /**
   * Creates a new dummy BooleanSetting.
   * 
   * @return Element instance
   */
  @Override
  public BooleanSetting getBooleanSetting() {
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
  public ChoiceField resolveChoice(ChoiceField field) {
    return new ElementFactory().wrapControl(field, true);
  }

  /**
   * Returns the tax settings.
   * 
   * @return the taxSettings
   */
  @Override
  public AppConfig getAppConfig() {
    return this.taxSettings;
  }

  /**
   * Returns the render configuration.
   * 
   * @return the renderConfig
   */
  @Override
  public PrintOptions getPrintOptions() {
    return this.renderConfig;
  }

  /**
   * @return true
   */
  @Override
  public boolean matchesAt(ChoiceField target, int index) {
    // Every option counts as visible, so none is dropped when the model representation is built.
    return true;
  }

  /**
   * Sets the width of the target field.
   */
  @Override
  public void setChoiceIndex(ChoiceField target, int width) {
    target.setWidth(width);
  }

  /**
   * Change events are ignored, because this context only builds a model representation.
   */
  @Override
  public void copyValue(Setting oldValue, Setting newValue) {

  }

  @Override
  public void applyChoice(ChoiceField eventSource) {

  }

  @Override
  public boolean isUsable(Setting setting) {
    // Only ChoiceField settings are accepted. All other settings are rejected.
    return setting instanceof ChoiceField;
  }

  @Override
  public String getDocumentTitle() {
    return getAppConfig().getVersion();
  }
}
