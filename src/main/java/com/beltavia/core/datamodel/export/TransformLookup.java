/*
 * Resolves the value transform to apply for one exported element path.
 */
package com.beltavia.core.datamodel.export;

public interface TransformLookup {
   ValueTransform transformFor(String path);
}
