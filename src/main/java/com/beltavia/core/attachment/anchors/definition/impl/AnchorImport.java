/*
 * Entry for importing another anchor model; its version text decides whether it is reported as
 * resolved.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.ImportType;

/**
 * Import of another anchor model.
 */
public class AnchorImport extends ImportType {

  /**
   * Null, empty and whitespace-only versions all count as absent.
   */
  public boolean hasVersion() {
    return getVersion()!=null && getVersion().trim().length() > 0;
  }

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(getClass().getSimpleName());
		sb.append("[src=").append(getSrc());
		if (hasVersion()) {
			sb.append(", resolved, version=").append(getVersion());
		} else {
			sb.append(", unresolved");
		}
		sb.append("]");
		return sb.toString();
	}
}
