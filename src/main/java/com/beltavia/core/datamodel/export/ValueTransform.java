/*
 * Converts a value read for the given element path before it is exported.
 */
package com.beltavia.core.datamodel.export;

public interface ValueTransform {
   Object transform (Object value, String path);
}
