/*
 * Value id with type code 7 and TextSetting as its value class; ConstantsGenerator creates it for
 * some QR and PDF417 controls.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.TextSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlagValueId extends BaseValueId
{
  private static final Logger logger = LoggerFactory.getLogger(FlagValueId.class);

  // ---

  public FlagValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, (byte) 7, TextSetting.class, description);
  }
}
