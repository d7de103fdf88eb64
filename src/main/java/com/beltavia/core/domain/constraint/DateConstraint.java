/*
 * Date variant of Constraint that adds a DateConstraintType and a message key. When no key is
 * given, the key is built from the type.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.datamodel.EntryHandle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateConstraint extends Constraint
  {
  private static final Logger LOGGER = LoggerFactory.getLogger(DateConstraint.class);
  private static final String DATE_PREFIX = "constrained.date.";

  public static enum DateConstraintType
    {
    FixedYear,
    Minimum,
    Maximum,
    Range,
    }

  private final DateConstraintType type;
  private final String key;

  /**
   * Constructor
   * @param value
   * @param bound
   * @param type
   * @param key
   * @param args
   */
  public DateConstraint(EntryHandle target, Object value, Object bound, DateConstraintType type, String key, Object... args)
    {
    super(target, value, bound, args);

    this.type = type;
    // Example: a null key with type Range yields "constrained.date.Range". Any non-null key, even
    // an empty one, is kept as given.
    this.key = null != key ? key : DATE_PREFIX + this.type;
    }

  public DateConstraintType getType()
    {
    return this.type;
    }

  public String getKey()
    {
    return this.key;
    }
  }
