/*
 * Selectable value id with type code 1 and IntegerSetting as its value class; ConstantsGenerator
 * picks it for output fields rounded to integers.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.IntegerSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntegerValueId extends BaseValueId implements SelectableValueId
{
  private static final Logger logger = LoggerFactory.getLogger(IntegerValueId.class);

  // ---

  public IntegerValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, (byte) 1, IntegerSetting.class, description);
  }
}
