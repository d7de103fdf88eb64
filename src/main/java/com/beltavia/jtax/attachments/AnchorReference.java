package com.beltavia.jtax.attachments;

/**
 * A further anchor an attachment is referenced from, besides its own anchor
 * (AttachmentRecord.addReference/getReferences).
 */
public interface AnchorReference {
}
