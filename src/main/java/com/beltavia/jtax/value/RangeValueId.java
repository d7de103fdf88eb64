/*
 * Value id with type code 5 and DateSetting as its value class; ConstantsGenerator makes one for
 * each control of code 4.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.DateSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RangeValueId extends BaseValueId
{
  private static final Logger logger = LoggerFactory.getLogger(RangeValueId.class);

  // ---

  public RangeValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, (byte) 5, DateSetting.class, description);
  }
}
