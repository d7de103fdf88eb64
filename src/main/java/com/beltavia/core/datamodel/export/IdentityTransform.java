/*
 * Value transform that returns every value unchanged; TransformRegistry uses it as the fallback
 * for paths without a registered transform.
 */
package com.beltavia.core.datamodel.export;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentityTransform implements ValueTransform {
   private static final Logger LOG = LoggerFactory.getLogger(IdentityTransform.class);
   
   @Override
   public Object transform(Object value, String path) {
      return value;
   }
}
