package com.beltavia.jtax.value;

// CHECKSTYLE:OFF
public interface SelectableValueId extends ValueId
{
  // empty
}
// CHECKSTYLE:ON
