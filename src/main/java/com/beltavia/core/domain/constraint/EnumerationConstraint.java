/*
 * Exception that passes the target entry and value to the ConstraintException base. It also keeps
 * the EnumerationData supplied by the caller, which getType returns unchanged.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.datamodel.EntryHandle;
import com.beltavia.core.domain.ConstraintException;
import com.beltavia.core.domain.enumeration.EnumerationData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumerationConstraint extends ConstraintException
  {
  private static final long serialVersionUID = 1L;
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(EnumerationConstraint.class.getName());

  private final EnumerationData type;

  /**
   * Constructor
   * @param value
   * @param type
   */
  public EnumerationConstraint(EntryHandle target, Object value, EnumerationData type)
    {
    super(target, value);
    this.type = type;
    }
  
  public EnumerationData getType()
    {
    return this.type;
    }
  }
