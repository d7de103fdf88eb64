/*
 * Decimal variant of Constraint that adds a DecimalConstraintType and a message key. When no key
 * is given, the key is built from the type.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.datamodel.EntryHandle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecimalConstraint extends Constraint
  {
  private static final Logger LOGGER = LoggerFactory.getLogger(DecimalConstraint.class);
  private static final String DECIMAL_PREFIX = "constrained.decimal.";

  public static enum DecimalConstraintType
    {
    MaxDigits,
    Minimum,
    Maximum,
    Range,
    }

  private final DecimalConstraintType type;
  private final String key;

  /**
   * Constructor
   * @param value
   * @param bound
   * @param type
   * @param key
   * @param args
   */
  public DecimalConstraint(EntryHandle target, Object value, Object bound, DecimalConstraintType type, String key, Object... args)
    {
    super(target, value, bound, args);

    this.type = type;
    // Example: a null key with type MaxDigits gives "constrained.decimal.MaxDigits". A null type
    // as well gives "constrained.decimal.null".
    this.key = null != key ? key : DECIMAL_PREFIX + this.type;
    }
  
  public DecimalConstraintType getType()
    {
    return this.type;
    }

  public String getKey()
    {
    return this.key;
    }
  }
