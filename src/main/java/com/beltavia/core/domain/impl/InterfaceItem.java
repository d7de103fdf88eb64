/*
 * Item of an interface declaration, bound through its JAXB base class, with an empty hierarchy
 * hook.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.InterfaceItemType;

/**
 * A member of an interface declaration.
 */
public class InterfaceItem extends InterfaceItemType {

  private static final long serialVersionUID = 1L;

  /**
   * An item holds only its name and optional flag, so there is nothing below it to link.
   */
  public void initializeHierarchy(InterfaceDeclaration declaration_p) {
  }
}
