/*
 * Read-only contract for an anchor's primary value, display name, description and sort order.
 */
package com.beltavia.core.attachment.anchors;

public interface AnchorDataSource {
    String getPrimary();

    String getDisplayName();

    String getDescription();

    int getSortOrder();
}
