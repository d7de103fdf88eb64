/*
 * A list value id also marked as PrimaryValueId, keeping type code 9 and the same value class.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListPrimaryValueId extends ListValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(ListPrimaryValueId.class);

  // ---

  public ListPrimaryValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, description);
  }
}
