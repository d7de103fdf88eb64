package com.beltavia.jtax.value;

// CHECKSTYLE:OFF
public interface PrimaryValueId extends ValueId
{
  // empty
}
// CHECKSTYLE:ON
