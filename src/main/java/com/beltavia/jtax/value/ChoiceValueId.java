package com.beltavia.jtax.value;

// CHECKSTYLE:OFF
public interface ChoiceValueId extends ValueId
{
  // empty
}
// CHECKSTYLE:ON
