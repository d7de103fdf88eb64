/*
 * A range value id also marked as PrimaryValueId, taking the same arguments and keeping type code
 * 5.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RangePrimaryValueId extends RangeValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(RangePrimaryValueId.class);

  // ---

  public RangePrimaryValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, description);
  }
}
