/*
 * Serves print-library resource requests from the attachment store: openResource looks up the
 * attachment for the given document id under the fixed attachmentKey and opens its stream. Both
 * setters must run first, because each call reads both fields.
 */
package com.beltavia.print.task;

import com.beltavia.attachment.store.AttachmentEntry;
import com.beltavia.attachment.store.AttachmentStore;
import com.beltavia.jtax.print.ResourceLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AttachmentResolver implements ResourceLoader {

    private AttachmentStore store;
    private String attachmentKey;

    public void setStore(AttachmentStore store) {
        this.store = store;
    }

    public void setAttachmentKey(String attachmentKey) {
        this.attachmentKey = attachmentKey;
    }

    @Override
    public InputStream openResource(String docId) throws IOException {
        AttachmentEntry entry = store.findAttachment(docId, attachmentKey);
        // A missing entry becomes a FileNotFoundException, so the caller gets the IOException the
        // interface declares rather than a null stream.
        if (entry == null) {
            throw new FileNotFoundException("Failed to get content of attachment: " + docId);
        }
        return entry.openStream();
    }
}
