/*
 * An integer value id also marked as PrimaryValueId; it passes its arguments on unchanged, keeping
 * type code 1.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntegerPrimaryValueId extends IntegerValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(IntegerPrimaryValueId.class);

  // ---

  public IntegerPrimaryValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, description);
  }
}
