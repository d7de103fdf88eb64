/*
 * A single process-wide store that copies each incoming stream into a new temporary file. It
 * returns a ContentHandle holding that file and the number of bytes actually written. Callers read
 * the content back through the handle and call release to delete the file. The store keeps no
 * record of open handles, so a handle that is never released leaves its file behind, unless
 * deleteOnExit removes it when the JVM ends.
 */
package com.beltavia.jtax.util.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps attachment contents in temporary files instead of the heap, so large attachments can be
 * cached; each stored content is handed out as a ContentHandle and deleted on release.
 */
public class ContentStore {
  private static final Logger logger = LoggerFactory.getLogger(ContentStore.class);

  private static final ContentStore INSTANCE = new ContentStore();

  public static ContentStore getInstance() {
    return INSTANCE;
  }

  private ContentStore() {
  }

  /**
   * Copies the stream into a new temporary file; size is the expected byte count (a shorter stream
   * gives the bytes it holds). With deleteOnExit the file also goes when the JVM ends.
   */
  public ContentHandle store(InputStream in, int size, boolean deleteOnExit) throws IOException {
    // Every call creates its own file, so storing the same content twice gives two independent
    // handles.
    File file = File.createTempFile("content", ".bin");
    if (deleteOnExit) {
      file.deleteOnExit();
    }
    int total = 0;
    try (OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[64 * 1024];
      int len;
      while ((len = in.read(buffer)) > 0) {
        out.write(buffer, 0, len);
        total += len;
      }
    }
    // A mismatch is only logged. The handle records total, not size, so storing 60 bytes against
    // an expected 100 gives getSize() of 60.
    if (total != size) {
      logger.warn("Stored " + total + " bytes, expected " + size);
    }
    return new ContentHandle(file, total);
  }

  public void release(ContentHandle handle) {
    // A failed delete is logged but not thrown, so release never fails the caller.
    if (!handle.getFile().delete()) {
      logger.warn("Unable to delete " + handle.getFile());
    }
  }

  /**
   * One stored content: its file and size.
   */
  public static class ContentHandle {
    private final File file;
    private final int size;

    private ContentHandle(File file, int size) {
      this.file = file;
      this.size = size;
    }

    public File getFile() {
      return file;
    }

    public int getSize() {
      return size;
    }

    /**
     * Each call opens a new stream that the caller must close. After release the file is gone, and
     * the FileNotFoundException comes out as UncheckedIOException.
     */
    public InputStream getInputStream() {
      try {
        return new FileInputStream(file);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }
}
