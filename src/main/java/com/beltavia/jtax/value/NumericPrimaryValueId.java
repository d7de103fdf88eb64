/*
 * A numeric value id also marked as PrimaryValueId, taking the same arguments and keeping type
 * code 2.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumericPrimaryValueId extends NumericValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(NumericPrimaryValueId.class);

  // ---

  public NumericPrimaryValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, description);
  }
}
