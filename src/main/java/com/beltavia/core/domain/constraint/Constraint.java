/*
 * Abstract base for a constraint result on an entry. It stores the target entry, the checked
 * value, the bound and any extra arguments. getAllArguments flattens these into one array: the
 * value first, the bound second, then the extra arguments.
 */
package com.beltavia.core.domain.constraint;

import com.beltavia.core.datamodel.EntryHandle;
import com.beltavia.core.domain.scope.ScopeRef;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Constraint implements ScopeRef
  {
  private static final Logger LOGGER = LoggerFactory.getLogger(Constraint.class);

  private final EntryHandle target;
  private final Object value;
  private final Object bound;
  private final Object[] args;

  /**
   * Constructor
   * @param value
   */
  public Constraint(EntryHandle target, Object value, Object bound, Object... args)
    {
    super();
    this.target = target;
    this.value = value;
    this.bound = bound;
    // The varargs array is stored as passed, so getArgs hands back that same array.
    this.args = args;
    }

  public EntryHandle getTarget()
    {
    return target;
    }

  public Object getValue()
    {
    return this.value;
    }

  public Object[] getArgs()
    {
    return this.args;
    }

  public Object[] getAllArguments()
    {
    // Example: value 12, bound 10 and args {"x"} give {12, 10, "x"}. Null args give just {value,
    // bound}.
    Object[] result = new Object[2 + (null != this.args ? this.args.length : 0)];

    result[0] = this.value;
    result[1] = this.bound;
    if(null != this.args)
      {
      System.arraycopy(this.args, 0, result, 2, this.args.length);
      }

    return result;
    }
  }
