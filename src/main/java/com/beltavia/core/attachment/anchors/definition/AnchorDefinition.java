/*
 * Exposes one catalog anchor's attributes through getters only; topic, subtopic and form name come
 * back as keyed parts whose values are resolved later against a query context.
 */
package com.beltavia.core.attachment.anchors.definition;

import com.beltavia.core.attachment.anchors.Modality;

/**
 * A single anchor definition of a catalog.
 */
public interface AnchorDefinition {
    String getPath();
    String getNamespace();
    String getFieldCode();
    String getExtraCode();
    Keyed getTopic();
    Keyed getSubtopic();
    Keyed getFormName();
    Modality getModality();
    boolean isDefaultTarget();
    Integer getSortOrder();
    String getPurpose();
}
