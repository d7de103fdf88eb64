/*
 * Map-backed transform lookup in which exact element paths such as /a/b are registered to
 * transforms, and any path without an entry falls back to a default transform, which starts as the
 * identity.
 */
package com.beltavia.core.datamodel.export;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransformRegistry implements TransformLookup {
   private static final Logger LOG = LoggerFactory.getLogger(TransformRegistry.class);
   
   private final Map<String, ValueTransform> transforms;
   private ValueTransform defaultTransform;
   
   public TransformRegistry() {
      transforms = new HashMap<String, ValueTransform>();
      defaultTransform = new IdentityTransform();
   }
   
   @Override
   public ValueTransform transformFor(String path) {
      ValueTransform transform = transforms.get(path);
      if (transform == null)
         transform = defaultTransform;
      
      return transform;
   }
   
   /**
    * Replaces any transform already registered for the same path and returns that earlier one, or
    * null if the path was new.
    */
   public ValueTransform register(String path, ValueTransform transform) {
      return this.transforms.put(path, transform);
   }
   
   /**
    * Setting null makes transformFor return null for unregistered paths, and XmlScopedExporter
    * then leaves such values unchanged.
    */
   public void setDefaultTransform(ValueTransform defaultTransform) {
      this.defaultTransform = defaultTransform;
   }
   
   public ValueTransform getDefaultTransform() {
      return defaultTransform;
   }
}
