/*
 * Extends the generated import type with a resolution check and a short text summary; an import
 * counts as resolved once its version is non-blank.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.ImportType;

public class ImportReference extends ImportType {

  public boolean isResolved() {
    // Whitespace-only versions still count as unresolved because of the trim.
    return getVersion() != null && getVersion().trim().length() > 0;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(getClass().getSimpleName());
    builder.append("[src=").append(getSrc());
    if ( isResolved() ) {
      builder.append(", resolved, version=").append(getVersion());
    } else {
      builder.append(", unresolved");
    }
    builder.append("]");
    return builder.toString();
  }
}
