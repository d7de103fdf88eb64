/*
 * Creates this package's concrete Setting types behind the settings interfaces, one method per
 * kind, each passing its arguments straight to a constructor. wrapControl and createControlRef
 * instead adapt existing objects: the first asks a TableField for a filtered copy, the second
 * names a new TextValue after a control's path.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.settings.NumberSetting;
import com.beltavia.jtax.settings.TextSetting;

public class ElementFactory {
  /**
   * The mandatory argument reaches TextElement's isBold parameter, which that constructor passes
   * to setDirty.
   */
  public CaptionSetting createValueElement(String name, String label, int maxLength, boolean mandatory) {
    return new TextElement(name, label, maxLength, mandatory);
  }

  /**
   * A text value whose length limit is the control's size as it is.
   */
  public CaptionSetting createFloatElement(String name, String label, float size, boolean mandatory) {
    // The cast truncates toward zero, so a size of 12.9 gives a limit of 12 and -0.5 gives 0.
    return new TextElement(name, label, (int) size, mandatory);
  }

  public LabelSetting createLabelElement(String name, String label) {
		return new TextField(name, label);
	}

  public DateSetting createFieldElement(String name, String value, boolean displayed, boolean mandatory) {
    return new DateField(name, value, displayed, mandatory);
  }

  public BooleanSetting createCheckElement(String name, String value, boolean mandatory) {
    return new BooleanField(name, value, mandatory);
  }

  public DoubleSetting createSelectElement(String name, String defaultValue, boolean mandatory) {
    return new DoubleField(name, defaultValue, mandatory);
  }

  public DoubleSetting createBoundSelectElement(String name, RoundingType roundFlag, String defaultValue, boolean mandatory) {
    return new DoubleField(name, roundFlag, defaultValue, mandatory);
  }

  public IntegerSetting createOptionElement(String name, String defaultValue, boolean mandatory) {
    return new IntegerField(name, defaultValue, mandatory);
  }

  public NumberSetting createPlainElement(String name) {
    return new NumericValue(name);
  }

  /**
   * The control must be a TableField or the cast throws ClassCastException; copyFiltered builds
   * the result from showAll.
   */
  public ChoiceField wrapControl(ChoiceField control, boolean showAll) {
    TableField table = (TableField) control;
    return table.copyFiltered(showAll);
  }

  public TextSetting createControlRef(AbstractControl ctrl) {
    return new TextValue(ctrl.getPath());
  }
}
