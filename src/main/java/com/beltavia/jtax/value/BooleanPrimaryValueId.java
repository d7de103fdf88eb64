/*
 * Marks a boolean value id as PrimaryValueId; it passes every argument to BooleanValueId, so the
 * type code and value class stay the same.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanPrimaryValueId extends BooleanValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(BooleanPrimaryValueId.class);

  // ---

  public BooleanPrimaryValueId(ValueNamespace namespace, String id, String description, boolean editable)
  {
    super(namespace, id, description, editable);
  }
}
