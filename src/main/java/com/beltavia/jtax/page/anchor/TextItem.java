/*
 * An attachment item for plain text: the text becomes the name, subtitle, note and remark are
 * empty, and there is no filter. Its anchor descriptor is built from the label and document id
 * rather than from the item itself.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.core.attachment.anchors.AnchorDescriptor;
import com.beltavia.jtax.value.FixedValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextItem extends AttachmentItem {

  @SuppressWarnings("unused")
  private static final Logger logger = LoggerFactory.getLogger(TextItem.class.getName());

  private String labelText;

  public TextItem(FixedValueId item, String text, String labelText, boolean flagged) {
    super(item, text, "", "", "", null);
    setFlagged(flagged);
    this.labelText = labelText;
  }

  public String getLabelText() {
    return labelText;
  }

  /**
   * The cast holds because the constructor accepts only a FixedValueId as settings.
   */
  public FixedValueId getItem() {
    return (FixedValueId)getSettingsItem();
  }

  public boolean isEmpty() {
    return false;
  }

  @Override
  public AnchorDescriptor toAnchor() {
    return new AnchorDescriptor(null, getLabel(), getDocumentId());
  }
}
