/*
 * A string value id also marked as PrimaryValueId, taking the same arguments and keeping type code
 * 6.
 */
package com.beltavia.jtax.value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringPrimaryValueId extends StringValueId implements PrimaryValueId
{
  private static final Logger logger = LoggerFactory.getLogger(StringPrimaryValueId.class);

  // ---

  public StringPrimaryValueId(ValueNamespace namespace, String id, String description)
  {
    super(namespace, id, description);
  }
}
