/*
 * Declares lookup of localized strings by resource category, locale and key, with optional
 * arguments for the text.
 */
package com.beltavia.core.resource;

import java.util.Locale;

public interface IDomainResource {

   public static enum ResourceType {
      Default,
      Enumeration,
      Consistency,
      UserInterface,
      /**
       * Anchors for documentation in HTML. 
       *
       */
      Anchors
   }
   
   public String getString(ResourceType rt, Locale loc, String key, Object ... args);

}
