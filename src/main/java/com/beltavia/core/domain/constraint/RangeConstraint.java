/*
 * Exception that passes the target entry and value to the ConstraintException base. It also keeps
 * two further objects, first and second, which are fixed at construction and returned unchanged by
 * their getters.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.datamodel.EntryHandle;
import com.beltavia.core.domain.ConstraintException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RangeConstraint extends ConstraintException
  {
  private static final long serialVersionUID = 1L;
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(RangeConstraint.class);

  private final Object first;
  private final Object second;

  /**
   * Constructor
   * @param value
   * @param first
   * @param second
   */
  public RangeConstraint(EntryHandle target, Object value, Object first, Object second)
    {
    super(target, value);

    this.first = first;
    this.second = second;
    }

  public Object getFirst()
    {
    return this.first;
    }

  public Object getSecond()
    {
    return this.second;
    }
  }
