/*
 * Parses the type attribute into form or attachment, ignoring case; null input yields null, and
 * unknown text is logged as an error and yields null.
 */
package com.beltavia.form.element;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum FormElementType
{
  form,
  attachment;

  private static final Logger LOGGER = LoggerFactory.getLogger(FormElementType.class);
  
  public static FormElementType parse(final String value)
  {
    if ( value == null ) 
      return null;
    
    if ( form.name().equalsIgnoreCase(value) )
      return form;
    
    if ( attachment.name().equalsIgnoreCase(value) )
      return attachment;
    
    LOGGER.error("Invalid value from FormElementType '{}' ignored.", value);
    return null;
  }
}
