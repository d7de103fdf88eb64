package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AnchorDefinitionType;

/**
 * Concrete anchor definition without additional behaviour.
 */
public class SimpleAnchorDefinition extends AnchorDefinitionType {
}
