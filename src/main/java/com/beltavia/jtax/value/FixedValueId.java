/*
 * Value id with type code 4 and BooleanSetting as its value class; ConstantsGenerator creates it
 * for control codes 6, 11 and 23.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.BooleanSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FixedValueId extends BaseValueId
{
  private static final Logger logger = LoggerFactory.getLogger(FixedValueId.class);

  // ---

  public FixedValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, (byte) 4, BooleanSetting.class, description);
  }
}
