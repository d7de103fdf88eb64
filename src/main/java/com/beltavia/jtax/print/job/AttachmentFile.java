package com.beltavia.jtax.print.job;

import com.beltavia.jtax.attachments.AttachmentContent;
import com.beltavia.jtax.declaration.FileBackedSource;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.paging.model.provider.PageProvider;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents an attachment saved as a file. Implements the PageProvider
 * interface.
 */
public abstract class AttachmentFile extends FileBackedSource implements
    PageProvider {

  private final static Logger logger = LoggerFactory.getLogger(AttachmentFile.class.getName());

  private String attachmentName;

  /**
   * Create an instance that represents an attachment given by its name. The
   * attachment will be fetched via {@link #fetchAttachment(String)} when the
   * file is actually needed.
   * 
   * @param attachmentName name of the attachment represented by this class.
   */
  public AttachmentFile(String attachmentName) {
    this.attachmentName = attachmentName;
  }

  public boolean isAttachment() {
    return true;
  }

  public String getAttachmentName() {
    return attachmentName;
  }

  /**
   * The argument is the name given to the constructor; implementations may ignore it.
   */
  abstract AttachmentContent fetchAttachment(String elementName) throws Exception;
  
  /**
   * Returns a new temporary .pdf file holding the content. Returns null when no content is found
   * or when any step throws; the cause is logged with the warning.
   */
  @Override
  public File prepareFile() {
    // Fetch the attachment content.
    AttachmentContent attachment;
    try {      
      attachment = fetchAttachment(attachmentName);
      if (attachment == null)
        return null;
      File file = File.createTempFile("temp", ".pdf");
      IoUtils.writeToFile(attachment.getInputStream(), file);
      return file;
    } catch (Exception e) {
      // there was a error during attachment loading
      logger.warn("Unable to obtain content of attachment: " + attachmentName + ".", e);
      return null;
    }
  }
}
