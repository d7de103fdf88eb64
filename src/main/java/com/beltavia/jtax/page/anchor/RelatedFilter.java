/*
 * Accepts a DoubleSetting that is selected and not enabled, whose number is greater than the
 * reference's double value, while the reference is selected; every other setting type is rejected.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RelatedFilter implements AnchorFilter {

  private static final Logger logger = LoggerFactory.getLogger(RelatedFilter.class.getName());

  private DoubleSetting reference;

  public RelatedFilter(DoubleSetting reference) {
    this.reference = reference;
  }

  @Override
  public boolean accept(Setting item) {
    if(item instanceof DoubleSetting) {
      DoubleSetting attachment = (DoubleSetting)item;
      return attachment.isSelected() && reference.isSelected() && !item.isEnabled() && isWider(attachment);
    } else {
      return false;
    }
  }

  protected DoubleSetting getReference() {
    return reference;
  }

  /**
   * Strictly greater, so equal values are rejected; e.g. 5.0 against a reference of 5.0 fails.
   * Subclasses can override this test.
   */
  protected boolean isWider(DoubleSetting attachment) {
    return attachment.getNumber().doubleValue() > reference.getDoubleValue();
  }

}
