/*
 * Accepts a DoubleSetting that is selected, not enabled and whose number exceeds a fixed limit;
 * unlike RelatedFilter it needs no reference setting.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidthFilter implements AnchorFilter {

  private static final Logger logger = LoggerFactory.getLogger(WidthFilter.class.getName());

  private double widthLimit;

  public WidthFilter(double widthLimit) {
    this.widthLimit = widthLimit;
  }

  @Override
  public boolean accept(Setting item) {
    if( item instanceof DoubleSetting ) {
      DoubleSetting attachment = (DoubleSetting)item;
      // The comparison is strict, so a number equal to widthLimit is rejected.
      return attachment.isSelected() && !attachment.isEnabled() &&
             attachment.getNumber().doubleValue() > widthLimit;
    } else {
      return false;
    }
  }

}
