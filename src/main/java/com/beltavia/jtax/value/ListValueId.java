/*
 * Choice value id with type code 9 and LabelSetting as its value class; ConstantsGenerator makes
 * one for each control of code 10.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.LabelSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListValueId extends BaseValueId implements ChoiceValueId
{
  private static final Logger logger = LoggerFactory.getLogger(ListValueId.class);

  // ---

  public ListValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, (byte) 9, LabelSetting.class, description);
  }
}
