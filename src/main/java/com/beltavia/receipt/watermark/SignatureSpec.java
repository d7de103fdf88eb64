/*
 * Pairs a name with the value ids of a signature area; UnsignedStamp compares the name with the
 * form's name. The varargs array is stored as passed, without copying.
 */
package com.beltavia.receipt.watermark;

import com.beltavia.jtax.value.ValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SignatureSpec
{
  private static final Logger logger  = LoggerFactory.getLogger(SignatureSpec.class);

  private final String name;
  private final ValueId[] elements;

  public SignatureSpec(final String name, final ValueId... elements) 
  {
      this.name = name;
      this.elements = elements;
  }

  public String getName()
  {
    return name;
  }

  public ValueId[] getElements()
  {
    return elements;
  }

}
