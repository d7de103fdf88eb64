/*
 * Maps art attribute text onto one of two constants, ignoring case; null gives null, and any other
 * text is logged as an error and also gives null.
 */
package com.beltavia.form.element;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum ElementArt 
{
  erhalten,
  bezahlt;
  
  private static final Logger LOGGER = LoggerFactory.getLogger(ElementArt.class);
  
  public static ElementArt parse(final String value)
  {
    if ( value == null ) 
      return null;
    
    if ( erhalten.name().equalsIgnoreCase(value) )
      return erhalten;
    
    if ( bezahlt.name().equalsIgnoreCase(value) )
      return bezahlt;
    
    LOGGER.error("Invalid value from FormElementArt '{}' ignored.", value);
    return null;
  }
  
}
