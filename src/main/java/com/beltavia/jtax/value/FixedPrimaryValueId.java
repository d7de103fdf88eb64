/*
 * A fixed value id also marked as PrimaryValueId, taking the same arguments and getting type code
 * 4 and the same value class.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FixedPrimaryValueId extends FixedValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(FixedPrimaryValueId.class);

  // ---

  public FixedPrimaryValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, description);
  }
}
