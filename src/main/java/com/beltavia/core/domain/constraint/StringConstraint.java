/*
 * String variant of Constraint that adds a StringConstraintType. Unlike the date and decimal
 * variants, it takes no key argument, so the key always comes from the type.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.datamodel.EntryHandle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringConstraint extends Constraint
  {
  private static final Logger LOGGER = LoggerFactory.getLogger(StringConstraint.class);
  private static final String STRING_PREFIX = "constrained.string.";

  public static enum StringConstraintType
    {
    MaxLength,
    Enumeration,
    }

  private final StringConstraintType type;

  /**
   * Constructor
   * @param value
   * @param type
   */
  public StringConstraint(EntryHandle target, Object value, Object bound, StringConstraintType type, Object... args)
    {
    super(target, value, bound, args);

    this.type = type;
    }
  
  public StringConstraintType getType()
    {
    return this.type;
    }

  public String getKey()
    {
    // Example: type MaxLength gives "constrained.string.MaxLength". The key is rebuilt on each
    // call rather than stored.
    return STRING_PREFIX + this.type; 
    }
  }
