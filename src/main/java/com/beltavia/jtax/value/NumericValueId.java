/*
 * Selectable value id with type code 2 and DoubleSetting as its value class; ConstantsGenerator
 * picks it for output fields that aren't rounded to integers.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.DoubleSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumericValueId extends BaseValueId implements SelectableValueId
{
  private static final Logger logger = LoggerFactory.getLogger(NumericValueId.class);

  // ---

  public NumericValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, (byte) 2, DoubleSetting.class, description);
  }
}
