package com.beltavia.jtax.config;

import java.awt.Color;

/**
 * Exposes the color/style attributes that control how
 * an item renders.
 */
public abstract interface ColorStyled
{
  public abstract boolean isHighlighted();

  public abstract Color getColor();

  public abstract int getWeight();
}
