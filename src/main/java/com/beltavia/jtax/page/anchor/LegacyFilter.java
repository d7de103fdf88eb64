/*
 * Accepts a setting only when it is selected and the reference setting is selected but not
 * enabled; the item's own enabled state is not checked.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.jtax.settings.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class LegacyFilter implements AnchorFilter {

  private static final Logger logger = LoggerFactory.getLogger(LegacyFilter.class.getName());

  private Setting reference;

  public LegacyFilter(Setting reference) {
    this.reference = reference;
  }

  @Override
  public boolean accept(Setting item) {
    return item.isSelected() &&
           reference.isSelected() && !reference.isEnabled();
  }

}
