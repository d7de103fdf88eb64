/*
 * A flag value id also marked as PrimaryValueId, with the same arguments, type code 7 and value
 * class as FlagValueId.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlagPrimaryValueId extends FlagValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(FlagPrimaryValueId.class);

  // ---

  public FlagPrimaryValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, description);
  }
}
