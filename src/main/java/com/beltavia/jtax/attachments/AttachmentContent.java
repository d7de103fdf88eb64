/*
 * Gives access to an attachment's bytes as a stream until dispose is called.
 */
package com.beltavia.jtax.attachments;

import java.io.InputStream;

/**
 * The content (file bytes) of an attachment, held until disposed.
 */
public interface AttachmentContent {

  InputStream getInputStream();

  void dispose();
}
