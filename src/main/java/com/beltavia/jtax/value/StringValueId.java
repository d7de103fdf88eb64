/*
 * Value id with type code 6 and TableSetting as its value class; ConstantsGenerator creates it for
 * controls of code 9.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.TableSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringValueId extends BaseValueId
{
  private static final Logger logger = LoggerFactory.getLogger(StringValueId.class);

  // ---

  public StringValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, (byte) 6, TableSetting.class, description);
  }
}
