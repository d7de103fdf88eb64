package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AnchorDefinitionType;

/**
 * Concrete class that adds nothing to AnchorDefinitionType.
 */
public class AnchorDefinition extends AnchorDefinitionType {
}
