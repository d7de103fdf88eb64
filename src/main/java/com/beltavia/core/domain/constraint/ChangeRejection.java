/*
 * Holds one rejected change: a code, the entry it concerns and the offending value, all fixed at
 * construction. getKey turns the code into a lookup key by adding the "rejection." prefix,
 * getAllArguments wraps the value as a one-element array, and toString puts all three into a
 * single line for logs.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.datamodel.EntryHandle;
import com.beltavia.core.domain.scope.ScopeRef;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChangeRejection implements ScopeRef
  {
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(ChangeRejection.class);
  private static final String REJECTION_PREFIX = "rejection.";

  private final String code;
  private final EntryHandle subject;
  private final Object value;

  /**
   * Constructor
   * @param code
   * @param subject
   */
  public ChangeRejection(String code, EntryHandle subject, Object value)
    {
    super();

    this.code = code;
    this.subject = subject;
    this.value = value;
    }

  @Override
  public String toString()
    {
    return "Change rejected: code=" + this.code + ", value=" + this.value + ", id=" + this.subject;
    }

  public String getCode()
    {
    return this.code;
    }

  public String getKey()
    {
    // Example: code "tooLong" gives "rejection.tooLong". A null code gives "rejection.null",
    // because string concatenation writes null that way.
    return REJECTION_PREFIX + this.code;
    }

  public Object[] getAllArguments()
    {
    // The array always has exactly one element, even when the value is null.
    return new Object[] {this.value};
    }

  /*
   * Accessor methods
   */
  public EntryHandle getSubject()
    {
    return this.subject;
    }

  public Object getValue()
    {
    return this.value;
    }
  }
